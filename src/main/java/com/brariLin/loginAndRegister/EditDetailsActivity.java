/*
 * Lets a user complete or edit their profile: it fills the form from the "userInfo"
 * SharedPreferences, picks a location through a dialog with two linked spinners, and changes the
 * avatar by camera or gallery, uploading the chosen image at once through UploadFile. Save posts
 * the nickname, sex, real name and location to MyURL.extendRgsterURL. On result 1 it writes the
 * same values back to the preferences and calls setNewAvatar on every screen whose static instance
 * is set, then finishes itself and LoginActivity. The preferences must be opened before findViews
 * runs, because findViews reads them. The progress dialog opened by show() is closed through
 * dismiss() in each branch of the response handling.
 */
package com.brariLin.loginAndRegister;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.common.myview.ProgressView;
import com.brariLin.homePage.HomePageActivity;
import com.brariLin.netUtil.UploadFile;
import com.brariLin.user.EditInfoActivity;
import com.brariLin.user.UserInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity handles clicks from its own views through onClick. It implements Handler.Callback
 * so that handleMessage can reload the icon from picturePath.
 */
public class EditDetailsActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {

    private CircleImageView userIcon;
    private ImageView getPhoto;
    private EditText userName;
    /**
     * myProvince and myCity hold the values currently shown in the dialog's spinners. They are
     * only copied into paramProvince and paramCity when the user confirms the dialog with the sure
     * button.
     */
    private String myProvince;
    private Spinner province;
    private Spinner city;
    private String myCity;
    private EditText realName;
    private RadioGroup radioGroup;
    private RadioButton radioButtonMale;
    private RadioButton radioButtonFemale;
    private TextView location;
    private TextView save;
    private TextView skip;
    /**
     * These hold the location that will be sent on save. findViews seeds them from the stored
     * preferences, so an untouched location is still submitted.
     */
    private String paramProvince;
    private String paramCity;
    /**
     * This progress dialog is shown while the profile POST is in flight and is closed by dismiss()
     * in every response branch.
     */
    private ProgressView pView;
    private static final int SHOW_PROGRESS_DIALOG = 1;
    /**
     * The "userInfo" preferences are both the source of the values shown in the form and the place
     * a successful save writes to. The single editor is reused by the success handler.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    private static final int LOAD_USER_ICON = 2;
    private static final int MSG_SHOW_TOAST = 3;
    private AsyncHttpClient client;
    private RequestParams params;

    /**
     * Absolute path of the file the camera writes into. It stays null when external storage is not
     * mounted, and openCamera refuses to start in that case.
     */
    private String picturePath;
    private static final int INTENT_ACTION_PICTURE = 0;
    private static final int INTENT_ACTION_CAREMA = 1;
    private static final int INTENT_ACTION_CROP = 2;
    private static final String PICTURE_NAME = "userIcon.jpg";
    /**
     * Set in onCreate so that the response callback and other screens can reach this screen and
     * call setNewAvatar on it.
     */
    public static EditDetailsActivity instance = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pView = new ProgressView(this, "请稍后...");
        setContentView(R.layout.activity_edit_details);
        instance = this;
        // The preferences and the editor must exist before findViews, because findViews reads the
        // stored profile and location from sp.
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        editor = sp.edit();
        findViews();
    }

    /**
     * Re-reads every profile field from the preferences into the form. The save handler calls this
     * after committing, so the form shows what was stored rather than what was typed. If USER_NAME
     * or NAME was typed empty, the old value stays in the preferences and reappears here.
     */
    public void setNewAvatar() {
        //头像变化
        ImageLoader.getInstance().displayImage(sp.getString("AVATAR_FILE",""), userIcon);
        //用户昵称变化
        userName.setText(sp.getString("USER_NAME", ""));
        //用户性别变化
        if(sp.getString("SEX", "1").equals("1")){
            radioButtonMale.setChecked(true);
        }else{
            radioButtonFemale.setChecked(true);
        }
        //用户位置变化
        location.setText(sp.getString("PROVINCE", "内蒙古") + sp.getString("CITY", "呼和浩特"));
        //用户真实姓名
        realName.setText(sp.getString("NAME", "匿名"));
    }

    /**
     * Binds the views and makes this activity their click listener. It then fills the form from
     * the preferences and prepares the file the camera will write to.
     */
    private void findViews() {
        // These start empty and are only filled by the spinner listeners once the location dialog
        // has been opened.
        myProvince = "";
        myCity = "";
        // Seeding these from the preferences means that a save without opening the location dialog
        // resends the stored location. It also keeps both values non-empty unless an empty string
        // was stored.
        paramProvince = sp.getString("PROVINCE", "内蒙古");
        paramCity = sp.getString("CITY", "呼和浩特");
        userIcon = (CircleImageView) findViewById(R.id.user_icon);
        getPhoto = (ImageView) findViewById(R.id.get_photo);
        userName = (EditText) findViewById(R.id.user_name);
        realName = (EditText) findViewById(R.id.real_name);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioButtonMale = (RadioButton) findViewById(R.id.radio_button_male);
        radioButtonFemale = (RadioButton) findViewById(R.id.radio_button_female);
        location = (TextView) findViewById(R.id.location);
        save = (TextView) findViewById(R.id.save);
        skip = (TextView) findViewById(R.id.skip);
        userIcon.setOnClickListener(this);
        getPhoto.setOnClickListener(this);
        radioGroup.setOnClickListener(this);
        radioButtonMale.setOnClickListener(this);
        radioButtonFemale.setOnClickListener(this);
        location.setOnClickListener(this);
        save.setOnClickListener(this);
        skip.setOnClickListener(this);
        //显示用户头像
        ImageLoader.getInstance().displayImage(sp.getString("AVATAR_FILE",""), userIcon);
        //显示用户昵称
        userName.setText(sp.getString("USER_NAME", ""));
        //显示用户性别
        if(sp.getString("SEX", "1").equals("1")){
            radioButtonMale.setChecked(true);
        }else{
            radioButtonFemale.setChecked(true);
        }
        //显示用户本地
        location.setText(sp.getString("PROVINCE", "内蒙古") + sp.getString("CITY", "呼和浩特"));
        //显示真实姓名
        realName.setText(sp.getString("NAME", "匿名"));

        // The camera target is only prepared when external storage is mounted. Otherwise
        // picturePath stays null, and openCamera shows a toast instead of launching the camera.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String thumPicture = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BBTing/download";
            File pictureParent = new File(thumPicture);
            File pictureFile = new File(pictureParent, PICTURE_NAME);
            // The directory and an empty file are created in advance so the camera has an existing
            // target. A failure to create the file is only printed, and picturePath is set either
            // way.
            if (!pictureParent.exists())
                pictureParent.mkdirs();
            try {
                if (!pictureFile.exists())
                    pictureFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The same path is reused for every photo, so each new camera capture overwrites the
            // previous one.
            picturePath = pictureFile.getAbsolutePath();
            Log.e("picturePath ==>>", picturePath);
        } else {
            Log.e("change user icon ==>>", "there is not sdcard!");
        }
    }

    @Override
    public void onClick(View v) {
        // The avatar and the camera icon open the same source-choice dialog. Skip goes to the home
        // screen and finishes this one without sending or storing anything.
        switch (v.getId()) {
            case R.id.location:
                showDialogProvince();
                break;
            case R.id.user_icon:
                showChangeIconDialog();
                break;
            case R.id.get_photo:
                showChangeIconDialog();
                break;
            case R.id.save:
                sendMyInfo();
                break;
            case R.id.skip:
                startActivity(new Intent(this, HomePageActivity.class));
                finish();
                break;
        }
    }

    /**
     * Builds a fresh request on each save and posts it. Only uid is always present; every other
     * field is added only when it has a usable value. If USER_ID is missing, uid is sent as -1.
     */
    private void sendMyInfo() {
        params = new RequestParams();
        client = new AsyncHttpClient();
        // The progress dialog is shown before the request is built and sent. The callbacks below
        // are responsible for closing it.
        show();
        params.put("uid", sp.getInt("USER_ID", -1));
        String user_name = sp.getString("USER_NAME", "");
        // The nickname is sent only when it is non-empty and differs from the stored USER_NAME.
        // For example, if the stored name is "abc" and the field still reads "abc", user_name is
        // left out of the request.
        if (!userName.getText().toString().equals("")
                && !userName.getText().toString().equals(user_name)) {
            params.put("user_name", userName.getText().toString());
        }
        // Female is sent as 2 and male as 1. If neither button is checked, no sex parameter is
        // sent at all.
        if (radioButtonFemale.isChecked()) {
            params.put("sex", 2);
        } else if (radioButtonMale.isChecked()) {
            params.put("sex", 1);
        }
        if (!realName.getText().toString().equals("")) {
            params.put("name", realName.getText().toString());
        }
        // The location comes from the preferences or from the last confirmed dialog, and each part
        // is skipped only if it is an empty string.
        if (!paramProvince.equals("")) {
            params.put("province", paramProvince);
        }
        if (!paramCity.equals("")) {
            params.put("city", paramCity);
        }
        System.out.println("详细信息的参数是:" + params);
        // The response body is expected to be a JSON object with an integer "result". Both the
        // success and failure callbacks close the progress dialog, except for result values
        // outside 0–9.
        client.post(this, MyURL.extendRgsterURL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                System.out.println("修改成功后得到的参数是" + new String(responseBody));
                try {
                    // A body that is not JSON, or that lacks "result", falls into the catch below,
                    // which shows the retry toast and closes the dialog.
                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    // Result 1 is success, and 0 and 2 through 9 each show their own message. Any
                    // other value leaves the progress dialog showing.
                    int result = jsonObject.getInt("result");
                    if (result == 0) {
                        Toast.makeText(instance, "完善个人信息失败", Toast.LENGTH_SHORT).show();
                        EditDetailsActivity.this.dismiss();
                    } else if (result == 1) {
                        Toast.makeText(instance, "完善个人信息成功", Toast.LENGTH_SHORT).show();
                        // The home screen is started before the values are stored and this screen
                        // finishes.
                        startActivity(new Intent(instance, HomePageActivity.class));
                        // The nickname and the real name are only overwritten when non-empty, so
                        // clearing a field keeps the old stored value. SEX is written as "2"
                        // whenever male is not checked. This differs from the request, which
                        // leaves sex out when neither button is checked.
                        if (!userName.getText().toString().equals("")) {
                            editor.putString("USER_NAME", userName.getText().toString());
                        }
                        if (radioButtonMale.isChecked()) {
                            editor.putString("SEX", "1");
                        } else {
                            editor.putString("SEX", "2");
                        }
                        // The confirmed location is stored even when it was not sent because it
                        // was empty.
                        editor.putString("PROVINCE", paramProvince);
                        editor.putString("CITY", paramCity);
                        if (!realName.getText().toString().equals("")) {
                            editor.putString("NAME", realName.getText().toString());
                        }
                        // commit() writes synchronously, so the setNewAvatar calls that follow
                        // read the new values from the preferences.
                        editor.commit();
                        //对其他界面中如果有修改过个人信息的，直接修改，直接显示
                        if (EditDetailsActivity.instance != null){
                            EditDetailsActivity.instance.setNewAvatar();
                        }
                        //修改详细信息
                        if (EditInfoActivity.instance != null){
                            EditInfoActivity.instance.setNewAvatar();
                        }
                        //用户信息显示
                        if (UserInfoActivity.instance != null){
                            UserInfoActivity.instance.setNewAvatar();
                        }
                        //主界面显示
                        if (HomePageActivity.instance != null){
                            HomePageActivity.instance.setNewAvatar();
                        }
                        // Finishing this screen and the login screen after starting the home
                        // screen removes both of them from the back stack.
                        EditDetailsActivity.this.finish();
                        if (LoginActivity.instance != null) {
                            LoginActivity.instance.finish();
                        }
                        // The dialog is dismissed after finish(). The activity is still reachable
                        // here, so the progress view can be closed.
                        EditDetailsActivity.this.dismiss();
                    } else if (result == 2) {
                        Toast.makeText(EditDetailsActivity.this, "参数不足", Toast.LENGTH_SHORT).show();
                        EditDetailsActivity.this.dismiss();
                    } else if (result == 3) {
                        Toast.makeText(EditDetailsActivity.this, "用户不存在", Toast.LENGTH_SHORT).show();
                        EditDetailsActivity.this.dismiss();
                    } else if (result == 4) {
                        Toast.makeText(EditDetailsActivity.this, "请输入用户名", Toast.LENGTH_SHORT).show();
                        EditDetailsActivity.this.dismiss();
                    } else if (result == 5) {
                        Toast.makeText(EditDetailsActivity.this, "用户名不能使纯数字", Toast.LENGTH_SHORT).show();
                        EditDetailsActivity.this.dismiss();
                    } else if (result == 6) {
                        Toast.makeText(EditDetailsActivity.this, "用户名长度错误", Toast.LENGTH_SHORT).show();
                        EditDetailsActivity.this.dismiss();
                    } else if (result == 7) {
                        Toast.makeText(EditDetailsActivity.this, "用户名不合法", Toast.LENGTH_SHORT).show();
                        EditDetailsActivity.this.dismiss();
                    } else if (result == 8) {
                        Toast.makeText(EditDetailsActivity.this, "用户名包含敏感词汇", Toast.LENGTH_SHORT).show();
                        EditDetailsActivity.this.dismiss();
                    } else if (result == 9) {
                        Toast.makeText(EditDetailsActivity.this, "用户名已存在", Toast.LENGTH_SHORT).show();
                        EditDetailsActivity.this.dismiss();
                    }
                } catch (JSONException e) {
                    // Any JSON parsing problem ends the same way as a network failure: a retry
                    // toast, with the form left as it was.
                    e.printStackTrace();
                    Toast.makeText(EditDetailsActivity.this, "请重试", Toast.LENGTH_SHORT).show();
                    EditDetailsActivity.this.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(EditDetailsActivity.this, "请重试", Toast.LENGTH_SHORT).show();
                // Network or HTTP failures leave the preferences and the form unchanged, so the
                // user can press save again.
                EditDetailsActivity.this.dismiss();
            }
        });
    }

    /**
     * Builds a fresh location dialog on each call. Choosing a province replaces the city spinner's
     * adapter with that province's city array, and the sure button copies the current picks into
     * the fields used by save.
     */
    private void showDialogProvince() {
        final Dialog locationDialog = new Dialog(this, R.style.WhiteDialog);
        // The dialog content fills the width and wraps its height.
        ViewGroup.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.activity_edit_details_spinner, null);
        locationDialog.setContentView(view, params);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.province, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        province = (Spinner) locationDialog.findViewById(R.id.province);
        city = (Spinner) locationDialog.findViewById(R.id.city);
        // The province list comes from R.array.province. Each entry must exactly match one of the
        // strings compared below for its cities to be shown.
        province.setAdapter(adapter);
        province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner spinner = (Spinner) parent;//获得事件源
                // The choice is stored straight away in myProvince. It only takes effect if the
                // user later presses sure.
                String pro = (String) spinner.getItemAtPosition(position);
                myProvince = pro;
                // This default list remains the city adapter when the province name matches none
                // of the branches below.
                ArrayAdapter<CharSequence> cityAdapter = ArrayAdapter.createFromResource(
                        EditDetailsActivity.this, R.array.city_default, android.R.layout.simple_spinner_item);
                // The branches compare the label by exact string equality. For example, "北京市"
                // selects R.array.bj, and "其他" selects R.array.qita.
                if (pro.equals("北京市")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.bj, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("天津市")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.tianjing, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("河北省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.hebei, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("山西省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.shan1xi, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("内蒙古")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.neimeng, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("辽宁省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.liaoning, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("吉林省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.jilin, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("黑龙江省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.heilongjjiang, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("上海市")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.shanghai, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("江苏省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.jiangsu, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("浙江省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.zhejiang, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }else if (pro.equals("安徽省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.anhui, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("福建省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.fujian, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("江西省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.jiangxi, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("山东省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.shandong, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("河南省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.henan, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("湖北省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.hubei, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("湖南省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.hunan, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("广东省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.guangdong, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("广西自治区")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.guangxi, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("海南省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.hainan, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("重庆市")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.chongqing, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("四川省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.sichuan, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("贵州省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.guzhou, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("云南省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.yunan, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("西藏自治区")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.xizang, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("陕西省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.shan3xi, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("甘肃省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.gansu, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("青海省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.qinghai, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("宁夏回族自治区")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.ningxia, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("新疆维吾尔自治区")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.xinjiang, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }else if (pro.equals("澳门特别行政区")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.aomen, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("台湾省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.taiwan, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("香港特别行政区")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.xianggang, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("其他")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditDetailsActivity.this, R.array.qita, android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                // Replacing the adapter discards the previous city choice, so the city list always
                // belongs to the currently shown province.
                city.setAdapter(cityAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner spinner = (Spinner) parent;//获得事件源
                String cityString = (String) spinner.getItemAtPosition(position);
                // The latest city pick is kept until sure is pressed. Cancel leaves it in place,
                // but nothing is stored at that point.
                myCity = cityString;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        locationDialog.show();
        ((Button) locationDialog.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without touching paramProvince, paramCity or the
                // location text.
                locationDialog.dismiss();
            }
        });
        ((Button) locationDialog.findViewById(R.id.sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "省份选择" and "城市选择" entries count as no choice. For example, a province picked
                // with the city left at "城市选择" changes nothing, and the dialog simply closes.
                if (!myProvince.equals("省份选择")
                        && !myCity.equals("城市选择")) {
                    location.setText(myProvince + myCity);
                    // Only local state changes here. The new location reaches the server and the
                    // preferences only when save succeeds.
                    paramCity = myCity;
                    paramProvince = myProvince;
                }
                locationDialog.dismiss();
            }
        });
    }

    /**
     * Offers camera or gallery. Each button closes the dialog before starting the chosen activity,
     * and the result comes back through onActivityResult.
     */
    private void showChangeIconDialog() {
        final Dialog dialog = new Dialog(this, R.style.WhiteDialog);
        dialog.setContentView(R.layout.upload_icon);
        dialog.findViewById(R.id.take_pic).setOnClickListener(new View.OnClickListener() {//拍照
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openCamera();
            }
        });
        dialog.findViewById(R.id.select_pic).setOnClickListener(new View.OnClickListener() {//选择照片
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getPicture();
            }
        });
        dialog.show();
    }

    private void getPicture() {
        // Opens the gallery for a single image. onActivityResult handles the result under
        // INTENT_ACTION_PICTURE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, INTENT_ACTION_PICTURE);
    }

    private void openCamera() {
        // picturePath is null when external storage was not mounted in findViews, so there is no
        // file for the camera to write into.
        if (picturePath == null) {
            Toast.makeText(this, "没有SD卡", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the photo into picturePath. The camera branch in
        // onActivityResult therefore reads that file instead of the returned intent.
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picturePath)));
        intentCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intentCamera, INTENT_ACTION_CAREMA);
    }

    private void openCrop(Uri uri) {
        Intent intentCrop = new Intent("com.android.camera.action.CROP");
        intentCrop.setDataAndType(uri, "image/*");
        intentCrop.putExtra("crop", "true");// 才能出剪辑的小方框，不然没有剪辑功能，只能选取图片
        intentCrop.putExtra("aspectX", 1); // 放大缩小比例的X
        intentCrop.putExtra("aspectY", 1);// 放大缩小比例的Y 这里的比例为：	 1:1
        intentCrop.putExtra("outputX", 100);  //限制输出裁剪图片的宽度
        intentCrop.putExtra("outputY", 100);
        intentCrop.putExtra("scale", true);
        intentCrop.putExtra("return-data", true);//是否将数据保留在Bitmap中返回
        intentCrop.putExtra("noFaceDetection", true);// 人脸识别
        startActivityForResult(intentCrop, INTENT_ACTION_CROP);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case LOAD_USER_ICON:
                userIcon.setImageURI(Uri.parse(picturePath));
                break;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a gallery pick, the returned content URI is resolved to a file path through the
        // MediaStore DATA column. The image is shown and uploaded only if that path exists on
        // disk.
        if (requestCode == INTENT_ACTION_PICTURE && resultCode == RESULT_OK && data != null) {
            Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
            String picked = null;
            if (cursor != null) {
                try {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // An empty cursor or a missing DATA column leaves picked null, so nothing is
                    // shown or uploaded.
                    if (cursor.moveToNext() && index >= 0) {
                        picked = cursor.getString(index);
                    }
                } finally {
                    // The cursor is closed in finally, so it is released even if reading the
                    // column throws.
                    cursor.close();
                }
            }
            final String path = picked;
            System.out.println("onActivityResult == " + path);
            // A path that does not exist on disk is ignored silently, with no toast.
            if (path != null && new File(path).exists()) {
                System.out.println("onActivityResult == " + path + " == exist");
                userIcon.setImageURI(Uri.parse(path));
                System.out.println("选择图片得到的图片地址是"+path);
                new UploadFile(this).uploadFile(path);
            }

        } else if (requestCode == INTENT_ACTION_CAREMA && resultCode == RESULT_OK) {
            // The camera branch does not check the returned intent, because the photo was written
            // to picturePath. It shows that file and uploads it from the same path.
            userIcon.setImageURI(Uri.parse(picturePath));
            System.out.println("拍照得到的图片地址是"+picturePath);
            new UploadFile(this).uploadFile(picturePath);
        } else if (requestCode == INTENT_ACTION_CROP && resultCode == RESULT_OK && data != null) {
            userIcon.setImageURI(Uri.parse(picturePath));
        }
    }


    //显示网络访问
    protected void show() {
        // Each call installs a new cancel listener and blocks dismissal by outside taps. As a
        // result, the dialog closes only through dismiss().
        pView.setOnCancelListener(new EditDetailsActivityCancelListener(
                this));
        pView.setCanceledOnTouchOutside(false);
        pView.show();
    }

    //隐藏pView
    protected void dismiss() {
        // Called from every completed response branch and from the failure callback to close the
        // progress dialog.
        pView.dismiss();
    }

}
