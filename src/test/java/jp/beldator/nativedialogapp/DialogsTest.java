/*
 * Checks the two dialog plug-ins in Robolectric, reading their results from the log.
 * UnityPlayer.UnitySendMessage writes each message as "object.method: text" under tag UnityPlayer,
 * and a NativeDialog built on a plain activity logs its presses under tag test. setUp makes a
 * fresh activity and stores it in UnityPlayer.currentActivity before each test. press always acts
 * on the newest AlertDialog and idles the main looper, so posted work runs before the assertions.
 */
package jp.beldator.nativedialogapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.lorvonia.UnityPlugin.DialogManager;
import jp.co.lorvonia.UnityPlugin.SendMessageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
	}

	/**
	 * Keeps the logging order, so comparing against a list also checks the order of the presses.
	 */
	private static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Returns the pressed dialog, so the caller can still inspect its title, message and buttons
	 * after the click.
	 */
	private static AlertDialog press(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void unityPopupSendsTheButtonPressedToTheGameObject() {
		NativeDialog nativeDialog = new NativeDialog();
		nativeDialog.Init("DialogObject");
		nativeDialog.Popup("Title,Message,OK,Cancel");
		// Negative is pressed here and positive later, and the log expected below is 1 then 0:
		// negative sends 1 and positive sends 0.
		AlertDialog dialog = press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Title", shadowOf(dialog).getTitle());
		assertEquals("Message", shadowOf(dialog).getMessage());
		// Not cancelable, so only a button can close the dialog.
		assertFalse(shadowOf(dialog).isCancelable());

		nativeDialog.Popup("Title,Message,OK");
		dialog = press(AlertDialog.BUTTON_POSITIVE);
		// With three fields the negative button still exists but is hidden as GONE.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		assertEquals(Arrays.asList("DialogObject.CallFromNative: 1", "DialogObject.CallFromNative: 0"), logged("UnityPlayer"));
	}

	@Test
	public void popupOfFewerThanThreeFieldsShowsNothing() {
		NativeDialog nativeDialog = new NativeDialog();
		nativeDialog.Init("DialogObject");
		// Two fields are one too few; three, as in the previous test, are enough to show a dialog.
		nativeDialog.Popup("Title,Message");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(logged("UnityPlayer").isEmpty());
	}

	@Test
	public void plainActivityPopupOnlyLogsThePress() {
		// Built on an activity without Init, this dialog reports presses only to the test log and
		// sends nothing to Unity.
		new NativeDialog(activity).Popup("Title,Message,OK,Cancel");
		AlertDialog dialog = press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Message", shadowOf(dialog).getMessage());
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("Positive Pressed", "Negative Pressed"), logged("test"));
		assertTrue(logged("UnityPlayer").isEmpty());
	}

	@Test
	public void alertDialogButtonsSendTheirOwnMessages() {
		new DialogManager().showAlertDialog(new SendMessageManager("Obj", "OnCancel", "c"),
				new SendMessageManager("Obj", "OnNeutral", "n"), new SendMessageManager("Obj", "OnOK", "o"),
				"", "Message", "Cancel", "Later", "OK");
		// Only one dialog is opened, so all three presses act on it, and each button sends its own
		// message.
		AlertDialog dialog = press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
		press(AlertDialog.BUTTON_POSITIVE);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("Obj.OnNeutral: n", "Obj.OnOK: o", "Obj.OnCancel: c"), logged("UnityPlayer"));
	}
}
