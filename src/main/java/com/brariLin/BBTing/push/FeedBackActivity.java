/*
 * Sends the user's feedback text to the backend's feedback address as a form post. The click
 * handler first checks the trimmed text. It then builds the form with the text and, only for a
 * logged-in user, the access token. The screen closes when the answer's error is 0.
 */
package com.brariLin.BBTing.push;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.Result;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

/**
 * 意见反馈: the user writes a message and sends it (with the token when logged in); an empty
 * message is refused.
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private EditText feedbackEt;

    @Override
    protected int getContentView() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        feedbackEt = (EditText) findViewById(R.id.feedback_et);
        findViewById(R.id.submit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only text counts as empty, so nothing is sent.
        if (TextUtils.isEmpty(feedbackEt.getText().toString().trim())) {
            ToastUtil.showMsg("请输入反馈内容");
            return;
        }
        RequestParams params = new RequestParams(this);
        // The trimmed text is sent, not exactly what the field shows.
        params.addFormDataPart("content", feedbackEt.getText().toString().trim());
        if (SharedPreUtil.getInstance().isLogin()) {
            params.addFormDataPart("access_token", SharedPreUtil.getInstance().getCurrentUser().getToken());
        }
        HttpRequest.post(UrlUtils.feedback, params, new BaseHttpRequestCallback<Result>() {
            @Override
            protected void onSuccess(Result result) {
                super.onSuccess(result);
                // A reply that parses but carries a non-zero error shows the generic error string
                // and keeps the screen open, so the text can be sent again.
                if (result.getError() == 0) {
                    ToastUtil.showMsg("感谢您的反馈");
                    finish();
                } else {
                    ToastUtil.showMsg(R.string.error);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // Transport failures show the message the HTTP library passes in.
                ToastUtil.showMsg(msg);
            }
        });
    }
}
