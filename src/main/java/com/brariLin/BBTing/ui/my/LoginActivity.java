/*
 * Logs a user in either by phone number plus SMS code or through QQ, WeChat or Weibo
 * authorization, then routes to the next screen. onCreateExecute binds views, publishes the static
 * instance, registers the SMS handler and builds authListener; onClick dispatches the button taps.
 * Both login paths post to the server, store the returned user through SharedPreUtil and branch on
 * profile completeness: a missing or placeholder name, then unfilled baby info, then MainActivity,
 * which alone finishes this screen. onActivityResult must forward to mShareAPI for authorization
 * to complete, and onDestroy clears instance and unregisters SMS handlers.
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
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.user.UserResult;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.MainActivity;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    /**
     * Stays null until onCreateExecute; loginByPlatForm and onActivityResult dereference it.
     */
    private UMShareAPI mShareAPI = null;
    @Bind(R.id.get_auth_btn)
    View getAuthBtn;
    @Bind(R.id.login_phone_et)
    EditText loginPhoneEt;
    @Bind(R.id.login_auth_code_et)
    EditText loginAuthCodeEt;
    @Bind(R.id.get_auth_bg)
    ImageView getAuthBg;
    @Bind(R.id.get_auth_tv)
    TextView getAuthTv;
    /**
     * Sixty-second cooldown with one-second ticks, for example "(59s)" after the first tick; the
     * code button stays unclickable while it runs.
     */
    private TimeCount mTimeCount = new TimeCount(60000, 1000);
    /**
     * Built in onCreateExecute and passed to doOauthVerify, so it receives every platform's
     * authorization result.
     */
    private UMAuthListener authListener = null;

    /**
     * Static handle to the live screen, set in onCreateExecute and cleared in onDestroy only if it
     * still points at this object, so destroying an older copy does not wipe a newer one;
     * getInstance returns null outside that span.
     */
    private static LoginActivity instance;

    public static LoginActivity getInstance() {
        return instance;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Binding runs first so the view fields are set before any click or timer tick can touch
        // them.
        ButterKnife.bind(this);
        instance = this;
        mShareAPI = UMShareAPI.get(this);
        initSMSRegister();
        authListener = new UMAuthListener() {
            // Runs after authorization succeeds and maps the platform to the server's
            // social_platform value and openid. QQ and SINA read "uid", WEIXIN reads "openid"; any
            // other platform adds neither field, because the switch has no default.
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                String url = UrlUtils.authLogin;
                Log.d(TAG, data.toString());
                RequestParams params = new RequestParams(LoginActivity.this);
                switch (platform) {
                    case QQ:
                        params.addFormDataPart("social_platform", "QQ");
                        params.addFormDataPart("openid", data.get("uid"));
                        break;
                    case SINA:
                        params.addFormDataPart("social_platform", "SINA");
                        params.addFormDataPart("openid", data.get("uid"));
                        break;
                    case WEIXIN:
                        params.addFormDataPart("social_platform", "WEIXIN");
                        params.addFormDataPart("openid", data.get("openid"));
                        break;
                }
                System.out.println(TAG + ":" + params.toString() + "URL:" + url);
                // The progress dialog shows in onStart and is dismissed in onFinish and again in
                // onSuccess or onFailure.
                HttpRequest.post(url, params, new BaseHttpRequestCallback<UserResult>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgress();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgress();
                    }

                    @Override
                    protected void onSuccess(UserResult response) {
                        super.onSuccess(response);
                        dismissProgress();
                        Log.d(TAG, response.getData().toString());
                        // An error value of 0 means success; any other value only toasts the
                        // server's message.
                        if (response.getError() == 0) {
                            SharedPreUtil.getInstance().setCurrentUser(response.getData());
                            // A null mobile sends the user to VerifyPhoneActivity before the name
                            // and baby checks, and this screen stays open.
                            if (response.getData().getUser().getMobile() == null) {
                                startActivity(new Intent(LoginActivity.this, VerifyPhoneActivity.class));
                            } else {
                                //已登录 判断是否有宝宝状态号
                                Log.d(TAG, response.getData().toString());
                                // The null test comes first so equals is never called on a null
                                // name.
                                if (response.getData().getUser().getName() == null || response.getData().getUser().getName().equals("姓名未设置")) {
                                    //没有名字，去填写资料
                                    SharedPreUtil.getInstance().setCurrentUser(response.getData());
                                    startActivity(new Intent(LoginActivity.this, FillDetailActivity.class).putExtra("flag", 0));
                                } else {
                                    // A value of 0 means baby info is not filled; only the
                                    // MainActivity branch calls finish, so the fill screens leave
                                    // login on the back stack.
                                    if (response.getData().getDone_baby_info() == 0) {
                                        //有名字未填宝宝
                                        startActivity(new Intent(LoginActivity.this, FillInfoActivity.class));
                                    } else {
                                        //都填了
                                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                        finish();
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        super.onFailure(statusCode, content);
                        dismissProgress();
                        // Unlike the phone path, this path toasts a generic error string and only
                        // logs the server content.
                        ToastUtil.showMsg(R.string.error);
                        Log.d(TAG, content);
                    }
                });
            }

            // Failed or cancelled authorization is ignored: nothing is posted and nothing is
            // shown.
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        };
    }

    private void initSMSRegister() {
        EventHandler eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // -1 marks a completed event; anything else carries the error
                if (result != -1) {
                    ((Throwable) data).printStackTrace();
                }
            }
        };
        // The handler receives the result of getVerificationCode; onDestroy removes every
        // registered handler.
        SMSSDK.registerEventHandler(eh);
    }

    @OnClick({R.id.get_auth_btn, R.id.login_btn, R.id.login_qq_btn, R.id.login_wechat_btn,
            R.id.login_weibo_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_auth_btn:
                //获取验证码
                if (isMobileNO(loginPhoneEt.getText().toString())) {
                    // The countdown starts before the request. Send failures are only printed by
                    // the SMS handler, so the button stays locked even when no code was sent.
                    mTimeCount.start();
                    // "86" is the country code passed with the number.
                    SMSSDK.getVerificationCode("86", loginPhoneEt.getText().toString().trim());//发送短信验证
                } else {
                    ToastUtil.showMsg(R.string.enter_correct_phone);
                }
                break;
            case R.id.login_btn:
                // Only the phone number is validated; the code is sent exactly as typed, even when
                // empty.
                if (isMobileNO(loginPhoneEt.getText().toString())) {
                    loginByPhoneName(loginPhoneEt.getText().toString(), loginAuthCodeEt.getText().toString());
                } else {
                    ToastUtil.showMsg(R.string.enter_correct_phone);
                }
                break;
            case R.id.login_qq_btn:
                loginByPlatForm(SHARE_MEDIA.QQ);
                break;
            case R.id.login_wechat_btn:
                loginByPlatForm(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.login_weibo_btn:
                loginByPlatForm(SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * Posts username, verify_code and app_type to the login URL and routes as the social path
     * does, but without the mobile check. It stores the user in every success branch and toasts
     * the raw failure content.
     */
    public void loginByPhoneName(String username, String verify_code) {
        String url = UrlUtils.login;
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("username", username);
        params.addFormDataPart("verify_code", verify_code);
        params.addFormDataPart("app_type", "ANDROID");
        HttpRequest.post(url, params, new BaseHttpRequestCallback<UserResult>() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }

            @Override
            protected void onSuccess(UserResult response) {
                super.onSuccess(response);
                dismissProgress();
                if (response.getError() == 0) {
                    Log.d(TAG, response.getData().toString());
                    if (response.getData().getUser().getName() == null || response.getData().getUser().getName().equals("姓名未设置")) {
                        //没有名字，去填写资料
                        SharedPreUtil.getInstance().setCurrentUser(response.getData());
                        startActivity(new Intent(LoginActivity.this, FillDetailActivity.class).putExtra("flag", 0));
                    } else {
                        if (response.getData().getDone_baby_info() == 0) {
                            //有名字未填宝宝
                            SharedPreUtil.getInstance().setCurrentUser(response.getData());
                            startActivity(new Intent(LoginActivity.this, FillInfoActivity.class));
                        } else {
                            //都填了
                            SharedPreUtil.getInstance().setCurrentUser(response.getData());
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                } else {
                    ToastUtil.showMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                dismissProgress();
                ToastUtil.showMsg(content);
            }
        });
    }

    /**
     * Only Weibo is checked for an installed client; QQ and WeChat go straight to authorization.
     */
    public void loginByPlatForm(final SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.SINA) {
            boolean install = mShareAPI.isInstall(this, platform);
            if (!install) {
                ToastUtil.showMsg("请安装微博客户端");
                return;
            }
        }
        Log.i(TAG, "进入授权");
        mShareAPI.doOauthVerify(this, platform, authListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets UMShareAPI deliver the platform app's result to authListener; without it
        // onComplete would not fire for flows that return here.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The timer is an inner class, so it holds this activity and writes its bound views on every
     * tick.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getAuthBtn.setClickable(false);
            getAuthBg.setSelected(true);
            // The cast binds before the division: 59000 ms becomes 59 and shows "(59s)"; 59500
            // also shows 59.
            getAuthTv.setText(App.getInstance().getString(R.string.get_auth_code_left) + "(" + String.valueOf(((int) millisUntilFinished / 1000)) + "s)");
            getAuthTv.setSelected(true);
        }

        @Override
        public void onFinish() {
            getAuthBtn.setClickable(true);
            getAuthBg.setSelected(false);
            getAuthTv.setSelected(false);
            getAuthTv.setText(App.getInstance().getString(R.string.get_auth_code));
        }
    }

    /**
     * Empty or null input gives false. Otherwise the number needs exactly 11 digits, starting with
     * 1 and then 3–9: "13812345678" passes, while "12812345678" and the 10-digit "1381234567"
     * fail.
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            return mobiles.matches("[1][3-9]\\d{9}");
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only if no newer screen has replaced the reference.
        if(instance == this) {
            instance = null;
        }
        super.onDestroy();
        // Unregisters every SMS event handler, including ones registered elsewhere.
        SMSSDK.unregisterAllEventHandler();
    }
}
