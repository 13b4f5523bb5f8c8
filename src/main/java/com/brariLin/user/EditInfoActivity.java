/*
 * Lets a user edit a profile (user name, real name, sex, province and city, avatar) and save it to
 * a server. Starting values come from the private userInfo preferences. Save posts only non-empty
 * or changed fields to the extended register URL. On a result of 1 it writes the same values back
 * to the preferences, calls setNewAvatar on each other screen whose static instance is set, and
 * finishes this screen and the login screen. A location dialog links a province spinner to a city
 * spinner, and an avatar dialog opens the camera or the gallery, previews the image and hands its
 * path to UploadFile.
 */
package com.brariLin.user;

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
import com.brariLin.homePage.HomePageActivity;
import com.brariLin.loginAndRegister.EditDetailsActivity;
import com.brariLin.loginAndRegister.LoginActivity;
import com.brariLin.netUtil.UploadFile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for its own views and also implements Handler.Callback. The static instance field
 * is how the anonymous callbacks in this class, and other screens, reach the live object.
 */
public class EditInfoActivity extends BaseActivity implements View.OnClickListener,
        Handler.Callback {

    /**
     * Set in onCreate and not cleared anywhere in this class. The network and spinner callbacks
     * use it as their Context, and the save callback null-checks it before calling setNewAvatar,
     * as it does for the other screens' instance fields.
     */
    public static EditInfoActivity instance = null;
    private CircleImageView userIcon;
    private ImageView getPhoto;
    private TextView location, save;
    private EditText userName, realName;
    private RadioGroup radioGroup;
    private RadioButton radioButtonMale, radioButtonFemale;
    // 相机请求码
    private final static int INTENT_ACTION_CAREMA = 1;
    // 相册请求码
    private final static int INTENT_ACTION_PICTURE = 0;
    // 裁剪图片
    private final static int INTENT_ACTION_CROP = 2;
    /**
     * Absolute path of userIcon.jpg in the app folder on external storage. It stays null when
     * storage is not mounted, which makes openCamera return without starting the camera. The
     * camera result branch and the crop result branch both preview this path.
     */
    private String picturePath;
    // 图片名称
    private static final String PICTURE_NAME = "userIcon.jpg";

    /**
     * The only message code handleMessage acts on. It equals the crop request code, but the two
     * are compared in different methods (msg.what versus requestCode), so they do not collide.
     */
    private final static int LOAD_USER_ICON = 2;
    private static final int SHOW_PROGRESS_DIALOG = 1;
    private static final int MSG_SHOW_TOAST = 3;
    /**
     * Replaced with a new client at the start of every save.
     */
    private AsyncHttpClient client;
    /**
     * Private userInfo preferences. The keys read here are AVATAR_FILE, USER_NAME, SEX, PROVINCE,
     * CITY, NAME and USER_ID.
     */
    SharedPreferences sp;
    /**
     * Created once in onCreate and committed only in the success branch of the save callback.
     */
    SharedPreferences.Editor editor;
    private RequestParams params;
    /**
     * Both spinners are rebound to fresh views every time the location dialog is built, so they
     * only point at the most recent dialog.
     */
    private Spinner province, city;
    // 地区信息
    private String myProvince;
    /**
     * Together with myProvince, holds the latest spinner picks. Both start empty in findViews and
     * keep their value between dialog openings, because nothing else resets them.
     */
    private String myCity;
    // 提交数据时的地区信息
    private String paramProvince;
    /**
     * Together with paramProvince, holds the location that is sent on save and stored on success.
     * It is seeded from the stored PROVINCE and CITY and changed only by the dialog's sure button.
     */
    private String paramCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class must be created before the layout is set and views are looked up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_info);
        // Published before findViews, so every callback created later can use instance as its
        // Context.
        instance = this;
        // MODE_PRIVATE keeps the file to this app. The one editor made here is reused by the save
        // callback.
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        editor = sp.edit();
        // Must follow setContentView, since every lookup in findViews searches that layout.
        findViews();
    }

    /**
     * Reloads the form from the preferences, repeating the filling steps of findViews. The save
     * callback calls it on this screen right after commit, so the form shows the values just
     * written.
     */
    public void setNewAvatar() {
        ImageLoader.getInstance().displayImage(sp.getString("AVATAR_FILE", ""),
                userIcon);
        userName.setText(sp.getString("USER_NAME", ""));
        // Any stored SEX other than "1" checks the female button. A missing key falls back to "1",
        // which checks male.
        if (sp.getString("SEX", "1").equals("1")) {
            radioButtonMale.setChecked(true);
        } else {
            radioButtonFemale.setChecked(true);
        }
        // Province and city are joined with no separator. With nothing stored, the label shows the
        // default province directly followed by the default city.
        location.setText(sp.getString("PROVINCE", "内蒙古") + sp.getString("CITY", "呼和浩特"));
        realName.setText(sp.getString("NAME", "匿名"));
    }

    /**
     * Besides finding views, this seeds the location fields, wires click listeners, fills the form
     * from the preferences and prepares the camera output file, in that order.
     */
    private void findViews() {
        // 初始化省份和城市
        myProvince = "";
        myCity = "";
        // Seeded from the stored values, so a save without opening the location dialog resends the
        // current location unchanged.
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
        save = (TextView) findViewById(R.id.saveBtn);
        userIcon.setOnClickListener(this);
        getPhoto.setOnClickListener(this);
        // onClick has no case for the group or either radio button, so these clicks end in its
        // default branch. The sex is read from isChecked at save time instead.
        radioGroup.setOnClickListener(this);
        radioButtonMale.setOnClickListener(this);
        radioButtonFemale.setOnClickListener(this);
        location.setOnClickListener(this);
        save.setOnClickListener(this);
        ImageLoader.getInstance().displayImage(sp.getString("AVATAR_FILE", ""),
                userIcon);
        userName.setText(sp.getString("USER_NAME", ""));
        if (sp.getString("SEX", "1").equals("1")) {
            radioButtonMale.setChecked(true);
        } else {
            radioButtonFemale.setChecked(true);
        }
        location.setText(sp.getString("PROVINCE", "内蒙古") + sp.getString("CITY", "呼和浩特"));
        realName.setText(sp.getString("NAME", "匿名"));
        // picturePath is set only when external storage is mounted; otherwise it stays null and
        // the camera choice does nothing.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            // The folder is BBTing/download under the external storage root, and the name is
            // always userIcon.jpg, so each camera capture targets the same file.
            String thumPicture = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/BBTing/download";

            File pictureParent = new File(thumPicture);
            File pictureFile = new File(pictureParent, PICTURE_NAME);

            // mkdirs also creates missing parent folders. If the folder cannot be made,
            // createNewFile below throws, the catch prints the trace, and picturePath is still set
            // afterwards.
            if (!pictureParent.exists()) {
                pictureParent.mkdirs();
            }

            try {
                // An empty file is created ahead of time, so the path exists before the camera is
                // asked to write to it.
                if (!pictureFile.exists()) {
                    pictureFile.createNewFile();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            picturePath = pictureFile.getAbsolutePath();
            Log.e("picturePath ==>>", picturePath);
        } else {
            Log.e("change user icon ==>>", "there is not sdcard!");
        }
    }

    @Override
    public void onClick(View v) {
        // The user icon and the camera image both open the same avatar dialog. The save view
        // starts the upload of the form fields.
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
            case R.id.saveBtn:
                sendMyInfo();
                break;

            default:
                break;
        }
    }

    // 提交用户修改的详细信息
    private void sendMyInfo() {
        // Fresh params and client per save, so fields from an earlier attempt are not carried into
        // this request.
        params = new RequestParams();
        client = new AsyncHttpClient();
        // show() from the base class is matched by dismiss() in each of the result branches 0 to
        // 9, in the JSON error branch and in onFailure.
        show();
        // 首先添加user_id
        params.put("uid", sp.getInt("USER_ID", -1));
        String user_name = sp.getString("USER_NAME", "");
        // 判断用户名是否为空,且和原用户名进行对比
        if (!userName.getText().toString().equals("")
                && !userName.getText().toString().equals(user_name)) {
            params.put("user_name", userName.getText().toString());
        }
        // 判断性别
        if (radioButtonFemale.isChecked()) {
            params.put("sex", 2);
        } else if (radioButtonMale.isChecked()) {
            params.put("sex", 1);
        }
        // 判断用户真实姓名是否为空
        if (!realName.getText().toString().equals("")) {
            params.put("name", realName.getText().toString());
        }
        // 判断用户地址
        if (!paramProvince.equals("")) {
            params.put("province", paramProvince);
        }
        if (!paramCity.equals("")) {
            params.put("city", paramCity);
        }
        System.out.println("详细信息的参数是:" + params);
        // Runs asynchronously. The handler is called back with the raw response body, which is
        // expected to be a JSON object holding an integer result.
        client.post(this, MyURL.extendRgsterURL, params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            byte[] responseBody) {
                        System.out.println("修改成功后得到的参数是"
                                + new String(responseBody));
                        try {
                            JSONObject mObject = new JSONObject(new String(
                                    responseBody));
                            // getInt throws JSONException when result is missing or not a number,
                            // which ends in the catch below with a retry message.
                            int result = mObject.getInt("result");
                            if (result == 0) {
                                Toast.makeText(EditInfoActivity.instance,
                                        "完善个人信息失败", Toast.LENGTH_SHORT).show();
                                dismiss();
                            } else if (result == 1) {
                                Toast.makeText(EditInfoActivity.instance,
                                        "完善个人信息成功", Toast.LENGTH_SHORT).show();
                                // The home page is started before the preferences are written. It
                                // is the screen left showing once this one and the login screen
                                // finish.
                                startActivity(new Intent(
                                        EditInfoActivity.instance,
                                        HomePageActivity.class));
                                // A non-empty name is stored even when it equals the old one and
                                // was not sent, which leaves the stored value the same.
                                if (!userName.getText().toString().equals("")) {
                                    editor.putString("USER_NAME", userName.getText()
                                            .toString());
                                }
                                // SEX is stored as "1" for male and "2" otherwise, matching the
                                // string test in findViews and setNewAvatar.
                                if (radioButtonMale.isChecked()) {
                                    editor.putString("SEX", "1");
                                } else {
                                    editor.putString("SEX", "2");
                                }
                                // Stored unconditionally from the same fields that fed the
                                // request.
                                editor.putString("PROVINCE", paramProvince);
                                editor.putString("CITY", paramCity);
                                if (!realName.getText().toString().equals("")) {
                                    editor.putString("NAME", realName.getText()
                                            .toString());
                                }
                                // commit finishes writing before it returns, so this screen's own
                                // setNewAvatar below reads the new values.
                                editor.commit();
                                // Each static instance is null-checked, since those screens may
                                // not be open. Each non-null one gets setNewAvatar.
                                if (EditDetailsActivity.instance != null) {
                                    EditDetailsActivity.instance.setNewAvatar();
                                }
                                if (EditInfoActivity.instance != null) {
                                    EditInfoActivity.instance.setNewAvatar();
                                }
                                if (UserInfoActivity.instance != null) {
                                    UserInfoActivity.instance.setNewAvatar();
                                }
                                if (HomePageActivity.instance != null) {
                                    HomePageActivity.instance.setNewAvatar();
                                }
                                // finish runs after the refresh calls and after the home page was
                                // started. The login screen is finished too if its instance is
                                // still set.
                                finish();
                                if (LoginActivity.instance != null) {
                                    LoginActivity.instance.finish();
                                }
                                dismiss();
                            } else if (result == 2) {
                                // Codes 2 to 9 each show their own message and only dismiss, so
                                // the form stays open with the user's input for another attempt.
                                Toast.makeText(EditInfoActivity.instance, "参数不足",
                                        Toast.LENGTH_SHORT).show();
                                dismiss();
                            } else if (result == 3) {
                                Toast.makeText(EditInfoActivity.instance,
                                        "用户不存在", Toast.LENGTH_SHORT).show();
                                dismiss();
                            } else if (result == 4) {
                                Toast.makeText(EditInfoActivity.instance,
                                        "请输入用户名", Toast.LENGTH_SHORT).show();
                                dismiss();
                            } else if (result == 5) {
                                Toast.makeText(EditInfoActivity.instance,
                                        "用户名不能使纯数字", Toast.LENGTH_SHORT).show();
                                dismiss();
                            } else if (result == 6) {
                                Toast.makeText(EditInfoActivity.instance,
                                        "用户名长度错误", Toast.LENGTH_SHORT).show();
                                dismiss();
                            } else if (result == 7) {
                                Toast.makeText(EditInfoActivity.instance,
                                        "用户名不合法", Toast.LENGTH_SHORT).show();
                                dismiss();
                            } else if (result == 8) {
                                Toast.makeText(EditInfoActivity.instance,
                                        "用户名包含敏感词汇", Toast.LENGTH_SHORT).show();
                                dismiss();
                            } else if (result == 9) {
                                Toast.makeText(EditInfoActivity.instance,
                                        "用户名已存在", Toast.LENGTH_SHORT).show();
                                dismiss();
                            }

                        } catch (JSONException e) {
                            // A body that is not valid JSON, or that lacks result, ends here with
                            // the retry message and no state change.
                            e.printStackTrace();
                            Toast.makeText(EditInfoActivity.instance, "请重试",
                                    Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                            byte[] responseBody, Throwable error) {
                        // Network or HTTP errors show the same retry message. Nothing is written
                        // to the preferences.
                        Toast.makeText(EditInfoActivity.instance, "请重试",
                                Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                });
    }

    // 显示省份城市联动对话框
    private void showDialogProvince() {
        // A new dialog is built on every call, and the spinner fields are bound to this dialog's
        // views.
        final Dialog locationDialog = new Dialog(this, R.style.WhiteDialog);
        // ActionBar.LayoutParams is used as plain ViewGroup.LayoutParams: full width, with height
        // wrapped to the content.
        ViewGroup.LayoutParams params = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.activity_edit_details_spinner, null);
        locationDialog.setContentView(view, params);
        // The province list comes from the province string array. The city list depends on which
        // province is picked.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.province, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        province = (Spinner) locationDialog.findViewById(R.id.province);
        city = (Spinner) locationDialog.findViewById(R.id.city);
        province.setAdapter(adapter);
        // Android fires onItemSelected for the initial selection once the spinner is laid out, so
        // myProvince gets a value and the city spinner gets an adapter even if the user never
        // touches the province spinner.
        province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                Spinner spinner = (Spinner) parent;
                String pro = (String) spinner.getItemAtPosition(position);
                myProvince = pro;
                // city_default is the fallback for any name not matched below. Unlike the matched
                // arrays, it gets no dropdown resource.
                ArrayAdapter<CharSequence> cityAdapter = ArrayAdapter
                        .createFromResource(EditInfoActivity.instance,
                                R.array.city_default,
                                android.R.layout.simple_spinner_item);

                // Each province name maps to its own city array by exact string match, so these
                // names must equal the entries of the province array character for character.
                if (pro.equals("北京市")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.bj,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("天津市")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.tianjing,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("河北省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.hebei,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("山西省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.shan1xi,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("内蒙古")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.neimeng,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("辽宁省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.liaoning,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("吉林省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.jilin,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("黑龙江省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.heilongjjiang,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("上海市")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.shanghai,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("江苏省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.jiangsu,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("浙江省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.zhejiang,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("安徽省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.anhui,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("福建省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.fujian,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("江西省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.jiangxi,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("山东省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.shandong,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("河南省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.henan,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("湖北省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.hubei,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("湖南省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.hunan,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("广东省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.guangdong,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("广西自治区")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.guangxi,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("海南省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.hainan,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("重庆市")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.chongqing,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("四川省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.sichuan,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("贵州省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.guzhou,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("云南省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.yunan,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("西藏自治区")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.xizang,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("陕西省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.shan3xi,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("甘肃省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.gansu,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("青海省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.qinghai,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("宁夏回族自治区")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.ningxia,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("新疆维吾尔自治区")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.xinjiang,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("澳门特别行政区")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.aomen,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("台湾省")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.taiwan,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("香港特别行政区")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.xianggang,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else if (pro.equals("其他")) {
                    cityAdapter = ArrayAdapter.createFromResource(
                            EditInfoActivity.instance, R.array.qita,
                            android.R.layout.simple_spinner_item);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                // Swapping the adapter replaces the city choices each time the province selection
                // changes.
                city.setAdapter(cityAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                Spinner spinner = (Spinner) parent;
                String cityString = (String) spinner.getItemAtPosition(position);
                // Only records the pick. Nothing is applied to the label or the request fields
                // until the sure button is pressed.
                myCity = cityString;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        locationDialog.show();
        ((Button) locationDialog.findViewById(R.id.cancel))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Cancel leaves the label and the request fields as they were, though
                        // myProvince and myCity keep the picks.
                        locationDialog.dismiss();
                    }
                });
        ((Button) locationDialog.findViewById(R.id.sure))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The two placeholder strings are compared by exact text. If either pick
                        // equals its placeholder, nothing is copied and the dialog just closes.
                        if ((!myProvince.equals("省份选择")) &&
                                (!myCity.equals("城市选择"))) {
                            // The label joins the two with no separator, the same way findViews
                            // does.
                            location.setText(myProvince + myCity);
                            paramCity = myCity;
                            paramProvince = myProvince;
                        }
                        locationDialog.dismiss();
                    }
                });
    }

    // 显示修改头像对话框
    private void showChangeIconDialog() {
        // Each choice dismisses the dialog before starting the next screen, so the dialog is gone
        // when that screen's result comes back.
        final Dialog dialog = new Dialog(this, R.style.WhiteDialog);
        dialog.setContentView(R.layout.upload_icon);
        // 拍照
        dialog.findViewById(R.id.take_pic).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        openCamera();
                    }
                });
        // 选择照片
        dialog.findViewById(R.id.select_pic).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        getPicture();
                    }
                });
        dialog.show();
    }

    // 从图库获取图片
    private void getPicture() {
        // ACTION_PICK on the external images collection. The choice returns to onActivityResult
        // under INTENT_ACTION_PICTURE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, INTENT_ACTION_PICTURE);
    }

    // 打开系统相机
    private void openCamera() {
        // Without external storage there is no output file, so the camera is not started.
        if (picturePath == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT asks the camera to write the full image to picturePath, and the result
        // intent may then carry no data. That is why the camera branch below does not test data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(picturePath)));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, INTENT_ACTION_CAREMA);
    }

    /**
     * 跳转到裁剪图片的intent
     * 
     * @param uri 图片的uri
     */
    private void openCrop(Uri uri) {
        // Asks for a square crop (aspect 1 by 1) scaled to 100 by 100 pixels. return-data set to
        // true asks for the bitmap in the result extras. The result returns under
        // INTENT_ACTION_CROP.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, INTENT_ACTION_CROP);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case LOAD_USER_ICON:
                userIcon.setImageURI(Uri.parse(picturePath));
                break;

            default:
                break;
        }
        return false;
    }

    /*
     * 调用系统相册和相机完成
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选择相册之后
        if (requestCode == INTENT_ACTION_PICTURE && resultCode == RESULT_OK
                && data != null) {
            // Resolves the picked content URI to a file path through the DATA column of the first
            // row. A null cursor, a missing column or an empty result leaves path null, and the
            // method returns with nothing shown or uploaded.
            Cursor c = getContentResolver()
                    .query(data.getData(), null, null, null, null);
            String path = null;
            if (c != null) {
                int index = c.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // getColumnIndex returns -1 when the provider has no DATA column. On a fresh
                // cursor, moveToNext moves to the first row and returns false if there is none.
                if (index != -1 && c.moveToNext()) {
                    path = c.getString(index);
                }
                // Closed whenever the query returned a cursor, before the null-path return below.
                c.close();
            }
            if (path == null) {
                return;
            }

            System.out.println("onActivityResult == " + path);
            File f = new File(path);
            // A path that does not exist on disk is ignored: no preview and no upload.
            if (f.exists()) {
                System.out.println("onActivityResult == " + path + " == exist");
                userIcon.setImageURI(Uri.parse(path));
                System.out.println("选择图片得到的图片地址是" + path);
                // UploadFile gets this activity and the local path. The preview above is already
                // set from the same file before the upload call.
                UploadFile mUpLoadFile = new UploadFile(EditInfoActivity.this);
                mUpLoadFile.uploadFile(path);
            }

        }
        // 拍照之后
        else if (requestCode == INTENT_ACTION_CAREMA && resultCode == RESULT_OK) {
            // The camera wrote to picturePath, so that file is previewed and passed to UploadFile
            // the same way as a gallery pick.
            userIcon.setImageURI(Uri.parse(picturePath));
            System.out.println("拍照得到的图片地址是" + picturePath);
            UploadFile mUpLoadFile = new UploadFile(EditInfoActivity.this);
            mUpLoadFile.uploadFile(picturePath);
        }
        // 裁剪之后
        else if (requestCode == INTENT_ACTION_CROP && resultCode == RESULT_OK
                && data != null) {
            userIcon.setImageURI(Uri.parse(picturePath));
        }
    }
}
