// Stand-in for the ad SDK's AdController; the ad service is not rebuilt.
// It only logs preloading and shows a plain dialog that names the ad it stands for.
package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class AdController {
	public enum CreativeStyle { POPUP_IMAGE }

	public enum DialogType { ON_DEMAND, ON_EXIT }

	private static final String TAG = "AdController";

	private final String mediaCode;
	private final Activity activity;
	private CreativeStyle creativeStyle;
	private AlertDialog dialog;

	public AdController(String mediaCode, Activity activity) {
		this.mediaCode = mediaCode;
		this.activity = activity;
	}

	public void setCreativeStyle(CreativeStyle style) {
		creativeStyle = style;
	}

	public void startPreloading() {
		Log.d(TAG, "startPreloading " + mediaCode);
	}

	public void stopPreloading() {
		Log.d(TAG, "stopPreloading " + mediaCode);
	}

	public void showDialog(DialogType type) {
		dialog = new AlertDialog.Builder(activity)
				.setTitle(type.name())
				.setMessage(creativeStyle + " ad for " + mediaCode)
				.setPositiveButton("Close", null)
				.show();
	}

	public boolean isDialogShown() {
		return dialog != null && dialog.isShowing();
	}
}
