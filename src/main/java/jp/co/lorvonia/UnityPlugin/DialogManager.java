/*
 * Shows a native alert dialog for Unity in which each of the three buttons reports back through
 * its own SendMessageManager. The activity is captured when the manager is constructed, and the
 * dialog is built on that activity's UI thread.
 */
package jp.co.lorvonia.UnityPlugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

public class DialogManager {

	private final Activity activity;

	public DialogManager() {
		activity = com.unity3d.player.UnityPlayer.currentActivity;
	}

	public void showAlertDialog(final SendMessageManager sendCancel,
	        final SendMessageManager sendNeutral,
	        final SendMessageManager sendOK,
	        final String title, final String message,
	        final String cancel, final String neutral, final String ok) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder adb = new AlertDialog.Builder(activity);
				// An empty title leaves the dialog without a title; a null title would throw here.
				if (!title.equals("")) {
					adb.setTitle(title);
				}
				adb.setMessage(message);
				// Each button's click sends only its own message; the which argument is not used.
				adb.setPositiveButton(ok,
				        new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog,
					                int which) {
						        sendOK.sendMessage();
					        }
				        });
				adb.setNegativeButton(cancel,
				        new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog,
					                int which) {
						        sendCancel.sendMessage();
					        }
				        });
				adb.setNeutralButton(neutral,
				        new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog,
					                int which) {
						        sendNeutral.sendMessage();
					        }
				        });
				final AlertDialog dialog = adb.create();
				// Touches outside the dialog are ignored instead of closing it without any message
				// being sent.
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
		});
	}
}
