/*
 * Collects a phone number for a third-party login that has no account yet and hands sign-up on to
 * SignUpPage. A valid number and the platform's stored user name are written into GlobalVariables
 * before SignUpPage is shown, so that shared state must be set first; the static instance field
 * lets other screens reach the open copy.
 */
package com.brariLin.loginAndRegister;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.common.data.GlobalVariables;

/**
 * A third-party account with no user yet: the user gives a phone number, then SignUpPage
 * (extra "platformName") completes the new account. SignUpPage closes this screen.
 */
public class ThirdPartyPhoneActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this copy, so
	 * destroying an older screen never wipes a newer screen's reference.
	 */
	public static ThirdPartyPhoneActivity instance = null;

	private String platformName;
	private EditText inputPhoneEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		instance = this;
		// The caller must pass "platformName"; ShareSDK.getPlatform uses it again when the number
		// is submitted.
		platformName = getIntent().getExtras().getString("platformName");
		((TextView) findViewById(R.id.headTV)).setText("绑定手机号");
		inputPhoneEt = (EditText) findViewById(R.id.login_input_phone_et);
		findViewById(R.id.login_commit_btn).setOnClickListener(this);
		findViewById(R.id.backBtn).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.login_commit_btn:
			String phoneNum = inputPhoneEt.getText().toString();
			// Both checks must pass, exactly 11 characters such as "13800000001" and
			// PhoneRegisterActivity.isMobileNO; anything else only shows the error toast and
			// changes no shared state.
			if (phoneNum.length() == 11 && PhoneRegisterActivity.isMobileNO(phoneNum)) {
				GlobalVariables.isExit = 0;
				GlobalVariables.phoneNum = phoneNum;
				GlobalVariables.confirmedUsername = ShareSDK.getPlatform(platformName).getDb().getUserName();
				SignUpPage signUpPage = new SignUpPage();
				signUpPage.setPlatform(platformName);
				signUpPage.show(this, null);
			} else {
				Toast.makeText(this, "手机号码输入有误！", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
