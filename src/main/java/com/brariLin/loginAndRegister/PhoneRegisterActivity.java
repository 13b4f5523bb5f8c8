/*
 * Collects a phone number for registration or for password recovery, as chosen by the "type" extra
 * that the launching screen passes. On submit the number must be 11 characters and match the
 * mobile pattern. For registration the server is first asked whether the number is already taken,
 * and only a free number goes on. Recovery skips that check. Both paths open
 * VerificationCodeActivity with "phoneNum" and "type" extras.
 */
package com.brariLin.loginAndRegister;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneRegisterActivity extends BaseActivity implements View.OnClickListener {

    private String type;
    private EditText inputPhoneEt; // 获取输入的手机号码的控件
    private Button commitBtn;
    private View backBtn;
    private AsyncHttpClient client;
    private RequestParams params;
    /**
     * Lets other classes reach the live screen; onDestroy clears it only while it still points at
     * this activity.
     */
    public static PhoneRegisterActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        Bundle bundle = this.getIntent().getExtras();
        // Expected to be "register" or "findPassword". Any other value leaves the default title,
        // and submit does nothing after validation.
        type = bundle.getString("type");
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
        backBtn = (View) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
        // 判断标志位
        if (type.equals("register")) {
            TextView headTV = (TextView) findViewById(R.id.headTV);
            headTV.setText("手机号注册");
        } else if (type.equals("findPassword")) {
            TextView headTV = (TextView) findViewById(R.id.headTV);
            headTV.setText("找回密码");
        }

    }

    @Override
    public void onClick(View v) {
        // The number is read on every click, even for the back button, but it is used only by the
        // submit branch.
        String phoneNum = inputPhoneEt.getText().toString();
        Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.login_commit_btn:
                // Validation shows its own error toast, so a bad number simply ends the click
                // here.
                if (judgePhoneNums(phoneNum)) {
                    // 判断标志位
                    if (type.equals("register")) {
                        // 判断手机号码是否存在
                        judgePhoneNumExit();
                    } else if (type.equals("findPassword")) {
                        intent = new Intent();
                        bundle = new Bundle();
                        bundle.putString("phoneNum", inputPhoneEt.getText().toString());
                        bundle.putString("type", type);
                        intent.putExtras(bundle);
                        intent.setClass(PhoneRegisterActivity.this, VerificationCodeActivity.class);
                        startActivity(intent);
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key closes this screen, the same as the back button in the layout.
        finish();
    }


    /**
     * 判断手机号码是否存在
     */
    private void judgePhoneNumExit() {

        // Posts the number as "mobile". Result 0 means unregistered and continues to verification,
        // 1 means already registered and 2 means missing parameters. Bad JSON and network failure
        // each show a retry toast.
        params = new RequestParams();
        client = new AsyncHttpClient();
        show();
        params.put("mobile", inputPhoneEt.getText().toString());
        client.post(this, MyURL.bbtJudgePhoneURL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                System.out.println("args2" + new String(responseBody));
                try {

                    JSONObject json = new JSONObject(new String(responseBody));
                    int result = json.getInt("result");

                    if (result == 0) {
                        dismiss();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("phoneNum", inputPhoneEt.getText().toString());
                        bundle.putString("type", type);
                        intent.putExtras(bundle);
                        intent.setClass(PhoneRegisterActivity.this, VerificationCodeActivity.class);
                        startActivity(intent);

                    } else if (result == 1) {
                        Toast.makeText(PhoneRegisterActivity.this, "手机号已注册", Toast.LENGTH_SHORT).show();
                        dismiss();
                    } else if (result == 2) {
                        Toast.makeText(PhoneRegisterActivity.this, "参数不足", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(PhoneRegisterActivity.this, "请重试", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(PhoneRegisterActivity.this, "请重试", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });


    }


    /**
     * Both checks must pass. For example, "13812345678" passes, "12812345678" fails the pattern on
     * its second digit and "1381234567" fails the length; each failure shows the input-error
     * toast.
     */
    private boolean judgePhoneNums(String phoneNums) {
        boolean result = true;
        if (isMatchLength(phoneNums, 11) && isMobileNO(phoneNums)) {
            result = true;
        } else {
            result = false;
            Toast.makeText(PhoneRegisterActivity.this, "手机号码输入有误！", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * 判断一个字符串的位数
     */
    public static boolean isMatchLength(String str, int length) {
        // An empty string is rejected before any length comparison.
        if (str.isEmpty()) {
            return false;
        } else {
            return str.length() == length ? true : false;
        }
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobileNums) {/*
         * 第一位必定为1，第二位必定为3～9中的一个，其他位置的可以为0-9
		 */
        String telRegex = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // matches() needs the whole string to fit, so the pattern's 1 + 1 + 9 digits already imply
        // 11 characters. TextUtils.isEmpty returns false here for both null and empty input before
        // the regex runs.
        if (TextUtils.isEmpty(mobileNums))
            return false;
        else
            return mobileNums.matches(telRegex);
    }
}
