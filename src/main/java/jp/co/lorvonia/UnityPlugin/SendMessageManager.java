/*
 * Holds a Unity target object, method name and message fixed at construction, so that a callback
 * can deliver that message later through sendMessage.
 */
package jp.co.lorvonia.UnityPlugin;

import com.unity3d.player.UnityPlayer;

public class SendMessageManager {

	private final String objectName;
	private final String methodName;
	private final String message;

	public SendMessageManager(String objectName, String methodName, String message) {
		this.objectName = objectName;
		this.methodName = methodName;
		this.message = message;
	}

	public void sendMessage() {
		UnityPlayer.UnitySendMessage(objectName, methodName, message);
	}
}
