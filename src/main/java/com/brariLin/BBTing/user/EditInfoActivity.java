/*
 * Lets the signed-in user edit their profile: avatar, user name, real name, sex, and province plus
 * city. On creation it loads the cached user from SharedPreUtil, fills the views from it, and
 * prepares a fixed file on external storage for the camera to write into. Clicks on the location
 * label open a two-spinner dialog, and only a confirmed pick reaches paramProvince and paramCity.
 * Clicks on the avatar open a choice dialog that starts a gallery pick or a camera capture;
 * onActivityResult then shows the chosen image and hands its path to UploadFile. Saving posts the
 * entered fields to MyURL.extendRgsterURL, and result 1 writes them back to the cached user,
 * refreshes open screens through their static instance fields, opens the home page and finishes
 * this screen.
 */
package com.brariLin.BBTing.user;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
import com.brariLin.BBTing.application.BaseActivity;
import com.brariLin.BBTing.application.util.SharedPreUtil;
import com.brariLin.BBTing.application.util.UserInfo;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.BBTing.common.AsyncHttp.RequestParams;
import com.brariLin.BBTing.common.data.MyURL;
import com.brariLin.BBTing.homePage.HomePageActivity;
import com.brariLin.BBTing.loginAndRegister.EditDetailsActivity;
import com.brariLin.BBTing.loginAndRegister.LoginActivity;
import com.brariLin.BBTing.netUtil.UploadFile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑个人资料界面
 */
public class EditInfoActivity extends BaseActivity implements OnClickListener,
        Handler.Callback
{
    /**
     * Message codes for msg.what in handleMessage. Only LOAD_USER_ICON has a case there; any other
     * value falls to the default branch and does nothing.
     */
    private static final int SHOW_PROGRESS_DIALOG = 1;
    private static final int LOAD_USER_ICON = 2;
    private static final int MSG_SHOW_TOAST = 3;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. They travel
     * on a different channel from the message codes above, so the camera code 1 and
     * SHOW_PROGRESS_DIALOG 1 never meet.
     */
    private static final int INTENT_ACTION_PICTURE = 0;// 打开文件管理中的图片

    private static final int INTENT_ACTION_CAREMA = 1;// 打开相机拍摄

    private static final int INTENT_ACTION_CROP = 2;// 裁剪图片
    /**
     * Name of the file kept in the download folder on external storage. The camera is told to
     * write its photo here, and the camera and crop branches of onActivityResult read the image
     * back from this same file.
     */
    private static final String PICTURE_NAME = "userIcon.jpg";
    /**
     * Assigned in onCreate. The save callback uses it as the Context for its toasts and
     * null-checks it before asking the screen to reload its views.
     */
    public static EditInfoActivity instance = null;
    /**
     * A new client and a new params object are created on every save in sendMyInfo, so a later tap
     * never reuses the fields of an earlier request.
     */
    private AsyncHttpClient client;
    private RequestParams params;

    private CircleImageView userIcon;
    
    private ImageView getPhoto;

    private EditText userName;

    private EditText realName;

    private RadioGroup radioGroup;

    private RadioButton radioButtonFemale;

    private RadioButton radioButtonMale;

    private TextView location;

    private TextView save;

    private Spinner province;

    private Spinner city;

    /**
     * Cached user from SharedPreUtil. setNewAvatar reads it to fill the views, and the success
     * callback updates the same object and stores it again.
     */
    private UserInfo userInfo;

    /**
     * Confirmed province, the one sent on save. It starts from the cached user and changes only
     * when the dialog's confirm button accepts a pick. paramCity below follows the same rule.
     */
    private String paramProvince;

    private String paramCity;

    /**
     * Pending province, set by the spinner listener while the location dialog is open. It starts
     * as "" in findViews and, being a field, keeps the last pick across later openings of the
     * dialog. myCity works the same way for the city spinner.
     */
    private String myProvince;
    
    private String myCity;

    /**
     * Absolute path of the prepared avatar file. It stays null when external storage is not
     * mounted, and openCamera then returns without starting the camera.
     */
    private String picturePath;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews runs, because every findViewById there looks its
        // view up in this layout.
        setContentView(R.layout.activity_edit_my_info);
        instance = this;
        findViews();
    }

    /**
     * Copies the cached user into the views. findViews calls it, and the save callback calls it
     * again after a successful update. A sex value of "1" checks the male button and any other
     * value checks the female button. Province and city are joined with no separator, so "浙江省" and
     * "杭州市" show as "浙江省杭州市".
     */
    public void setNewAvatar()
    {
        // 设置图片
        ImageLoader.getInstance().displayImage(userInfo.getAvatarFile(), userIcon);
        // 设置名字
        userName.setText(userInfo.getUserName());
        // 设置性别
        if (userInfo.getSex().equals("1"))
        {
            radioButtonMale.setChecked(true);
        }
        else
        {
            radioButtonFemale.setChecked(true);
        }
        // 设置地区
        location.setText(userInfo.getProvince() + userInfo.getCity());
        // 设置真实姓名
        realName.setText(userInfo.getName());
    }

    /**
     * Loads the cached user, finds the views, wires clicks and fills the views, then prepares the
     * picture file. The user must be loaded first, because paramProvince, paramCity and
     * setNewAvatar all read it.
     */
    private void findViews()
    {
        userInfo = SharedPreUtil.getInstance().getUser();
        // Starting the pending picks as "" lets the confirm button compare them with equals
        // without a null check.
        myProvince = "";
        myCity = "";
        paramProvince = userInfo.getProvince();
        paramCity = userInfo.getCity();
        userIcon = (CircleImageView) findViewById(R.id.user_icon);
        getPhoto = (ImageView) findViewById(R.id.get_photo);
        userName = (EditText) findViewById(R.id.user_name);
        realName = (EditText) findViewById(R.id.real_name);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioButtonMale = (RadioButton) findViewById(R.id.radio_button_male);
        radioButtonFemale = (RadioButton) findViewById(R.id.radio_button_female);
        location = (TextView) findViewById(R.id.location);
        save = (TextView) findViewById(R.id.saveBtn);
        // Every view shares this activity as its click listener, and onClick tells them apart by
        // id. The radio group and its two buttons have no case there, so their checked state is
        // read only when saving.
        userIcon.setOnClickListener(this);
        getPhoto.setOnClickListener(this);
        radioGroup.setOnClickListener(this);
        radioButtonMale.setOnClickListener(this);
        radioButtonFemale.setOnClickListener(this);
        location.setOnClickListener(this);;
        save.setOnClickListener(this);
        // Must come after the findViewById calls, because setNewAvatar writes into those views.
        setNewAvatar();
        //获得上次存储的图片
    	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
    	{
        	//文件在存储卡的路径.
        	String thumPicture = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BBTing/download";
    		// The directory is created with mkdirs if it is missing, and then an empty file is
    		// created in it, so the camera has an existing target. If createNewFile throws, the
    		// error is printed and the path is still recorded below.
    		File pictureParent = new File(thumPicture);
    		File pictureFile = new File(pictureParent, PICTURE_NAME);
    		if(!pictureParent.exists())
    		{
    			pictureParent.mkdirs();
    		}
    		try {
    			if(!pictureFile.exists())
    			{
    				pictureFile.createNewFile();
    			}
			} catch (Exception e) {
				e.printStackTrace();
			}
    		// picturePath is set only in this mounted-storage branch. Otherwise it keeps its
    		// default null.
    		picturePath = pictureFile.getAbsolutePath();
    		Log.e("picturePath ==>>", picturePath);
        }
        else
        {
        	// With no external storage, picturePath stays null and the camera option later does
        	// nothing.
        	Log.e("change user icon ==>>", "there is not sdcard!");
        }
    }

    @Override
    public void onClick(View v)
    {
        // Routing: the location label opens the province dialog, the avatar and the photo icon
        // both open the same change-icon dialog, and the save button submits. Any other id,
        // including the radio views, is ignored.
        switch (v.getId()) 
        {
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
    /**
     * 提交个人信息
     */
    private void sendMyInfo()
    {
        // Builds the request from the current views. uid is always sent. user_name is sent only
        // when the field is non-empty and differs from the cached name, so a cached "abc" with
        // "abc" still typed is left out. Female sends sex 2, male sends 1, and with neither
        // checked no sex is sent. name, province and city are sent only when they are not empty
        // strings.
        params = new RequestParams();
        client = new AsyncHttpClient();
        // show() is called before the request starts. The result branches 0 to 9, the JSON error
        // path and onFailure each call dismiss() to pair with it.
        show();
        params.put("uid", userInfo.getUid());
        String user_name = userInfo.getUserName();
        if (!userName.getText().toString().equals("") && !userName.getText().toString().equals(user_name))
        {
            params.put("user_name", userName.getText().toString());
        }
        if (radioButtonFemale.isChecked())
        {
            params.put("sex", 2);
        }
        else if(radioButtonMale.isChecked())
        {
            params.put("sex",1);
        }
        if (!realName.getText().toString().equals(""))
        {
            params.put("name", realName.getText().toString());
        }
        if (!paramProvince.equals(""))
        {
            params.put("province", paramProvince);
        }
        if (!paramCity.equals(""))
        {
            params.put("city", paramCity);
        }
        System.out.println("详细信息的参数是:" + params);
        // Posts to MyURL.extendRgsterURL with this activity as the context. Exactly one of the two
        // callbacks below reacts to the response.
        client.post(this, MyURL.extendRgsterURL, params, new AsyncHttpResponseHandler()
                {
                    @Override
                    public void onSuccess(int statusCode,
                            Header[] headers, byte[] responseBody)
                    {
                        System.out.println("修改成功后得到的参数是" + new String(responseBody));
                        int result;
                        try
                        {
                            // The body must be JSON with an integer "result". If the key is
                            // missing or not numeric, getInt throws JSONException and the catch
                            // branch shows the retry toast.
                            result = new JSONObject(new String(responseBody)).getInt("result");
                            // Result codes: 0 is a general failure, 1 is success, 2 means missing
                            // parameters, 3 means an unknown user, and 4 to 9 reject the user name
                            // (empty, all digits, wrong length, illegal, sensitive words, already
                            // taken). A number outside 0 to 9 matches no branch, so no toast is
                            // shown and dismiss is not called.
                            if(result ==0)
                            {
                                Toast.makeText(instance, "完善个人信息失败", Toast.LENGTH_SHORT).show();
                                dismiss();
                            }
                            else if (result == 1)
                            {
                                // Success copies what was submitted into the cached user. The user
                                // name is copied whenever the field is non-empty, even if it did
                                // not change. Sex becomes "1" only when male is checked and "2"
                                // otherwise. Province and city are always copied from the
                                // confirmed fields.
                                Toast.makeText(instance, "完善个人信息成功", Toast.LENGTH_SHORT).show();
                                if (!userName.getText().toString().equals(""))
                                {
                                    userInfo.setUserName(userName.getText().toString());
                                }
                                if(radioButtonMale.isChecked())
                                {
                                    userInfo.setSex("1");
                                }
                                else
                                {
                                    userInfo.setSex("2");
                                }
                                userInfo.setProvince(paramProvince);
                                userInfo.setCity(paramCity);
                                if (!realName.getText().toString().equals(""))
                                {
                                    userInfo.setName(realName.getText().toString());
                                }
                                // Stores the updated user before the other screens are refreshed,
                                // so their reload sees the new values.
                                SharedPreUtil.getInstance().putUser(userInfo);
                                // Opens the home page, then reloads each screen whose static
                                // instance is still set, this one included, before finishing.
                                startActivity(new Intent(instance, HomePageActivity.class));
                                if(EditDetailsActivity.instance != null)
                                {
                                    EditDetailsActivity.instance.setNewAvatar();
                                }
                                if (EditInfoActivity.instance != null)
                                {
                                    EditInfoActivity.instance.setNewAvatar();
                                }
                                if(UserInfoActivity.instance != null)
                                {
                                    UserInfoActivity.instance.setNewAvatar();
                                }
                                if(HomePageActivity.instance != null)
                                {
                                    HomePageActivity.instance.setNewAvatar();
                                }
                                // Finishes this screen, and the login screen if it is still
                                // present, so neither remains behind the home page just started.
                                EditInfoActivity.this.finish();
                                if (LoginActivity.instance != null)
                                {
                                    LoginActivity.instance.finish();
                                }
                                dismiss();
                            }
                            else if (result == 2)
                            {
                                Toast.makeText(instance, "参数不足", Toast.LENGTH_SHORT).show();
                                dismiss();
                            }
                            else if (result == 3)
                            {
                                Toast.makeText(instance, "用户不存在", Toast.LENGTH_SHORT).show();
                                dismiss();
                            }
                            else if(result == 4)
                            {
                                Toast.makeText(instance, "请输入用户名", Toast.LENGTH_SHORT).show();
                                dismiss();
                            }
                            else if (result == 5 )
                            {
                                Toast.makeText(instance, "用户名不能使纯数字", Toast.LENGTH_SHORT).show();
                                dismiss();
                            }
                            else if (result ==6)
                            {
                                Toast.makeText(instance, "用户名长度错误", Toast.LENGTH_SHORT).show();
                                dismiss();
                            }
                            else if (result == 7)
                            {
                                Toast.makeText(instance, "用户名不合法", Toast.LENGTH_SHORT).show();
                                dismiss();
                            }
                            else if (result == 8)
                            {
                                Toast.makeText(instance, "用户名包含敏感词汇", Toast.LENGTH_SHORT).show();
                                dismiss();
                            }
                            else if (result == 9)
                            {
                                Toast.makeText(instance, "用户名已存在", Toast.LENGTH_SHORT).show();
                                dismiss();
                            }

                        }
                        catch (JSONException e)
                        {
                            // A body that cannot be parsed is handled like a network failure: a
                            // retry toast, then dismiss.
                            e.printStackTrace();
                            Toast.makeText(instance, "请重试", Toast.LENGTH_SHORT).show();
                            dismiss();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                            byte[] responseBody, Throwable error)
                    {
                        // Any HTTP failure shows the same retry toast. No field is changed, so the
                        // user can tap save again with the same input.
                        Toast.makeText(instance, "请重试", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                });
    }
    /**
     * 地址第一个选择框
     */
    private void showDialogProvince()
    {
        // Builds a new dialog on every call and points the province and city fields at the
        // spinners inside it. Confirming is what moves the pending picks into the fields that get
        // sent.
        final Dialog locationDialog = new Dialog(this, R.style.WhiteDialog);
        // The dialog content fills the width and wraps its height.
        ViewGroup.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        LayoutInflater mInflater = (LayoutInflater) getSystemService((Context.LAYOUT_INFLATER_SERVICE));
        View view = mInflater.inflate(R.layout.activity_edit_details_spinner,null);
        locationDialog.setContentView(view, params);
        // The province list comes from R.array.province. Its entries are the strings compared in
        // the chain below.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                                                                            R.array.province, 
                                                                            android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        province = (Spinner) locationDialog.findViewById(R.id.province);
        city = (Spinner) locationDialog.findViewById(R.id.city);
        province.setAdapter(adapter);
        // Each province pick is stored in myProvince, and the city spinner gets a new adapter
        // chosen by an exact string match.
        province.setOnItemSelectedListener(new OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id)
            {
                Spinner spinner = (Spinner) parent;
                String  pro = (String) spinner.getItemAtPosition(position);
                 myProvince = pro;
                 // Default city list. It is used for any province name not matched below, such as
                 // a prompt entry. Only a matched branch also sets a drop-down layout on its
                 // adapter.
                 ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(instance,
                                                                                     R.array.city_default, 
                                                                                     android.R.layout.simple_spinner_item);
                 // Matching is exact, character for character. For example "北京市" selects
                 // R.array.bj, while a spelling that differs from the branches leaves the default
                 // list in place.
                 if (pro.equals("北京市"))
                 {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.bj, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("天津市"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.tianjing, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("河北省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.hebei, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("山西省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.shan1xi, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("内蒙古"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.neimeng, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("辽宁省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.liaoning, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("吉林省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.jilin, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("黑龙江省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.heilongjjiang, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("上海市"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.shanghai, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("江苏省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.jiangsu, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("浙江省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.zhejiang, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("安徽省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.anhui, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("福建省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.fujian, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("江西省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.jiangxi, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("山东省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.shandong, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("河南省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.henan, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("湖北省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.hubei, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("湖南省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.hunan, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("广东省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.guangdong, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("广西自治区"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.guangxi, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("海南省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.hainan, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("重庆市"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.chongqing, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("四川省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.sichuan, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("贵州省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.guzhou, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("云南省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.yunan, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("西藏自治区"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.xizang, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("陕西省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.shan3xi, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("甘肃省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.gansu, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("青海省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.qinghai, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("宁夏回族自治区"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.ningxia, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("新疆维吾尔自治区"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.xinjiang, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("澳门特别行政区"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.aomen, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("台湾省"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.taiwan, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("香港特别行政区"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.xianggang, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                else if (pro.equals("其他"))
                {
                    adapter = ArrayAdapter.createFromResource(instance,
                                                              R.array.qita, 
                                                              android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
                // Reached for every pick, so the city list always follows the latest province.
                city.setAdapter(adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
                
            }
            
        });
        // Stores each city pick in myCity. Nothing is applied until the confirm button is pressed.
        city.setOnItemSelectedListener(new OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id)
            {
                Spinner spinner =(Spinner) parent;
                String cityString = (String) spinner.getItemAtPosition(position);
                myCity = cityString;
                
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
                
            }
            
        });
        locationDialog.show();
        // Cancel only closes the dialog. The confirmed fields and the location label stay as they
        // were, though myProvince and myCity keep the last picks.
        Button cancel = (Button) locationDialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                locationDialog.dismiss();
                
            }
            
        });
        Button sure = (Button) locationDialog.findViewById(R.id.sure);
        sure.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // A pick is accepted only when neither value is its prompt entry; "广东省" with
                // "城市选择", for example, is rejected. On acceptance the label shows the two values
                // joined, and the confirmed fields take them for the next save. Either way the
                // dialog closes.
                if(!myProvince.equals("省份选择") && !myCity.equals("城市选择"))
                {
                    location.setText(myProvince + myCity);
                    paramCity = myCity;
                    paramProvince=myProvince;
                }
                locationDialog.dismiss();
            }
            
        });
        
    }
    /**
     * 更换头像的提示对话框
     */
    private void showChangeIconDialog() {
        // Offers two choices. Each one closes the dialog before starting its picture source, so
        // the dialog is gone when the other app opens.
        final Dialog dialog = new Dialog(this, R.style.WhiteDialog);
        dialog.setContentView(R.layout.upload_icon);
        dialog.findViewById(R.id.take_pic).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                openCamera();
            }
        });
        dialog.findViewById(R.id.select_pic).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                getPicture();
            }
        });
        dialog.show();
    }
    /**
     * 相册获取图片
     */
    private void getPicture() {
        // Asks a picker for an image from the external MediaStore images. The result returns under
        // INTENT_ACTION_PICTURE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, INTENT_ACTION_PICTURE);
    }
    /**
     * 打开相机获取照片
     */
    private void openCamera() 
    {
    	// The intent is built before picturePath is checked. Without a path the method returns
    	// silently.
    	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//拍摄照片
    	if (picturePath == null)
    	{
    		return;
    	}
    	// EXTRA_OUTPUT makes the camera app write the full image into the prepared file. That is
    	// why the camera branch of onActivityResult reads picturePath rather than the returned
    	// data.
    	intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picturePath)));
    	intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
    	startActivityForResult(intent, INTENT_ACTION_CAREMA);
    }

    private void openCrop(Uri uri)
    {
        // Requests a square crop scaled to 100 by 100, with the bitmap returned in the result
        // extras. The result returns under INTENT_ACTION_CROP.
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
    /*
     * 选择照片的handle
     */
    @Override
    public boolean handleMessage(Message msg)
    {
        // LOAD_USER_ICON reloads the avatar from picturePath. Returning false lets the Handler
        // carry on with its own handling after this callback.
        switch (msg.what) {
            case LOAD_USER_ICON: {
            	userIcon.setImageURI(Uri.parse(picturePath));
                break;
            }
            default:
                break;
        }
        return false;
    } 
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
		//选择照片的返回
        if (requestCode == INTENT_ACTION_PICTURE && resultCode == RESULT_OK) 
        {
            if(data!=null)
            {
                // Resolves the picked content URI to a file path by reading the MediaStore DATA
                // column of the first row. The cursor is closed whether or not a row exists. path
                // stays null if the query returns no cursor or no rows.
                Cursor c = getContentResolver().query(data.getData(), 
                        null, null, 
                        null, null);
                String path = null;
                if (c != null)
                {
                    if (c.moveToNext())
                    {
                        path = c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    }
                    c.close();
                }
                System.out.println("onActivityResult == " + path);
                // Only a path that exists as a file is shown and handed to UploadFile.uploadFile.
                // Otherwise the pick ends after the log line.
                if (path != null && new File(path).exists()) 
                {
                    System.out.println("onActivityResult == " + path + " == exist");
                    userIcon.setImageURI(Uri.parse(path));    
                    System.out.println("选择图片得到的图片地址是" + path);
                    new UploadFile(this).uploadFile(path);
                }
            }
            //拍照的返回
        }else if(requestCode ==INTENT_ACTION_CAREMA && resultCode == RESULT_OK){
        	// data is not checked here, because the photo was written to picturePath. The avatar
        	// is reloaded from that file and its path is uploaded.
        	userIcon.setImageURI(Uri.parse(picturePath));
        	System.out.println("拍照得到的图片地址是" + picturePath);
        	new UploadFile(this).uploadFile(picturePath);
        }else if (requestCode == INTENT_ACTION_CROP && resultCode == RESULT_OK 
                && data != null) 
        {
            // Requires non-null data but shows the image stored at picturePath, not the bitmap the
            // crop returns in its extras.
            userIcon.setImageURI(Uri.parse(picturePath));
        }
    }
}
