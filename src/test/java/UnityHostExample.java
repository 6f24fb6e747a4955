/*
 * Drives each plug-in once in a Robolectric test, as a Unity host would, and prints what happens
 * instead of asserting it. UnityPlayer.currentActivity is set before any plug-in call. Each call
 * that opens an AlertDialog is followed by press, which reads the newest dialog, prints it and
 * clicks one button. The banner and icon steps dig into the view tree instead, printing the
 * banner's layout and loaded URL and the first icon slot's content.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Constructor;

import jp.beldator.nativedialogapp.NativeDialog;
import jp.co.lorvonia.AIDPlugin;
import jp.co.lorvonia.SuruPassPlugin;
import jp.co.lorvonia.UnityPlugin.DialogManager;
import jp.co.lorvonia.UnityPlugin.SendMessageManager;
import jp.maru.mrd.astawall.MrdAstaWallIconAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part: calls each plug-in once as a Unity script would, and presses one button of
 * each dialog in the user's place. Run with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	private static void press(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("Dialog \"" + shadowOf(dialog).getTitle() + "\": " + shadowOf(dialog).getMessage()
				+ "; pressing " + dialog.getButton(which).getText());
		dialog.getButton(which).performClick();
		// Idling the main looper runs whatever the click posted, so the next step starts after its
		// effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;

		// Unity reaches the package-private constructor through JNI.
		Constructor<NativeDialog> constructor = NativeDialog.class.getDeclaredConstructor();
		// Lets the test call the package-private constructor from outside its package.
		constructor.setAccessible(true);
		NativeDialog nativeDialog = constructor.newInstance();
		nativeDialog.Init("DialogObject");
		// The argument is comma-separated title, message, positive and negative button text, the
		// same format DialogsTest uses.
		nativeDialog.Popup("Native dialog,Continue?,OK,Cancel");
		press(AlertDialog.BUTTON_POSITIVE);

		// The three SendMessageManagers are the messages for cancel, neutral and OK, in that
		// order. The three labels at the end follow the same order, so "Later" is the neutral
		// button pressed below.
		new DialogManager().showAlertDialog(new SendMessageManager("DialogObject", "OnCancel", "cancel"),
				new SendMessageManager("DialogObject", "OnNeutral", "later"),
				new SendMessageManager("DialogObject", "OnOK", "ok"),
				"Alert", "Rate this game?", "No", "Later", "Yes");
		press(AlertDialog.BUTTON_NEUTRAL);

		AIDPlugin aid = new AIDPlugin();
		aid.setMediaCode("MEDIA-1");
		aid.showInterstitial();
		// showInterstitial opens a dialog here only because setMediaCode ran first. The positive
		// button is that dialog's Close.
		press(AlertDialog.BUTTON_POSITIVE);

		new SuruPassPlugin().showBanner("MEDIA-1", 7, 300, 50, "BannerObject", "OnBannerError");
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The content frame's first child is an overlay, its first child is the banner, and the
		// banner's first child is the web view.
		ViewGroup banner = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
		System.out.println("Banner " + lp.width + "x" + lp.height + " at (" + lp.leftMargin + "," + lp.topMargin
				+ ") loading " + shadowOf((WebView) banner.getChildAt(0)).getLastLoadedUrl());

		MrdAstaWallIconAd iconAd = new MrdAstaWallIconAd(activity, activity, "MEDIA-2", 60);
		iconAd.setupIconLoader();
		// A slot is any view holding children tagged iconImage and title; the icon and its title
		// are filled into those tags.
		LinearLayout slot = new LinearLayout(activity);
		ImageView image = new ImageView(activity);
		image.setTag("iconImage");
		slot.addView(image);
		TextView title = new TextView(activity);
		title.setTag("title");
		slot.addView(title);
		iconAd.addIcon(slot);
		iconAd.start();
		// IconLoader answers synchronously inside start, so the title already reads "MEDIA-2 0"
		// here and the image holds the placeholder bitmap.
		System.out.println("Icon slot 0: \"" + title.getText() + "\", icon " + image.getDrawable());
		// The click only reaches IconLoader.processTouch, which logs it under tag IconLoader.
		slot.performClick();
	}
}
