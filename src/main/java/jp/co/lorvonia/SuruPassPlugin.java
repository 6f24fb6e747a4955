/*
 * Places one banner ad at the bottom centre of the screen for Unity, and removes it again.
 * showBanner runs on the UI thread and adds a shared top-left container to the activity once. It
 * then builds the banner's own frame only if none is shown, so repeat calls while a banner is up
 * do nothing. hideBanner detaches that frame and clears it, which lets the next showBanner build a
 * fresh one; the container stays attached.
 */
package jp.co.lorvonia;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import tokyo.suru_pass.AdContext;

public class SuruPassPlugin {

	private AdContext adContext = null;

	private ViewGroup adLayout = null;
	private ViewGroup view = null;

	public void showBanner(final String media,
	        final int banner_id, final int w, final int h,
	        final String objectName, final String methodName) {
		final Activity activity = com.unity3d.player.UnityPlayer.currentActivity;
		activity.runOnUiThread( new Runnable() {
			public void run() {
			try {
				if(adLayout == null) {
					adLayout = new FrameLayout(activity);
					activity.addContentView(adLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
				}
				if(view == null) {
					DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
					WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
					Display disp = wm.getDefaultDisplay();
					// Sizes arrive in dp and are converted to pixels, and the int cast truncates
					// them: 50 dp at density 1.5 gives 75 px.
					int wdp = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, metrics);
					int hdp = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, metrics);
					// The left and top margins centre the banner horizontally and pin it to the
					// display's bottom edge. A 640 x 100 px banner on a 1080 x 1920 display gets x
					// = (1080 - 640) / 2 = 220 and y = 1920 - 100 = 1820. A banner wider than the
					// display gets a negative x.
					int xdp = (disp.getWidth() - wdp) / 2;
					int ydp = disp.getHeight() - hdp;
					view = new FrameLayout(activity);
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(wdp, hdp, Gravity.TOP | Gravity.LEFT);
					lp.setMargins(xdp, ydp, 0, 0);
					view.setLayoutParams(lp);
					adContext = new AdContext(activity, media, false);
					if(adContext != null) {
				        View adView = adContext.createBanner(activity, banner_id);
						if(adView != null) {
				        	view.addView(adView);
					        adLayout.addView(view);
						} else {
					        throw new Exception("Banner Create Error");
						}
					} else {
						throw new Exception("Ad Context Create Error");
					}
				}
			} catch (Exception e) {
				// Any failure, including a null banner, sends "SuruPassError" to the given Unity
				// object and method; the unfinished banner is dropped so a later showBanner retries.
				view = null;
				UnityPlayer.UnitySendMessage(objectName, methodName, "SuruPassError");
			}
			}
		});
	}
	
	public void hideBanner() {
		final Activity activity = com.unity3d.player.UnityPlayer.currentActivity;
		activity.runOnUiThread( new Runnable() {
			public void run() {
				if(adLayout != null && view != null) {
					adLayout.removeView(view);
					view = null;
				}
			}
	    });
	}
	
}
