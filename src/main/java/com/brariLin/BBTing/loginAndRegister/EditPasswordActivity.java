/*
 * Lets the user set a password after the phone-number step, for either registration or password
 * reset, as chosen by the "type" extra. onCreate reads the "phoneNum" and "type" extras, and init
 * wires the buttons and sets the title. onClick validates the two entries with judgePassword, then
 * sendMessage posts mobile and password to the URL that matches the type. The server's "result"
 * code decides the outcome. A successful registration also logs into the chat SDK, stores the
 * user, opens EditDetailsActivity and finishes both this screen and LoginActivity.
 */
package com.brariLin.BBTing.loginAndRegister;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.application.BaseActivity;
import com.brariLin.BBTing.application.MyApplication;
import com.brariLin.BBTing.application.util.SharedPreUtil;
import com.brariLin.BBTing.application.util.UserInfo;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.BBTing.common.AsyncHttp.RequestParams;
import com.brariLin.BBTing.common.data.MyURL;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/** 修改密码
 */
public class EditPasswordActivity  extends BaseActivity implements View.OnClickListener {

    private EditText password1;
    private EditText password2;
    private View backBtn;
    private Button complete;
    private String phoneNum;
    private String  password;
    private String type;
    /**
     * Set in onCreate to the most recently created instance; it is public and static, so any class
     * can reach it.
     */
    public static EditPasswordActivity instance = null;

    @Override
         protected void onCreate(Bundle savedInstanceState) {
             super.onCreate(savedInstanceState);
             setContentView(R.layout.activity_edit_password);
        // Both extras are expected: with no extras the bundle is null and getString throws, and a
        // null "type" makes init throw at type.equals.
        Bundle bundle = getIntent().getExtras();
        phoneNum = bundle.getString("phoneNum");
        type = bundle.getString("type");
        instance = this;
        init();
     }

    private void init() {
        password1 = (EditText) findViewById(R.id.password1);
        password2 = (EditText) findViewById(R.id.password2);
        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
        complete = (Button) findViewById(R.id.complete);
        complete.setOnClickListener(this);

        // Any other type value leaves the layout's title text unchanged.
        if (type.equals("register")){
            ((TextView)findViewById(R.id.headTV)).setText("填写密码");
        }  else if (type.equals("findPassword")){
            ((TextView)findViewById(R.id.headTV)).setText("密码重置");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.backBtn:
                finish();
                break;
            case R.id.complete: //完成
                // password is captured only after validation passes, so sendMessage posts a value
                // that matched in both boxes and is 6 to 16 characters long.
                if (judgePassword()){
                    password = password1.getText().toString();
                    sendMessage();
                }
                break;
        }
    }

    /**
     * Checks equality first and length second, and shows one toast for the first rule that fails.
     * Examples: "abc" typed twice fails as too short; "abcdef" and "abcdeg" fail as mismatched
     * even though both are 6 characters; 16 identical characters pass, and 17 fail as too long.
     */
    private boolean judgePassword() {
        boolean isOK = false;
        if (password1.getText().toString().equals( password2.getText().toString())){

            if ((password1.getText().toString().length() >= 6)
                    && (password1.getText().toString().length() <= 16)){
                isOK = true;
            } else if ( password1.getText().toString().length() < 6){
                Toast.makeText(this, "密码长度过短", Toast.LENGTH_SHORT).show();
            } else if (password1.getText().toString().length() > 16){
                Toast.makeText(this, "密码长度过长", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this,"两次输入不一致，请重新输入",Toast.LENGTH_SHORT).show();
        }

        return isOK;
    }

    private void sendMessage() {
        String url="";
        if (type.equals("register")){   //注册
            url = MyURL.registerURL;
        } else  if(type.equals("findPassword")){  //找回密码
            url = MyURL.changePasswordURL;
        }

        final RequestParams params = new RequestParams();
        final AsyncHttpClient httpclient = new AsyncHttpClient();
        // Result codes 0 and 2 to 7, both result-1 branches, the JSON error path and onFailure
        // each call dismiss() after this show().
        show();
        params.put("mobile" ,phoneNum );
        params.put("password" , password);
        System.out.println("密码的参数是: mobile=" + phoneNum);
        httpclient.post(this, url , params ,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                System.out.println("args2"+new String(bytes));
                try {
                    JSONObject jsonObject = new JSONObject(new String(bytes));
                    // A missing "result" key throws JSONException and falls into the catch, which
                    // reports failure; a result outside 0 to 7 matches no branch, so nothing is
                    // shown.
                    int result = jsonObject.getInt("result");
                    if (result == 0){
                        Toast.makeText(EditPasswordActivity.this ,"注册失败",Toast.LENGTH_SHORT).show();
                        dismiss();
                    }  else if (result ==1){

                        if (type.equals("register")){

                        // The "user" object is read only for registration; UserInfo parses it and
                        // supplies the uid used as the chat login name together with the typed
                        // password.
                        JSONObject userJson = jsonObject.getJSONObject("user");
                        final UserInfo userInfo=new UserInfo(userJson);

                        // 调用sdk登录方法
                        EMChatManager.getInstance().login(userInfo.getUid(), password, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                // 登陆成功，保存用户名密码
                                MyApplication.getInstance().setUserName(userInfo.getUid());
                                MyApplication.getInstance().setPassword(password);

                                // Any exception while loading groups, conversations or contacts
                                // triggers a logout through MyApplication. The toast and logout
                                // are posted with runOnUiThread, so they run on the main thread
                                // whatever thread runs this callback.
                                try {
                                    // 加载所有本地群和会话
                                    EMChatManager.getInstance().loadAllLocalGroups();
                                    EMChatManager.getInstance().loadAllConversations();
                                    processContactsAndGroups();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // 加载群组或会话失败，退出登录
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            MyApplication.getInstance().logout();
                                            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                            }

                            // A chat login error is only logged; the registration flow below has
                            // already continued.
                            @Override
                            public void onError(int code, String message) {
                                Log.d("main", "登陆聊天服务器失败！");
                            }
                        });
                        // The chat login is asynchronous. The user is therefore saved,
                        // EditDetailsActivity started and this screen finished without waiting for
                        // the login callbacks.
                        SharedPreUtil.getInstance().putUser(userInfo);

                        dismiss();
                        Toast.makeText(EditPasswordActivity.this ,"注册成功",Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(EditPasswordActivity.this ,EditDetailsActivity.class));
                        finish();
                        // The null check skips this when LoginActivity's static instance is unset.
                        if (LoginActivity.instance != null){
                            LoginActivity.instance.finish();
                        }
                    }  // if ( type.equals("register"))
                        else if (type.equals("findPassword")){
                            // A reset does not log in; the user is sent back with a toast asking
                            // them to sign in with the new password.
                            Toast.makeText(EditPasswordActivity.this ,"更改密码成功，请使用新的密码进行登录",Toast.LENGTH_SHORT).show();
                            dismiss();
                            finish();
                        }
                    }  else if (result ==2){
                        Toast.makeText(EditPasswordActivity.this ,"关闭注册",Toast.LENGTH_SHORT).show();
                        dismiss();
                    }  else if (result ==3){
                        Toast.makeText(EditPasswordActivity.this ,"只接受邀请注册",Toast.LENGTH_SHORT).show();
                        dismiss();
                    }  else if (result ==4){
                        Toast.makeText(EditPasswordActivity.this ,"只接受微信注册",Toast.LENGTH_SHORT).show();
                        dismiss();
                    }  else if (result ==5){
                        Toast.makeText(EditPasswordActivity.this ,"请输入密码",Toast.LENGTH_SHORT).show();
                        dismiss();
                    }  else if (result ==6){
                        Toast.makeText(EditPasswordActivity.this ,"密码长度错误",Toast.LENGTH_SHORT).show();
                        dismiss();
                    }  else if (result ==7){
                        Toast.makeText(EditPasswordActivity.this ,"用户名已存在",Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(EditPasswordActivity.this ,"注册失败",Toast.LENGTH_SHORT).show();
                    dismiss();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Any HTTP failure shows the same toast for both the register and findPassword
                // types.
                Toast.makeText(EditPasswordActivity.this ,"注册失败",Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });

    }
}
