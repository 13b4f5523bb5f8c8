/*
 * Holds a user's id, name, avatar file and mobile number read from JSON; a missing key is caught
 * and printed, leaving that field and later ones null.
 */
package com.brariLin.homePage.userFragment;

import org.json.JSONObject;

public class UserInfo {
	public String uid;
	public String userName;
	public String avatarFile;
	public String mobile;
	
	public UserInfo(JSONObject userJSON){
		try {
			this.uid = userJSON.getString("uid");
			this.userName = userJSON.getString("user_name");
			this.avatarFile = userJSON.getString("avatar_file");
			this.mobile = userJSON.getString("mobile");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
}
