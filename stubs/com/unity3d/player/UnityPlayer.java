// Stand-in for Unity's player, which loads these plug-ins; the engine is not rebuilt.
// It holds only what the plug-ins use, and logs each message that Unity would receive.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	/**
	 * This stub only logs, unlike Unity, which delivers the message to the named game object's
	 * method.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("UnityPlayer", gameObject + "." + method + ": " + message);
	}
}
