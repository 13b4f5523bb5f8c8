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
	private Gender userGender;
	private String userId;
	private String platformName;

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

	public Gender getUserGender() {
		return userGender;
	}

	public void setUserGender(Gender userGender) {
		this.userGender = userGender;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPlatformName() {
		return platformName;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}
}
