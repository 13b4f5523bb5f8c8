/*
 * Lets a logged-in user bind a phone number in two steps. The get-code button sends the number to
 * the server, and if it is not yet registered, asks SMSSDK for a verification code; the SMS event
 * handler then starts a 60-second countdown that locks the button. The bind button posts the user
 * id, number and code, stores the returned user and routes to the next screen. A static instance
 * and the SMS handler are set up in onCreateExecute and torn down in onDestroy.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.Bind;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.Result;
import com.brariLin.BBTing.bean.user.UserResult;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.MainActivity;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

public class VerifyPhoneActivity extends BaseActivity {
    @Bind(R.id.login_phone_et)
    EditText loginPhoneEt;

    @Bind(R.id.login_auth_code_et)
    EditText loginAuthCodeEt;

    @Bind(R.id.get_auth_bg)
    ImageView getAuthBg;

    @Bind(R.id.get_auth_tv)
    TextView getAuthTv;

    @Bind(R.id.get_auth_btn)
    RelativeLayout getAuthBtn;

    /**
     * Set in onCreateExecute and cleared in onDestroy only while it still points at the activity
     * being destroyed, so an older instance being destroyed cannot null out a newer one.
     */
    private static VerifyPhoneActivity instance;

    public static VerifyPhoneActivity getInstance() {
        return instance;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_verify_phone;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Must run before any view field is used; it fills the @Bind fields through the generated
        // ViewBinder.
        ButterKnife.bind(this);
        instance = this;
        initSMSRegister();
    }

    private void initSMSRegister() {
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Only a completed get-code event starts the countdown; a completed submit does
                // nothing here, and any other result has its data printed as a Throwable.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        mTimeCount.start();
                    }
                } else {
                    ((Throwable) data).printStackTrace();
                }
            }

        });
    }
    /**
     * 60000 ms in 1000 ms steps gives roughly one onTick per second for a minute.
     */
    TimeCount mTimeCount = new TimeCount(60000, 1000);

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getAuthBtn.setClickable(false);
            getAuthBg.setSelected(true);
            // The cast applies before the division, so 45000 ms left gives 45000 / 1000 = 45 and
            // the label ends in "(45s)".
            getAuthTv.setText(App.getInstance().getString(R.string.get_auth_code_left) + "(" + String.valueOf((int) millisUntilFinished / 1000) + "s)");
            getAuthTv.setSelected(true);
        }

        @Override
        public void onFinish() {
            // Undoes everything onTick set, so the user can request a new code.
            getAuthBtn.setClickable(true);
            getAuthBg.setSelected(false);
            getAuthTv.setSelected(false);
            getAuthTv.setText(App.getInstance().getString(R.string.get_auth_code));
        }
    }

    @OnClick({ R.id.get_auth_btn, R.id.bind_btn })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_auth_btn:
                // Only the number's format is checked here; whether it is already bound is decided
                // by the server in getAuthCode.
                if (isMobileNO(loginPhoneEt.getText().toString())) {
                    getAuthCode(loginPhoneEt.getText().toString());

                } else {
                    ToastUtil.showMsg(R.string.enter_correct_phone);
                }
                break;
            case R.id.bind_btn:
                // Both a bad number and a blank code show the same phone-number message.
                if (isMobileNO(loginPhoneEt.getText().toString()) && !TextUtils.isEmpty(loginAuthCodeEt.getText().toString().trim())) {
                    //进行验证
                    bindPhoneNum(loginPhoneEt.getText().toString(), loginAuthCodeEt.getText().toString());
                } else {
                    ToastUtil.showMsg(R.string.enter_correct_phone);
                }
                break;
        }
    }

    /**
     * Posts the number to the phone-check endpoint. The SMS request is sent only when error is 0
     * and the data JSON has exist equal to 0. It uses country code 86 and re-reads and trims the
     * text field rather than using the phone argument.
     */
    private void getAuthCode(final String phone) {
        String url = UrlUtils.checkPhone;
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("mobile", phone);
        HttpRequest.post(url, params, new BaseHttpRequestCallback<Result>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected void onSuccess(Result result) {
                super.onSuccess(result);
                if (result.getError() == 0) {
                    if (com.alibaba.fastjson.JSON.parseObject(result.getData()).getInteger("exist") == 0) {
                        SMSSDK.getVerificationCode("86", loginPhoneEt.getText().toString().trim());
                    } else {
                        ToastUtil.showMsg("您所输入的手机号已被绑定，请更换手机号");
                    }
                } else {
                    ToastUtil.showMsg(result.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                ToastUtil.showMsg(message);
            }
        });
    }

    public void bindPhoneNum(String nums, String code) {
        String url = UrlUtils.bindPhone;
        RequestParams params = new RequestParams(this);
        // The current user id is appended to an empty string to turn it into a form field value.
        params.addFormDataPart("id", SharedPreUtil.getInstance().getCurrentId() + "");
        params.addFormDataPart("mobile", nums);
        params.addFormDataPart("verify_code", code);
        params.addFormDataPart("app_type", "ANDROID");
        HttpRequest.post(url, params, new BaseHttpRequestCallback<UserResult>() {

            @Override
            public void onStart() {
                super.onStart();
                // The progress indicator opened here is closed in onFinish, and also in onSuccess
                // and onFailure.
                showProgress();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }

            @Override
            protected void onSuccess(final UserResult result) {
                super.onSuccess(result);
                dismissProgress();

                Log.d(TAG, result.toString());
                // On success the user is saved, then routed. A null name, or one equal to the
                // fixed unset-name text, goes to FillDetailActivity with flag 0. Otherwise,
                // done_baby_info of 0 goes to FillInfoActivity, and anything else goes to
                // MainActivity. This activity finishes in every success branch.
                if (result.getError() == 0) {
                    SharedPreUtil.getInstance().setCurrentUser(result.getData());
                    if (result.getData().getUser().getName() == null || result.getData().getUser().getName().equals("姓名未设置")) {
                        SharedPreUtil.getInstance().setCurrentUser(result.getData());
                        startActivity(new Intent(VerifyPhoneActivity.this, FillDetailActivity.class).putExtra("flag", 0));
                    } else if (result.getData().getDone_baby_info() == 0) {
                        startActivity(new Intent(VerifyPhoneActivity.this, FillInfoActivity.class));
                    } else {
                        startActivity(new Intent(VerifyPhoneActivity.this, MainActivity.class));
                        finish();
                    }
                    finish();
                } else {
                    ToastUtil.showMsg(result.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                ToastUtil.showMsg(message);
                dismissProgress();
            }

        });
    }

    /**
     * Null or empty input returns false. matches() must match the whole string, so there are
     * exactly 11 digits, starting with 1 and then 3 to 9. "13812345678" and "14712345678" pass,
     * while " 13812345678" fails.
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            return mobiles.matches("[1][3-9]\\d{9}");
        }

    }

    @Override
    public void back(View view) {
        // Also closes LoginActivity if it is still alive, so leaving this screen does not fall
        // back onto the login screen.
        if (LoginActivity.getInstance() != null) {
            LoginActivity.getInstance().finish();
        }
        finish();
    }

    @Override
    public void onBackPressed() {

        // Same handling as back(), so the toolbar back and the system back end in the same state.
        if (LoginActivity.getInstance() != null) {
            LoginActivity.getInstance().finish();
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        if(instance == this) {
            instance = null;
        }
        super.onDestroy();
        // Removes every SMSSDK handler, not only the one registered in initSMSRegister.
        SMSSDK.unregisterAllEventHandler();
    }
}
