/*
 * A settings screen with three actions: open this app's store listing, open the about screen, or
 * log out. onCreateExecute runs ButterKnife.bind, which goes through the generated binder to route
 * the three buttons into onClick. Logging out posts the stored token to the server. Only when the
 * reply's error code is 0 does it drop the stored user, switch MainActivity to fragment 0 and
 * close this screen.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.Result;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.MainActivity;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

public class SettingActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The binder requires all three button ids in this layout and fails during bind if one is
        // missing.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.go_to_market, R.id.about_us, R.id.logout_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.go_to_market:
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showMsg("您的手机上没有安装支持的应用市场");
                }
                break;
            case R.id.about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.logout_btn:
                RequestParams params = new RequestParams();
                // Requires a stored current user, because its token is read here with no null
                // check.
                params.addFormDataPart("access_token", SharedPreUtil.getInstance().getCurrentUser().getToken());
                HttpRequest.post(UrlUtils.logout, params, new BaseHttpRequestCallback<Result>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The progress indicator shown here is hidden in onFinish, and also in
                        // onSuccess and onFailure.
                        showProgress();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgress();
                    }

                    @Override
                    protected void onSuccess(Result result) {
                        super.onSuccess(result);
                        dismissProgress();
                        // Error code 0 marks a successful logout. Any other code leaves the stored
                        // user in place and shows the server's message instead.
                        if (result.getError() == 0) {
                            SharedPreUtil.getInstance().removeUser();
                            // Relies on MainActivity's static instance being set; index 0 is
                            // passed before this screen finishes.
                            MainActivity.getInstance().changeFragment(0);
                            finish();
                        } else {
                            ToastUtil.showMsg(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        super.onFailure(statusCode, error_msg);
                        dismissProgress();
                        ToastUtil.showMsg(error_msg);
                    }
                });
                break;
        }
    }
}
