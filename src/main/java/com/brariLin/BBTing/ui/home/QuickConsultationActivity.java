/*
 * Lets a logged-in user post a question: the text box holds the content and a toggle marks it
 * anonymous. On commit, empty or whitespace-only text is rejected. Otherwise a form post is sent
 * with the user's token, the content and an anonymity flag, and the screen closes once the server
 * reports no error.
 */
package com.brariLin.BBTing.ui.home;

import butterknife.Bind;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.Result;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

public class QuickConsultationActivity extends BaseActivity {
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.switch_btn)
    TextView switchBtn;

    @Override
    protected int getContentView() {
        return R.layout.activity_quick_consultation;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state is the toggle's only record; onClick reads it to choose the
                // anonymity flag.
                switchBtn.setSelected(!switchBtn.isSelected());
            }
        });
    }

    @OnClick(R.id.commit_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_btn:
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入您的提问内容");
                    return;
                }
                RequestParams params = new RequestParams(this);
                // Assumes a current user exists; HomeFragment only opens this screen after
                // checking login.
                params.addFormDataPart("access_token", SharedPreUtil.getInstance().getCurrentUser().getToken());
                // The untrimmed text is sent; trimming above is used only for the emptiness check.
                params.addFormDataPart("content", etContent.getText().toString());
                // Selected sends is_anonymity 1, unselected sends 0.
                if (switchBtn.isSelected())
                    params.addFormDataPart("is_anonymity", 1);
                else
                    params.addFormDataPart("is_anonymity", 0);
                HttpRequest.post(UrlUtils.createQuestion, params, new BaseHttpRequestCallback<Result>() {
                    public void onStart() {
                        super.onStart();
                        showProgress();
                    }

                    public void onFinish() {
                        super.onFinish();
                        dismissProgress();
                    }

                    @Override
                    protected void onSuccess(Result result) {
                        super.onSuccess(result);
                        dismissProgress();
                        // A nonzero error leaves the screen open and shows no message.
                        if (result.getError() == 0) {
                            ToastUtil.showMsg("提问成功！");
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        dismissProgress();
                        // Transport failures show the library's message and keep the screen open,
                        // so the user can commit again.
                        ToastUtil.showMsg(strMsg);
                    }
                });
                break;
        }
    }
}
