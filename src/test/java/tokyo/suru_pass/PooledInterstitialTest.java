package tokyo.suru_pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebViewClient;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PooledInterstitialTest {
	private Interstitial interstitial;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		interstitial = new AdContext(activity, "MEDIA-1", false).createInterstitial(activity, 3, new AdListener() {
		});
	}

	/**
	 * getDeclaredField looks only at the object's own class, so a field declared in a superclass
	 * is not found.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void showsTheSpareOnceItsContentHasLoadedUntilThePageCloses() throws Exception {
		AdWebView spare = (AdWebView) field(field(interstitial, "pool"), "spare");
		String address = "http://localhost:8080/interstitial?media=MEDIA-1&id=3";
		// The spare is already loading its interstitial address before show is called.
		assertEquals(address, shadowOf(spare).getLastLoadedUrl());
		WebViewClient client = shadowOf(spare).getWebViewClient();
		client.onPageFinished(spare, address);
		String page = "http://localhost:8080/creative?a=1&b=2";
		assertTrue(client.shouldOverrideUrlLoading(spare, "notify://size/loaded=true&visible=true&content=" + Uri.encode(page)));
		assertEquals(page, shadowOf(spare).getLastLoadedUrl());
		// The page finishes after its size message, the same order the next test uses.
		client.onPageFinished(spare, page);

		interstitial.show();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The spare's root view is the dialog's decor view, so the spare itself is the dialog's
		// content.
		assertSame(dialog.getWindow().getDecorView(), spare.getRootView());
		client.shouldOverrideUrlLoading(spare, "notify://close/");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aPageReportedLoadedButNotYetVisibleCanBeShown() throws Exception {
		AdWebView spare = (AdWebView) field(field(interstitial, "pool"), "spare");
		WebViewClient client = shadowOf(spare).getWebViewClient();
		String page = "http://localhost:8080/creative";
		// visible=false does not stop the show below; loaded=true and the finished page are
		// enough.
		client.shouldOverrideUrlLoading(spare, "notify://size/loaded=true&visible=false&content=" + Uri.encode(page));
		client.onPageFinished(spare, page);

		interstitial.show();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void showBeforeAnyPageHasLoadedShowsNothing() {
		interstitial.show();
		// No dialog was ever created, so the latest dialog is null.
		assertNull(ShadowDialog.getLatestDialog());
	}
}
