/*
 * Callbacks for a platform's sign-in result map and for sign-up with a UserInfo.
 */
package com.brariLin.loginAndRegister.thirdParty;

import java.util.HashMap;

public interface OnLoginListener {
	public boolean onSignin(String platform, HashMap<String, Object> res);
	public boolean onSignUp(UserInfo info);
}
