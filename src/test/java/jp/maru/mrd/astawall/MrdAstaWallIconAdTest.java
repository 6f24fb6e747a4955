/*
 * Checks that MrdAstaWallIconAd fills each slot from IconLoader content, passes clicks back to the
 * loader, and turns multi-frame content into an animation. setUp builds the ad and its loader
 * before any slot is added. addSlot builds a slot with an iconImage ImageView and a title TextView
 * and registers it.
 */
package jp.maru.mrd.astawall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.maru.mrd.IconContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MrdAstaWallIconAdTest {
	private Activity activity;
	private MrdAstaWallIconAd iconAd;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		iconAd = new MrdAstaWallIconAd(activity, activity, "MEDIA-2", 60);
		iconAd.setupIconLoader();
	}

	private LinearLayout addSlot() {
		LinearLayout slot = new LinearLayout(activity);
		ImageView image = new ImageView(activity);
		image.setTag("iconImage");
		slot.addView(image);
		TextView title = new TextView(activity);
		title.setTag("title");
		slot.addView(title);
		iconAd.addIcon(slot);
		return slot;
	}

	@Test
	public void startFillsEverySlotAndClicksReachTheLoader() {
		LinearLayout first = addSlot();
		// The second slot below is still titled with index 1, so this view without tagged children
		// takes no loader index.
		iconAd.addIcon(new TextView(activity));
		LinearLayout second = addSlot();
		final int[] loaded = new int[1];
		iconAd.setLoadedCallback(new Runnable() {
			public void run() {
				loaded[0]++;
			}
		});
		iconAd.start();

		assertNotNull(((ImageView) first.findViewWithTag("iconImage")).getDrawable());
		assertNotNull(((ImageView) second.findViewWithTag("iconImage")).getDrawable());
		assertEquals("MEDIA-2 0", ((TextView) first.findViewWithTag("title")).getText().toString());
		assertEquals("MEDIA-2 1", ((TextView) second.findViewWithTag("title")).getText().toString());
		// One start that filled two slots runs the loaded callback once.
		assertEquals(1, loaded[0]);
		second.performClick();
		// Clicking the second slot reaches processTouch with that slot's index, 1.
		assertEquals("processTouch 1", ShadowLog.getLogsForTag("IconLoader").get(0).msg);
	}

	@Test
	public void animatedContentBecomesFramesOfTheirOwnLength() {
		LinearLayout slot = addSlot();
		Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// Delays count from the first frame, so delays 100 and 250 become frame durations 100 and
		// 250 − 100 = 150.
		iconAd.iconLoaderDidReceiveContent(null, 0, new IconContent("Animated", new Bitmap[] { frame, frame }, new int[] { 100, 250 }));
		AnimationDrawable animation = (AnimationDrawable) ((ImageView) slot.findViewWithTag("iconImage")).getDrawable();
		assertEquals(2, animation.getNumberOfFrames());
		assertEquals(100, animation.getDuration(0));
		assertEquals(150, animation.getDuration(1));
	}
}
