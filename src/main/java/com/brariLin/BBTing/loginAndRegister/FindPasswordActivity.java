/*
 * First step of password recovery: the user enters a phone number on the register layout, retitled
 * for recovery. On commit the number is validated and passed as the "phoneNum" extra to
 * VerificationCodeActivity. onCreate and onDestroy maintain the static instance handle, and two
 * static helpers check the number's length and format.
 */
package com.brariLin.BBTing.loginAndRegister;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.application.BaseActivity;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.BBTing.common.AsyncHttp.RequestParams;

/** 找回密码
 */
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so
     * destroying an older instance never clears a newer one.
     */
    public static FindPasswordActivity instance = null;
    private Button commitBtn;
    private ImageView backBtn;
    private EditText inputPhoneEt;
    private RequestParams params;
    private AsyncHttpClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with registration; init changes only the header text.
        setContentView(R.layout.activity_register);
        instance = this;
        init();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void init() {
        inputPhoneEt = (EditText) findViewById(R.id.login_input_phone_et);
        commitBtn = (Button) findViewById(R.id.login_commit_btn);
        commitBtn.setOnClickListener(this);
        backBtn = (ImageView) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
        ((TextView)findViewById(R.id.headTV)).setText("密码找回");

    }

    @Override
    public void onClick(View v) {
        // Read on every click, including back, where the value is not used.
        String phoneNum = inputPhoneEt.getText().toString();

        switch (v.getId()){
            case R.id.backBtn:
                finish();
                break;

            case   R.id.login_commit_btn:
                if (judgePhoneNums(phoneNum)){

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Passed under the same "phoneNum" key that EditPasswordActivity reads from
                    // its extras.
                    bundle.putString("phoneNum",inputPhoneEt.getText().toString());
                    intent.putExtras(bundle);
                    intent.setClass(instance, VerificationCodeActivity.class);
                    startActivity(intent);
                }


                break;
        }
    }

    private boolean  judgePhoneNums(String phoneNums){
        boolean isOK = false;

        // Both checks must pass. For example, "1380000000" (10 digits) fails the length check, and
        // "23800000000" has 11 digits but fails the format because it does not start with 1.
        if (isMatchLength(phoneNums, 11) && isMobileNO(phoneNums)){
            isOK = true;
        } else {
            Toast.makeText(this ,"手机号码输入有误！", Toast.LENGTH_SHORT).show();
        }
        return isOK;
    }

    /**
     * 判断字符串的长度
     * @param str 字符串
     * @param length 长度
     * @return 一致长度为true
     */
    public static boolean isMatchLength(String str, int length){
        // An empty string returns false before the length comparison. A null string throws here,
        // whereas isMobileNO returns false for null.
        if(!str.isEmpty()){
            if(str.length() == length){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * 判断手机格式是否正确
     * @param mobileNums 手机号
     * @return true:手机号正确
     */
    public static boolean isMobileNO(String mobileNums) {
        // matches() must cover the whole string. That means 1, then 3 to 9, then nine digits:
        // 11 characters in total. For example, "13800000000" passes and "12000000000" fails.
        String telRegex = "[1][3-9]\\d{9}";// "[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // TextUtils.isEmpty returns true for both null and "", so the regex only runs on a
        // non-empty string.
        if (TextUtils.isEmpty(mobileNums))
            return false;
        else
            return mobileNums.matches(telRegex);
    }
}
