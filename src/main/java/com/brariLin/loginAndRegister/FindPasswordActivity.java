/*
 * First step of password recovery: it reuses the registration layout with its own header, checks
 * locally that the typed mobile number is 11 digits starting with 1 and then 3 to 9, and on
 * success opens VerificationCodeActivity with the number in the "phoneNum" extra. No request is
 * sent from this screen. A static instance field exposes the live activity and is cleared on
 * destroy.
 */
package com.brariLin.loginAndRegister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.myview.ProgressView;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {
    private Button commitBtn;
    private ImageView backBtn;
    private EditText inputPhoneEt;
    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to this object.
     */
    public static FindPasswordActivity instance = null;
    private AsyncHttpClient client;
    private RequestParams params;
    private ProgressView pView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration layout is shared; init changes its header text for this flow.
        setContentView(R.layout.activity_register);
        pView=new ProgressView(this, "请稍后...");
        instance = this;
        init();
    }

    private void init() {
        inputPhoneEt = (EditText) findViewById(R.id.login_input_phone_et);
        commitBtn = (Button) findViewById(R.id.login_commit_btn);
        commitBtn.setOnClickListener(this);
        backBtn = (ImageView) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
        TextView headTV=(TextView) findViewById(R.id.headTV);
        headTV.setText("密码找回");
    }

    @Override
    public void onClick(View v) {
        // Read on every click, including back, though only the commit branch uses it.
        String phoneNum = inputPhoneEt.getText().toString();

        switch (v.getId()) {
            case R.id.backBtn:
                this.finish();
                break;
            case R.id.login_commit_btn:
                if (judgePhoneNums(phoneNum)) {
                    // This screen stays in the back stack after the next one starts, so pressing
                    // back there returns here.
                    dismiss(FindPasswordActivity.instance);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNum", inputPhoneEt.getText().toString());
                    intent.putExtras(bundle);
                    // While this activity is alive, instance refers to it, so it serves as the
                    // context.
                    intent.setClass(FindPasswordActivity.instance, VerificationCodeActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void show(Activity activity) {
        pView.setOnCancelListener(new ProgressView.OnCancelListener() {

            @Override
            public void onCancel(ProgressView arg0) {
                Log.i("progress", "cancel");
            }
        });
        pView.show();
    }

    public void dismiss(Activity activity) {
        pView.dismiss();
    }

    private boolean judgePhoneNums(String phoneNums) {
        // The length check runs first; "1381234567" (10 digits) fails it and the error toast
        // shows.
        if (isMatchLength(phoneNums, 11)
                && isMobileNO(phoneNums)) {
            return true;
        }
        Toast.makeText(this, "手机号码输入有误！",
                Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobileNums) {
        // matches requires the whole string to fit: "13812345678" passes, while "12812345678"
        // fails on the second digit.
        String telRegex = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(mobileNums))
            return false;
        else
            return mobileNums.matches(telRegex);
    }

    /**
     * 判断一个字符串的位数
     */
    public static boolean isMatchLength(String str, int length) {
        // An empty string returns false at once; callers pass EditText text, which is never null.
        if (str.isEmpty()) {
            return false;
        } else {
            return str.length() == length ? true : false;
        }
    }
}
