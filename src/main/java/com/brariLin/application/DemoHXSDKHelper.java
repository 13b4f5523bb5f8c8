package com.brariLin.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.brariLin.chat.domain.User;
import com.easemob.chat.EMChatManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the chat account (the chat id in the preferences "hxsdk", the password only while the app
 * runs) and the contact list of the logged-in user.
 */
public class DemoHXSDKHelper {

	private static final String KEY_ID = "HX_ID";
	private static final String KEY_PASSWORD = "HX_PASSWORD";

	private SharedPreferences prefs;
	private String password;
	private Map<String, User> contactList = new HashMap<String, User>();

	public boolean onInit(Context context) {
		prefs = context.getSharedPreferences("hxsdk", Context.MODE_PRIVATE);
		return true;
	}

	public Map<String, User> getContactList() {
		return contactList;
	}

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	public String getHXId() {
		return prefs.getString(KEY_ID, null);
	}

	public String getPassword() {
		return password;
	}

	public void setHXId(String hxId) {
		prefs.edit().putString(KEY_ID, hxId).commit();
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/** Logs out of the chat service and forgets the account and contacts. */
	public void logout() {
		EMChatManager.getInstance().logout();
		prefs.edit().remove(KEY_ID).remove(KEY_PASSWORD).commit();
		password = null;
		contactList = new HashMap<String, User>();
	}
}
