/*
 * Checks that AIDPlugin reaches its ad controller only after setMediaCode has built one, and that
 * each new media code replaces it. The controller's calls are read back from the log under tag
 * AdController and from the dialogs Robolectric records.
 */
package jp.co.lorvonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AIDPluginTest {
	private final AIDPlugin plugin = new AIDPlugin();

	@Before
	public void setUp() throws Exception {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		// The controller is shared through a static field, which outlives a test.
		Field controller = AIDPlugin.class.getDeclaredField("mAidAdController");
		controller.setAccessible(true);
		// A static field takes null as its owner; clearing it makes each test start with no
		// controller, as before any setMediaCode.
		controller.set(null, null);
	}

	private static String lastLog() {
		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("AdController");
		// Null when nothing was logged, which is how the preloading test shows that calls before
		// setMediaCode go nowhere.
		return items.isEmpty() ? null : items.get(items.size() - 1).msg;
	}

	@Test
	public void setMediaCodeStartsPreloadingAndReplacesTheController() {
		plugin.setMediaCode("MEDIA-1");
		assertEquals("startPreloading MEDIA-1", lastLog());
		plugin.setMediaCode("MEDIA-2");
		plugin.showInterstitial();
		// The message names MEDIA-2, so this dialog came from the replacing controller and not the
		// first one.
		assertEquals("POPUP_IMAGE ad for MEDIA-2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void interstitialAndExitShowTheirDialogsOnlyAfterSetMediaCode() {
		plugin.showInterstitial();
		plugin.showExit();
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		plugin.setMediaCode("MEDIA-1");
		plugin.showExit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("ON_EXIT", shadowOf(dialog).getTitle());
		dialog.dismiss();
		plugin.showInterstitial();
		assertEquals("ON_DEMAND", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void noSecondDialogIsStacked() {
		plugin.setMediaCode("MEDIA-1");
		plugin.showInterstitial();
		plugin.showExit();
		// The exit request arrives while the interstitial is still showing, so only one dialog may
		// have been shown.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void preloadingReachesTheControllerOnlyAfterSetMediaCode() {
		plugin.stopPreloading();
		plugin.startPreloading();
		assertNull(lastLog());
		plugin.setMediaCode("MEDIA-1");
		plugin.stopPreloading();
		assertEquals("stopPreloading MEDIA-1", lastLog());
		plugin.startPreloading();
		// Three entries: startPreloading from setMediaCode, then stopPreloading and
		// startPreloading. The two calls made before setMediaCode added none.
		assertEquals(3, ShadowLog.getLogsForTag("AdController").size());
	}
}
