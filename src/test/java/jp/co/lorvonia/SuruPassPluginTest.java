/*
 * Checks SuruPassPlugin's banner: where it is placed, what it loads, that hide lets the next show
 * build a new banner, that a repeated show is ignored, and that a failure is reported to Unity and
 * then retried. The activity is a WebViewFailingActivity, so a test can make the next web view
 * construction throw. banner() fixes the expected tree: a single overlay in the content frame,
 * holding only the banner, whose first child is the web view.
 */
package jp.co.lorvonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SuruPassPluginTest {
	private final SuruPassPlugin plugin = new SuruPassPlugin();
	private WebViewFailingActivity activity;
	private ViewGroup content;

	// Its first web view after webViewFails is set can't be created, as on a device whose web view
	// is missing.
	public static class WebViewFailingActivity extends Activity {
		boolean webViewFails;

		@Override
		public ApplicationInfo getApplicationInfo() {
			// Stack frame 1 of a fresh Throwable is the caller of getApplicationInfo. Only a call
			// coming straight from WebView fails, so other lookups keep working.
			if (webViewFails && new Throwable().getStackTrace()[1].getClassName().equals(WebView.class.getName())) {
				// Cleared before the throw, so only one web view fails and the next show succeeds.
				webViewFails = false;
				throw new IllegalStateException("no web view");
			}
			return super.getApplicationInfo();
		}
	}

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(WebViewFailingActivity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		content = activity.findViewById(android.R.id.content);
	}

	private ViewGroup banner() {
		assertEquals(1, content.getChildCount());
		ViewGroup overlay = (ViewGroup) content.getChildAt(0);
		assertEquals(1, overlay.getChildCount());
		return (ViewGroup) overlay.getChildAt(0);
	}

	private static String loadedUrl(ViewGroup banner) {
		return shadowOf((WebView) banner.getChildAt(0)).getLastLoadedUrl();
	}

	@Test
	public void bannerIsShownAtTheBottomCentreAndRebuiltAfterHide() {
		plugin.showBanner("MEDIA-1", 7, 300, 50, "BannerObject", "OnBannerError");
		ViewGroup first = banner();
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) first.getLayoutParams();
		assertEquals(300, lp.width);
		assertEquals(50, lp.height);
		assertEquals(10, lp.leftMargin);
		// With bottom-centre placement, (width − 300) / 2 = 10 and height − 50 = 420 imply a 320
		// by 470 content area.
		assertEquals(420, lp.topMargin);
		// Matches the address AdContext builds: BASE_URL, then "banner?media=" with the encoded
		// media code, then "&id=" and the banner id.
		assertEquals("http://localhost:8080/banner?media=MEDIA-1&id=7", loadedUrl(first));

		plugin.hideBanner();
		// Hide keeps the overlay in place and removes only the banner from it.
		assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
		plugin.showBanner("MEDIA-1", 7, 300, 50, "BannerObject", "OnBannerError");
		assertNotSame(first, banner());
	}

	@Test
	public void aFailedShowIsReportedAndTheNextShowRetries() {
		activity.webViewFails = true;
		plugin.showBanner("MEDIA-1", 7, 300, 50, "BannerObject", "OnBannerError");
		// The failed attempt leaves the overlay empty and sends SuruPassError to the object and
		// method given to showBanner.
		assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
		assertEquals("BannerObject.OnBannerError: SuruPassError", ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);

		plugin.showBanner("MEDIA-1", 7, 300, 50, "BannerObject", "OnBannerError");
		assertEquals("http://localhost:8080/banner?media=MEDIA-1&id=7", loadedUrl(banner()));
	}

	@Test
	public void secondShowWhileShownIsIgnored() {
		plugin.showBanner("MEDIA-1", 7, 300, 50, "BannerObject", "OnBannerError");
		// A different media code, id and size are all ignored while a banner is shown.
		plugin.showBanner("MEDIA-2", 8, 320, 100, "BannerObject", "OnBannerError");
		ViewGroup banner = banner();
		assertEquals(300, banner.getLayoutParams().width);
		assertEquals("http://localhost:8080/banner?media=MEDIA-1&id=7", loadedUrl(banner));
	}
}
