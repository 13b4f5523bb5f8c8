/*
 * Holds the icon and user name of a third-party profile through plain getters and setters, with
 * Gender giving BOY and GIRL for the setter that takes one.
 */
package com.brariLin.loginAndRegister.thirdParty;

/**
 * The profile a third-party platform gives for the user signing up.
 */
public class UserInfo {

	public enum Gender {
		BOY, GIRL
	}

	private String userIcon;
	private String userName;

	public String getUserIcon() {
		return userIcon;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserGender(Gender userGender) {
	}

	public void setUserId(String userId) {
	}

	public void setPlatformName(String platformName) {
	}
}
