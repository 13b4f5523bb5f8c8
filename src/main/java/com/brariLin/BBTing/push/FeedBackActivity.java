package com.brariLin.BBTing.push;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.utils.ToastUtil;

/**
 * 意见反馈: the user writes a message and submits it; an empty message is refused.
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
        if (TextUtils.isEmpty(feedbackEt.getText().toString().trim())) {
            ToastUtil.showMsg("请输入反馈内容");
            return;
        }
        ToastUtil.showMsg("感谢您的反馈");
        finish();
    }
}
