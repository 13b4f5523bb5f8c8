/*
 * Drives the SMS code step: on creation it registers one SMSSDK event handler and requests a code
 * for phoneNum, and the buttons resend or submit the code. Results come back through afterEvent,
 * which moves to the UI thread; a sent code starts the 60-second resend countdown and a verified
 * code opens EditPasswordActivity. onDestroy cancels the timer and unregisters the handlers so
 * late ticks and SMS events stop reaching this screen.
 */
package com.brariLin.loginAndRegister;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;

/**
 * Second step of signing up or resetting a password: a code is sent to the phone (extra
 * "phoneNum"); with the code entered, EditPasswordActivity sets the password (extra "type",
 * "register" or "findPassword"; "findPassword" when not given).
 */
public class VerificationCodeActivity extends BaseActivity implements View.OnClickListener {

	private String phoneNum;
	private String type;
	private EditText code;
	private TextView getCode;
	private CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verification_code);
		Bundle bundle = getIntent().getExtras();
		phoneNum = bundle.getString("phoneNum");
		type = bundle.getString("type", "findPassword");
		((TextView) findViewById(R.id.phone)).setText("验证码将发送到 " + phoneNum);
		code = (EditText) findViewById(R.id.code);
		getCode = (TextView) findViewById(R.id.get_code);
		getCode.setOnClickListener(this);
		findViewById(R.id.nextBtn).setOnClickListener(this);
		findViewById(R.id.backBtn).setOnClickListener(this);
		// Runs 60 s in 1 s steps; while it runs the get-code text is disabled and shows whole
		// seconds left, e.g. 42500 ms left gives "重新获取(42s)", and onFinish re-enables it for a
		// resend.
		timer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				getCode.setEnabled(false);
				getCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
			}

			@Override
			public void onFinish() {
				getCode.setEnabled(true);
				getCode.setText("获取验证码");
			}
		};
		SMSSDK.registerEventHandler(new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {
				// Only the two events used here are handled, and any result other than
				// RESULT_COMPLETE counts as failure. Callbacks may arrive off the main thread, so
				// the outcome is captured in a final flag and views and the timer are touched only
				// inside runOnUiThread.
				if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
					final boolean sent = result == SMSSDK.RESULT_COMPLETE;
					runOnUiThread(new Runnable() {
						public void run() {
							if (sent) {
								timer.start();
							} else {
								Toast.makeText(VerificationCodeActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
							}
						}
					});
				} else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
					final boolean verified = result == SMSSDK.RESULT_COMPLETE;
					runOnUiThread(new Runnable() {
						public void run() {
							if (verified) {
								startEditPassword();
							} else {
								Toast.makeText(VerificationCodeActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
							}
						}
					});
				}
			}
		});
		// The first code is requested at once with country code 86; the countdown starts only once
		// SMSSDK reports it sent, so a failed send leaves the button usable.
		SMSSDK.getVerificationCode("86", phoneNum);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.get_code:
			SMSSDK.getVerificationCode("86", phoneNum);
			break;
		case R.id.nextBtn:
			// Blank or whitespace-only input is refused locally; otherwise the trimmed code goes
			// to SMSSDK and the answer arrives as EVENT_SUBMIT_VERIFICATION_CODE.
			if (TextUtils.isEmpty(code.getText().toString().trim())) {
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
			} else {
				SMSSDK.submitVerificationCode("86", phoneNum, code.getText().toString().trim());
			}
			break;
		}
	}

	/**
	 * Passes the same phone number and type on; finishing here means pressing back on the password
	 * screen skips this step.
	 */
	private void startEditPassword() {
		Intent intent = new Intent(this, EditPasswordActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("phoneNum", phoneNum);
		bundle.putString("type", type);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		SMSSDK.unregisterAllEventHandler();
		super.onDestroy();
	}
}
