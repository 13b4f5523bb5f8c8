/*
 * Signs a user in, either with a user name and password or through a QQ, Sina Weibo or WeChat
 * account authorized by ShareSDK. Both paths post to MyURL.loginURL with a numeric type: 1 for
 * password, 2 for Weibo, 3 for QQ and 4 for WeChat. On result 1, saveUser writes the returned user
 * object to shared preferences, and the same uid is used to log into the Easemob chat SDK.
 * Third-party results come in through the PlatformActionListener methods, are turned into Handler
 * messages and are handled in handleMessage on the thread that built the handler in onCreate.
 */
package com.brariLin.loginAndRegister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.PersistentCookieStore;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.GlobalVariables;
import com.brariLin.common.data.MyURL;
import com.brariLin.loginAndRegister.thirdParty.OnLoginListener;
import com.brariLin.loginAndRegister.thirdParty.UserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, Handler callback and ShareSDK action listener, so every
 * event it reacts to ends up in a method of this class.
 */
public class LoginActivity extends BaseActivity implements
        View.OnClickListener, Handler.Callback, PlatformActionListener {

    private EditText userName;
    private EditText password;
    private CheckBox rem_pw, auto_login;
    private Button login;
    private TextView back, signUp;
    private Button qq;
    private Button weibo;
    private Button weixin;

    /**
     * Client for the password login; onCreate attaches a PersistentCookieStore to it before any
     * request is sent.
     */
    private AsyncHttpClient client;
    private RequestParams params;


    //第三方登录平台
    private String platformName;
    /**
     * Set by the last third-party button together with platformName. Its stored user id is sent as
     * openid in the server login and is reused as the chat password.
     */
    private Platform myPlatform;

    /**
     * What codes that the ShareSDK callbacks send to handler; only the user-info action produces
     * them.
     */
    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_ERROR = 3;
    private static final int MSG_AUTH_COMPLETE = 4;
    /**
     * Built in onCreate with this activity as callback, so handleMessage runs on that thread even
     * when the listener methods are called from elsewhere.
     */
    private Handler handler;

    /**
     * Lets other classes reach the live login screen; onDestroy clears it only while it still
     * points at this activity.
     */
    public static LoginActivity instance = null;
    private PersistentCookieStore myCookieStore;

    /**
     * Approves every sign-in and sign-up unconditionally, so the check in handleMessage always
     * passes; the same listener is handed to SignUpPage.
     */
    private OnLoginListener signupListener = new OnLoginListener() {
        public boolean onSignin(String platform,HashMap<String, Object> res) {
            return true;
        }
        public boolean onSignUp(UserInfo info) {
            return true;
        }
    };
    /**
     * Guards against duplicate password logins. Sure sets it to 1, and only the failure paths
     * (empty input, result 0, 2 or 3, bad JSON, network failure) reset it to 0. On result 1 it
     * stays at 1 and the screen finishes.
     */
    int loginFlag = 0;

    private ArrayList<JSONObject> Data = new ArrayList<JSONObject>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        handler = new Handler(this);
        super.onCreate(savedInstanceState);
        // ShareSDK is initialized here, before any platform button can be pressed, because onClick
        // calls ShareSDK.getPlatform.
        showSelf(this);
        setContentView(R.layout.login);
        instance = this;
        findViews();
        setListener();
        client = new AsyncHttpClient();
        // The cookie store is attached before the first post, so the login request reads and
        // stores cookies through it.
        myCookieStore = new PersistentCookieStore(this);
        client.setCookieStore(myCookieStore);
    }

    public void findViews() {

        login = (Button) findViewById(R.id.login);
        userName = (EditText) findViewById(R.id.user_name);
        password = (EditText) findViewById(R.id.password);
        back = (TextView) findViewById(R.id.backBtn);
        signUp = (TextView) findViewById(R.id.signup);

        rem_pw = (CheckBox) findViewById(R.id.lg_remember);
        // The remember-password and auto-login boxes stay in the layout but are hidden, and this
        // class never reads their state.
        rem_pw.setVisibility(View.INVISIBLE);
        auto_login = (CheckBox) findViewById(R.id.lg_auto);
        auto_login.setVisibility(View.INVISIBLE);

        qq = (Button)findViewById(R.id.qq);
        weixin = (Button)findViewById(R.id.weixin);
        weibo = (Button)findViewById(R.id.weibo);
    }

    public void setListener() {
        userName.setOnClickListener(this);
        password.setOnClickListener(this);
        login.setOnClickListener(this);
        back.setOnClickListener(this);
        signUp.setOnClickListener(this);
        qq.setOnClickListener(this);
        weibo.setOnClickListener(this);
        weixin.setOnClickListener(this);
        findViewById(R.id.forget_password).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.backBtn://返回
                finish();
                break;
            case R.id.user_name:
                userName.setFocusable(true);
                break;
            case R.id.password:
                password.setFocusable(true);
                break;
            case R.id.signup://注册、
                // Registration and password recovery both open PhoneRegisterActivity. They differ
                // only in the "type" extra that it reads in onCreate.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("type", "register");
                intent.setClass(LoginActivity.this, PhoneRegisterActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.login:
                // Taps are ignored while a password login is pending or after one has succeeded.
                if (loginFlag == 0) {
                    Sure();
                }
                break;
            case R.id.forget_password:
                Intent intent2 = new Intent();
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "findPassword");
                intent2.setClass(LoginActivity.this, PhoneRegisterActivity.class);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;

            case R.id.weibo:
                // Each platform button fills both platformName and myPlatform before authorize,
                // because handleMessage later reads both to build the server request.
                platformName = SinaWeibo.NAME;
                myPlatform = ShareSDK.getPlatform(platformName);
                authorize(myPlatform);
                break;
            case R.id.qq:
                platformName = QQ.NAME;
                myPlatform = ShareSDK.getPlatform(platformName);
                authorize(myPlatform);
                break;
            case R.id.weixin:
                platformName = Wechat.NAME;
                myPlatform = ShareSDK.getPlatform(platformName);
                System.out.println("调用微信");
                authorize(myPlatform);
                break;
        }
    }


    /**
     * Password login. If either field is empty, only a toast is shown. Otherwise it posts
     * user_name, password and type 1 and acts on the integer "result": 0 means general failure, 2
     * unknown user, 3 wrong password and 1 success with a "user" object.
     */
    public void Sure() {

        loginFlag = 1;
        params = new RequestParams();

        if (!userName.getText().toString().equals("") && !password.getText().toString().equals("")) {
            show();
            params.put("user_name", userName.getText().toString());
            params.put("password", password.getText().toString());
            params.put("type", 1);
            client.post(this, MyURL.loginURL, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    System.out.println("args2" + new String(bytes));
                    try {
                        JSONObject json = new JSONObject(new String(bytes));
                        int result = json.getInt("result");
                        if (result == 0) {
                            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                            loginFlag = 0;
                        } else if (result == 2) {
                            Toast.makeText(LoginActivity.this, "用户不存在", Toast.LENGTH_SHORT).show();
                            loginFlag = 0;
                        } else if (result == 3) {
                            Toast.makeText(LoginActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
                            loginFlag = 0;
                        } else if (result == 1) {
                            // The server's uid becomes the chat account name, and the typed
                            // password becomes the chat password.
                            final JSONObject userData = json.getJSONObject("user");
                            final String uid = userData.getString("uid");

                            //获取easemob服务器用户权限
                            EMChatManager.getInstance().login(uid, LoginActivity.this.password.getText().toString(), new EMCallBack() {//回调
                                @Override
                                public void onSuccess() {
                                    // The credentials are stored in MyApplication only after the
                                    // chat server accepts them.
                                    MyApplication.getInstance().setUserName(uid);
                                    MyApplication.getInstance().setPassword(LoginActivity.this.password.getText().toString());
                                    try {
                                        // ** 第一次登录或者之前logout后再登录，加载所有本地群和会话
                                        // ** manually load all local groups and
                                        // conversations in case we are auto login
                                        EMChatManager.getInstance().loadAllLocalGroups();
                                        EMChatManager.getInstance().loadAllConversations();
                                        // 处理好友和群组
                                        EMGroupManager.getInstance().loadAllGroups();
                                    } catch (Exception e) {
                                        // If loading groups or conversations fails, the app
                                        // session is logged out again. The logout and toast go
                                        // through runOnUiThread so the toast is shown from the UI
                                        // thread.
                                        e.printStackTrace();
                                        // 取好友或者群聊失败，不让进入主页面
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                MyApplication.getInstance().logout();
                                                Toast.makeText(getApplicationContext(), "登录失败", 0).show();
                                            }
                                        });
                                        return;
                                    }
                                }

                                @Override
                                public void onProgress(int progress, String status) {
                                }

                                @Override
                                public void onError(int code, String message) {
                                    // A chat login failure is only logged; the app login below is
                                    // saved regardless.
                                    Log.d("main", "登陆聊天服务器失败！");
                                }
                            });
                            // These run right after the chat login is started, not inside its
                            // callback. The user is saved, the nickname pushed and the screen
                            // closed whether or not the chat login later succeeds.
                            saveUser(userData);
                            EMChatManager.getInstance().updateCurrentUserNick(MyApplication.currentUserNick.trim());
                            finish();
                        }

                    } catch (JSONException e) {
                        // Malformed JSON, or a missing key read here or in saveUser, re-enables
                        // the login button without closing the screen.
                        e.printStackTrace();
                        loginFlag = 0;
                    }
                    // Closes the progress dialog from show() after any result code or JSON error.
                    dismiss();
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // On a network or HTTP failure the button is re-enabled so the user can retry.
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    dismiss();
                    loginFlag = 0;
                }


            });

        } else {
            // Nothing is posted; the button is re-enabled at once.
            Toast.makeText(this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
            loginFlag = 0;
        }
    }


    /**
     * Starts authorization for the chosen platform and requests its user info. The outcome arrives
     * later through onComplete, onError or onCancel on this activity. A null platform only logs
     * and returns.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            System.out.println("platform是空的");
            return;
        } else {
            plat.setPlatformActionListener(this);
            // QQ使用SSO授权，其他平台关闭SSO授权
            if (plat.getName().equals(QQ.NAME)) {
                plat.SSOSetting(false);
            } else {
                plat.SSOSetting(true);
            }
            // The callbacks below react only when their action is ACTION_USER_INFOR, the action
            // this call reports.
            plat.showUser(null);// 授权并获取用户信息
            System.out.println("platform不是空的");
        }
    }


    /**
     * Only user-info completions are forwarded. The platform name and the field map travel in
     * msg.obj as a two-element Object array, which handleMessage unpacks in the same order.
     */
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

        System.out.println("action的值是+++++++++++++++++" + action);
        System.out.println("userInfo的值是+++++++++++++++++" + Platform.ACTION_USER_INFOR);
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = new Object[]{platform.getName(), res};
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Error and cancel are forwarded to the handler only for the user-info action, while the
        // throwable is printed for any action.
        if (i == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_ERROR);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (i == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A completed authorization asks the server whether the platform's user id is already
        // bound to an account. Result 1 logs in as that account; any other result sends the user
        // to ThirdPartyPhoneActivity to link a phone number.
        switch (msg.what) {
            case MSG_AUTH_ERROR: {
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_CANCEL: {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_COMPLETE: {
                System.out.println("授权成功！！！！！！");
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
                Object[] objs = (Object[]) msg.obj;
                String platform = (String) objs[0];
                @SuppressWarnings("unchecked")
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];

                if (signupListener != null && signupListener.onSignin(platform, res)) {
                    params = new RequestParams();
                    // Replaces the client from onCreate with a new one that has no cookie store
                    // set.
                    client = new AsyncHttpClient();
                    // Maps the platform to the server's login type, comparing platformName with
                    // literal names. For example, "Wechat" gives 4, sent as the string "4". A name
                    // that matches none of the three literals leaves -1.
                    int type = -1;
                    if (platformName.equals("QQ"))
                        type = 3;
                    if (platformName.equals("SinaWeibo"))
                        type = 2;
                    if (platformName.equals("Wechat"))
                        type = 4;
                    // The platform's stored user id is the openid the server looks up. Below, it
                    // is also used as the chat password.
                    params.put("openid", myPlatform.getDb().getUserId());
                    params.put("type", type + "");

                    client.post(this, MyURL.loginURL, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            System.out.println("args2" + new String(responseBody));
                            try {
                                final JSONObject json = new JSONObject(new String(responseBody));
                                int result = json.getInt("result");
                                if (result == 1) {
                                    final JSONObject userData = json.getJSONObject("user");
                                    final String uid = userData.getString("uid");
                                    //获取easemob服务器用户权限
                                    EMChatManager.getInstance().login(uid, myPlatform.getDb().getUserId(), new EMCallBack() {//回调
                                        @Override
                                        public void onSuccess() {
                                            // The uid and openid are stored as the app's chat
                                            // credentials only after the chat server accepts them.
                                            MyApplication.getInstance().setUserName(uid);
                                            MyApplication.getInstance().setPassword(myPlatform.getDb().getUserId());
                                            try {
                                                // ** 第一次登录或者之前logout后再登录，加载所有本地群和会话
                                                // ** manually load all local groups and
                                                // conversations in case we are auto login
                                                EMChatManager.getInstance().loadAllLocalGroups();
                                                EMChatManager.getInstance().loadAllConversations();
                                                // 处理好友和群组
                                                EMGroupManager.getInstance().loadAllGroups();
                                            } catch (Exception e) {
                                                // As in password login, a failure to load groups or
                                                // conversations logs the app out again and shows a
                                                // toast from the UI thread.
                                                e.printStackTrace();
                                                // 取好友或者群聊失败，不让进入主页面
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        MyApplication.getInstance().logout();
                                                        Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                                return;
                                            }
                                        }

                                        @Override
                                        public void onProgress(int progress, String status) {
                                        }

                                        @Override
                                        public void onError(int code, String message) {
                                            Log.d("main", "登陆聊天服务器失败！");
                                        }
                                    });
                                    // Saving the user, setting the globals and opening SignUpPage
                                    // happen right after the chat login is started, not in its
                                    // callback.
                                    saveUser(userData);
                                    // These globals are set only on this third-party success path,
                                    // not by password login.
                                    GlobalVariables.isExit = 1;
                                    GlobalVariables.confirmedUsername = userData.getString("user_name");
                                    SignUpPage signupPage = new SignUpPage();
                                    signupPage.setOnLoginListener(signupListener);
                                    signupPage.setPlatform(platformName);
                                    // SignUpPage receives the always-approving listener and the
                                    // platform name. This activity is not finished here.
                                    signupPage.show(LoginActivity.this, null);
                                } else {

                                    // Any result other than 1 is treated as an account not yet
                                    // bound, and platformName is passed on for the phone-linking
                                    // screen.
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("platformName", platformName);
                                    intent.putExtras(bundle);
                                    intent.setClass(LoginActivity.this, ThirdPartyPhoneActivity.class);
                                    startActivity(intent);
                                    // After the hand-off, ShareSDK is told to remove cookies on
                                    // authorization and is then stopped.
                                    ShareSDK.removeCookieOnAuthorize(true);
                                    ShareSDK.stopSDK();
                                }

                            } catch (JSONException e) {
                                // A malformed response is only printed: no toast is shown and no
                                // screen change happens.
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                            System.out.println("参数是：：：" + params);
                            // On a network or HTTP failure only a toast is shown; the
                            // authorization state in myPlatform is left as it is.
                            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
            break;
        }
        // Returning false for every message lets the Handler fall through to its own
        // handleMessage, which does nothing on a plain Handler.
        return false;
    }


    /**
     * 记录登录的用户 (the "userInfo" preferences the older screens read)
     */
    private void saveUser(JSONObject user) throws JSONException {
        // Every key is read before commit. If any key is missing, a JSONException propagates to
        // the caller and the commit below is not reached.
        GlobalVariables.USER_ID = user.getInt("uid");
        MyApplication.editor.putBoolean("IS_LOGIN", true);
        MyApplication.editor.putInt("USER_ID", GlobalVariables.USER_ID);
        MyApplication.editor.putString("USER_NAME", user.getString("user_name"));
        MyApplication.editor.putString("AVATAR_FILE", user.getString("avatar_file"));
        MyApplication.editor.putString("SEX", user.getString("sex"));
        MyApplication.editor.putString("PROVINCE", user.getString("province"));
        MyApplication.editor.putString("CITY", user.getString("city"));
        MyApplication.editor.putString("NAME", user.getString("name"));
        // uid is read as an int for USER_ID and as a string for MESSAGE_USER_ID.
        MyApplication.editor.putString("MESSAGE_USER_ID", user.getString("uid"));
        // Counts logins from the stored value, so a first login stores 1 and a third stores 3.
        MyApplication.editor.putInt("COUNT", MyApplication.sp.getInt("COUNT", 0) + 1);
        // A single commit writes all the fields put above.
        MyApplication.editor.commit();
    }

    /**
     * 初始化分享
     */
    public void showSelf(Context context) {
        initSDK(context);
    }

    private void initSDK(Context context) {
        ShareSDK.initSDK(context);
    }

}
