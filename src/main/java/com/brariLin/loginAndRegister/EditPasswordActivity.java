/*
 * Collects a new password twice, checks it locally, and posts it with the phone number from the
 * launching intent to the registration or the password-change URL, as chosen by the "type" extra.
 * The server's JSON "result" code picks the outcome. For registration, 1 stores the returned user
 * fields in the "userInfo" preferences, logs into the chat server, opens EditDetailsActivity and
 * closes this screen and the login screen. For password recovery, 1 just closes this screen. Other
 * codes show a toast and leave the form open for another try. The shared progress view is shown
 * before the post and dismissed as each handled response or failure is processed.
 */
package com.brariLin.loginAndRegister;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.common.myview.ProgressView;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class EditPasswordActivity extends BaseActivity implements View.OnClickListener {
	private View backBtn;
	private String type;
	private String phoneNum;
	SharedPreferences sp;
	private String password;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points to this object, so a
	 * newer instance created before an older one is destroyed is not wiped out.
	 */
	public static EditPasswordActivity instance = null;
	ProgressView pView;
	private Button complete;
	SharedPreferences.Editor editor;
	private EditText password1;
	private EditText password2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_password);
		// Created once per activity and reused by show and dismiss for every request.
		pView=new ProgressView(this, "请稍后...");
		Intent intent=getIntent();
		Bundle bundle= intent.getExtras();
		// The launcher must supply extras holding "phoneNum" and "type"; if there are no extras
		// the bundle is null and this call throws.
		phoneNum=bundle.getString("phoneNum");
		// Expected to be "register" or "findPassword"; it drives the header text, the request URL
		// and the success branch.
		type=bundle.getString("type");
		sp=getSharedPreferences("userInfo",MODE_PRIVATE);
		editor=sp.edit();


		instance = this;
		init();
	}

	@Override
	protected void onDestroy() {
		// Guards against clearing a reference that already belongs to a newer instance.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	private void init() {
		password1=(EditText) findViewById(R.id.password1);
		password2=(EditText) findViewById(R.id.password2);
		backBtn = (View) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);
		complete=(Button) findViewById(R.id.complete);
		complete.setOnClickListener(this);

		// Any other type keeps the header text from the layout.
		if(type.equals("register")){
			TextView headTV=(TextView) findViewById(R.id.headTV);
			headTV.setText("填写密码");
		}else if(type.equals("findPassword")){
			TextView headTV=(TextView) findViewById(R.id.headTV);
			headTV.setText("密码重置");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn://返回按钮的点击事件
			this.finish();
			break;
		case R.id.complete://完成按钮的点击事件
			if (judgePassword()) {
				// Read only after validation, so it equals the second field and is 6 to 16
				// characters long.
				password=password1.getText().toString();
				sendMessage();
			}
			break;
		default:
			break;
		}
	}

	public void show(Activity activity) {
		// Cancelling the progress view only logs; the request already sent keeps running and its
		// callback still fires.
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

	/**
	 * The match check runs first, so two short but different entries report only the mismatch.
	 * With "abc12" in both fields the length is 5, so the too-short toast shows and false is
	 * returned; "abc123" in both passes. A length of 17 or more shows the too-long toast.
	 */
	private boolean judgePassword() {
		boolean flag=false;
		if (password1.getText().toString().equals(password2.getText().toString())) {
			if(password1.getText().toString().length()>=6&&password1.getText().toString().length()<=16){
				flag=true;
			}else{
				if(password1.getText().toString().length()<6){
					Toast toast = Toast.makeText(EditPasswordActivity.this, "密码长度过短", Toast.LENGTH_SHORT);
					toast.show();
				}else if(password1.getText().toString().length()>16){
					Toast toast = Toast.makeText(EditPasswordActivity.this, "密码长度过长", Toast.LENGTH_SHORT);
					toast.show();
				}
			}
		}else {
			Toast toast = Toast.makeText(EditPasswordActivity.this, "两次输入不一致，请重新输入", Toast.LENGTH_SHORT);
			toast.show();
		}
		return flag;
	}

	private void sendMessage() {

		String requestUrl = "";
		if(type.equals("register")){
			requestUrl = MyURL.registerURL;
		}else if(type.equals("findPassword")){
			requestUrl = MyURL.changePasswordURL;
		}
		RequestParams params = new RequestParams();
		AsyncHttpClient client = new AsyncHttpClient();
		// Shown before the post so the user sees a wait state until a callback dismisses it.
		show(EditPasswordActivity.this);

		params.put("mobile", phoneNum);
		params.put("password", password);

		client.post(EditPasswordActivity.this, requestUrl, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] args2) {
				System.out.println("args2" + new String(args2));
				try {
					// The body must be a JSON object with an integer "result"; a non-JSON body or
					// a missing key throws JSONException, which the catch below turns into a
					// failure toast.
					JSONObject object = new JSONObject(new String(args2));
					int result = object.getInt("result");

					if (result == 0) {
						Toast toast = Toast.makeText(EditPasswordActivity.this, "注册失败", Toast.LENGTH_SHORT);
						toast.show();
						dismiss(EditPasswordActivity.this);
					} else
						if (result == 1) {

							if(type.equals("register")){

							editor.putBoolean("IS_LOGIN", true);
							// Missing "user", "uid", "user_name" or "avatar_file" throws here,
							// which jumps past the commit below so none of these values are saved
							// to the file.
							editor.putInt("USER_ID", object.getJSONObject("user").getInt("uid"));
							editor.putString("USER_NAME", object.getJSONObject("user").getString("user_name"));
							editor.putString("AVATAR_FILE", object.getJSONObject("user").getString("avatar_file"));

							//环信ID
							editor.putString("MESSAGE_USER_ID", phoneNum);
								// Both branches store the old count plus one: 0 becomes 1 and 3
								// becomes 4.
								if(sp.getInt("COUNT", 0) == 0){
									editor.putInt("COUNT", 1);
								}else{
									editor.putInt("COUNT", sp.getInt("COUNT", 0) + 1);
								}
								// Committed synchronously so the next line reads the
								// MESSAGE_USER_ID just written, which is the phone number.
								editor.commit();

								// The chat login uses the phone number and the new password and
								// runs asynchronously; the toast and screen change below do not
								// wait for it, and a failed login is only logged.
								EMChatManager.getInstance().login(sp.getString("MESSAGE_USER_ID", ""), password, new EMCallBack() {//回调

									@Override
									public void onSuccess() {
										// Group and conversation loading is posted to the UI
										// thread rather than run inside the callback.
										runOnUiThread(new Runnable() {
											public void run() {
												EMGroupManager.getInstance().loadAllGroups();
												EMChatManager.getInstance().loadAllConversations();
												Log.d("main", "登陆聊天服务器成功！");
											}
										});
									}

									@Override
									public void onProgress(int progress, String status) {

									}

									@Override
									public void onError(int code, String message) {
										Log.d("main", "登陆聊天服务器失败！");
									}
								});

							Toast toast = Toast.makeText(EditPasswordActivity.this, "注册成功", Toast.LENGTH_SHORT);
							toast.show();
							//跳转到修改资料界面
							Intent intent=new Intent(EditPasswordActivity.this,EditDetailsActivity.class);
							startActivity(intent);
							EditPasswordActivity.this.finish();
							// Closes the login screen if it is still alive, so going back from the
							// details screen does not return to it.
							if (LoginActivity.instance != null) {
								LoginActivity.instance.finish();
							}
							dismiss(EditPasswordActivity.this);
						}else if(type.equals("findPassword")){
							Toast toast = Toast.makeText(EditPasswordActivity.this, "更改密码成功，请使用新的密码进行登录", Toast.LENGTH_SHORT);
							toast.show();
							dismiss(EditPasswordActivity.this);
							EditPasswordActivity.this.finish();
						}
					}else if(result==2){//关闭注册状态
						Toast toast = Toast.makeText(EditPasswordActivity.this, "关闭注册", Toast.LENGTH_SHORT);
						toast.show();
						dismiss(EditPasswordActivity.this);
					}else if(result==3){//注册方式限定为只接受邀请注册
						Toast toast = Toast.makeText(EditPasswordActivity.this, "只接受邀请注册", Toast.LENGTH_SHORT);
						toast.show();
						dismiss(EditPasswordActivity.this);
					}else if(result==4){//注册方式限定为只接受微信注册
						Toast toast = Toast.makeText(EditPasswordActivity.this, "只接受微信注册", Toast.LENGTH_SHORT);
						toast.show();
						dismiss(EditPasswordActivity.this);
					}else if(result==5){//密码字段不能为空
						Toast toast = Toast.makeText(EditPasswordActivity.this, "请输入密码", Toast.LENGTH_SHORT);
						toast.show();
						dismiss(EditPasswordActivity.this);
					}else if(result==6){//密码长度异常
						Toast toast = Toast.makeText(EditPasswordActivity.this, "密码长度错误", Toast.LENGTH_SHORT);
						toast.show();
						dismiss(EditPasswordActivity.this);
					}else if(result==7){//用户名已被注册
						Toast toast = Toast.makeText(EditPasswordActivity.this, "用户名已存在", Toast.LENGTH_SHORT);
						toast.show();
						dismiss(EditPasswordActivity.this);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast toast = Toast.makeText(EditPasswordActivity.this, "注册失败", Toast.LENGTH_SHORT);
					toast.show();
					dismiss(EditPasswordActivity.this);
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				// Any HTTP or network failure shows the same message whatever the type.
				Toast toast = Toast.makeText(EditPasswordActivity.this, "注册失败", Toast.LENGTH_SHORT);
				toast.show();
				dismiss(EditPasswordActivity.this);
			}



		});
	}

}
