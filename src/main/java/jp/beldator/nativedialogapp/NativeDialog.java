/*
 * Shows a native Android alert dialog with a title, a message, one positive button and an optional
 * negative button, and reports which button was pressed. Built with an Activity, it only logs
 * presses. Built with the no-argument constructor and then Init, it uses Unity's current activity
 * and sends "0" or "1" to CallFromNative on the named game object. Popup takes either separate
 * strings or one comma-separated string, stores them in fields and builds the dialog on the UI
 * thread.
 */
package jp.beldator.nativedialogapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class NativeDialog {
	final String				LogTag = "test";

	Activity				m_activity = null;
	String					m_gameObjectName = null;
	/**
	 * Decides whether button presses are forwarded to Unity or only logged.
	 */
	boolean					m_isUnity = true;

	String 					m_strTitle;
	String					m_strMessage;
	String					m_strButtonPositive;
	String					m_strButtonNegative;

	/**
	 * Leaves the activity null, so Init must run before any Popup call.
	 */
	NativeDialog()
	{
		m_activity = null;
		m_gameObjectName = null;
		m_isUnity = true;
	}

	NativeDialog(Activity _activity)
	{
		m_activity = _activity;
		m_gameObjectName = null;
		m_isUnity = false;
	}

	// Unity の場合はこちらを使う。引数は Native のメッセージを受け取る GameObject 名。
	public void Init(String gameObjectName)
	{
		m_activity = com.unity3d.player.UnityPlayer.currentActivity;
		m_gameObjectName = gameObjectName;
	}

	// title,msg,plus-btn-text[,minus-btn-text]
	public void Popup(String csv) {
		// A limit of 0 drops trailing empty strings, so "T,M,OK," gives three parts and no
		// negative button. A comma inside a text cannot be escaped and shifts every later field.
		String[] parts = csv.split(",", 0);
		String s_title = null;
		String s_message = null;
		String s_buttonPos = null;
		String s_buttonNeg = null;

		if( parts.length >= 1 ) {
			s_title = parts[0];
		}
		if( parts.length >= 2 ) {
			s_message = parts[1];
		}
		if( parts.length >= 3 ) {
			s_buttonPos = parts[2];
		}
		if( parts.length >= 4 ) {
			s_buttonNeg = parts[3];
		}

		// With fewer than three parts nothing is shown, so "Title,Message" is ignored. Parts after
		// the fourth are dropped.
		if( parts.length >= 3 ) {
			Popup(s_title, s_message, s_buttonPos, s_buttonNeg);
		}
	}

	//	ネイティブダイアログ表示
	public void Popup(String str_title, String str_message, String str_buttonPos, String str_buttonNeg)
	{
		m_strTitle = str_title;
		m_strMessage = str_message;
		m_strButtonPositive = str_buttonPos;
		m_strButtonNegative = str_buttonNeg;

		// The runnable reads the fields, not the parameters, at the moment it runs on the UI
		// thread.
		m_activity.runOnUiThread(new Runnable() {
			public void run()
			{
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_activity);
				alertDialogBuilder.setTitle(m_strTitle);			// タイトル設定
				alertDialogBuilder.setMessage(m_strMessage);		// メッセージ設定

				// ＯＫボタン処理設定
				alertDialogBuilder.setPositiveButton(m_strButtonPositive, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						OnPositive();
					}
				});

				// A null negative text gives a one-button dialog.
				if( m_strButtonNegative != null )
				{
					// ＮＧボタン処理設定
					alertDialogBuilder.setNegativeButton( m_strButtonNegative, new DialogInterface.OnClickListener() {
						public void onClick( DialogInterface dialog, int which )
						{
							OnNegative();
						}
					});
				}
				alertDialogBuilder.setCancelable(false);		// バックキーでキャンセル出来るようにする場合は外す
				AlertDialog alertDialog = alertDialogBuilder.create();	// アラートダイアログ作成
				alertDialog.show();	// アラートダイアログ表示
			}
		});
	}

	public void OnPositive()
	{
		Log.d(LogTag, "Positive Pressed");
		if( m_isUnity )
		{
			// "0" marks the positive button and OnNegative sends "1" to the same method.
			UnityPlayer.UnitySendMessage(m_gameObjectName, "CallFromNative", "0");
		}
	}

	public void OnNegative()
	{
		Log.d(LogTag, "Negative Pressed");
		if( m_isUnity )
		{
			UnityPlayer.UnitySendMessage(m_gameObjectName, "CallFromNative", "1");
		}
	}
}
