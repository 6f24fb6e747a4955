/*
 * Exposes an ad controller to Unity. setMediaCode builds one shared controller in pop-up image
 * style and starts preloading. The other calls show an on-demand or exit dialog, or start or stop
 * preloading, on that controller. Every call posts its work to the current activity's UI thread,
 * where it runs in call order. Calls whose work runs before setMediaCode's work has run find no
 * controller and do nothing.
 */
package jp.co.lorvonia;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import jp.live_aid.aid.AdController;

public class AIDPlugin {
	/**
	 * Static, so every instance shares one controller, and each setMediaCode call replaces it.
	 */
	private static AdController mAidAdController = null;

	public void setMediaCode(final String media) {
		final Activity activity = com.unity3d.player.UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				mAidAdController = new AdController(media, activity);
				mAidAdController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
				mAidAdController.startPreloading();
			}
		});
    }
    public void showInterstitial() {
	    final Activity activity = com.unity3d.player.UnityPlayer.currentActivity;
	    activity.runOnUiThread( new Runnable() {
		    public void run() {
		    	// Skips the request while a dialog is already shown, so repeated calls do not
		    	// stack dialogs.
		    	if(mAidAdController != null && !mAidAdController.isDialogShown()) {
		    		mAidAdController.showDialog(AdController.DialogType.ON_DEMAND);
		    	}
		    }
	    });
    }
    public void showExit() {
	    final Activity activity = com.unity3d.player.UnityPlayer.currentActivity;
	    activity.runOnUiThread( new Runnable() {
		    public void run() {
		    	if(mAidAdController != null && !mAidAdController.isDialogShown()) {
		    		mAidAdController.showDialog(AdController.DialogType.ON_EXIT);
		    	}
		    }
	    });
    }
	public void startPreloading() {
		final Activity activity = com.unity3d.player.UnityPlayer.currentActivity;
		activity.runOnUiThread( new Runnable() {
			public void run() {
				if(mAidAdController != null) {
					mAidAdController.startPreloading();
				}
			}
		});
	}
	public void stopPreloading() {
		final Activity activity = com.unity3d.player.UnityPlayer.currentActivity;
		activity.runOnUiThread( new Runnable() {
			public void run() {
				if(mAidAdController != null) {
					mAidAdController.stopPreloading();
				}
			}
		});
	}
}
