/*
 * Shows a profile-completion form after a third-party login, lets the user pick an avatar and a
 * province and city, and posts the details to a registration endpoint. setPlatform must run before
 * onCreate, because onCreate and initData read the ShareSDK platform's stored profile (gender,
 * icon URL, openid) to prefill the form. sendMyInfo picks an endpoint and parameter names from
 * GlobalVariables.isExit and the platform name. On success it writes login state to the "userInfo"
 * SharedPreferences, logs into the Easemob chat server with the openid as both user and password,
 * and finishes this page and the login activity. Avatar downloads and image picks write into one
 * shared file path, picturePath.
 */
package com.brariLin.loginAndRegister;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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

import cn.sharesdk.framework.FakeActivity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.brariLin.BBTing.R;
import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.GlobalVariables;
import com.brariLin.common.data.MyURL;
import com.brariLin.common.myview.ProgressView;
import com.brariLin.loginAndRegister.thirdParty.OnLoginListener;
import com.brariLin.loginAndRegister.thirdParty.UserInfo;
import com.brariLin.netUtil.UploadFile;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/** 编辑资料界面 */
public class SignUpPage extends FakeActivity implements View.OnClickListener, Handler.Callback {

	/**
	 * View references bound in findViews; onClick dispatches on the ids of these views.
	 */
	private ImageView getPhoto;
	private CircleImageView userIcon;
	private EditText userName, realName;
	private RadioGroup radioGroup;
	private RadioButton radioButtonMale, radioButtonFemale;
	private TextView location;
	private TextView save;

	private enum ChangeUserType {
		USER_NAME, USER_NOTE;
	}

	/**
	 * Consulted only in handleMessage for MSG_SHOW_TOAST; while it is null that message shows
	 * nothing.
	 */
	private OnLoginListener signupListener;
	/**
	 * LOAD_USER_ICON and MSG_SHOW_TOAST are Message.what codes for handleMessage. LOAD_USER_ICON
	 * has the same value as INTENT_ACTION_CROP, but messages and activity request codes never
	 * share a channel, so the two do not clash.
	 */
	private static final int LOAD_USER_ICON = 2;
	private static final int MSG_SHOW_TOAST = 3;
	/**
	 * One file, reused for both the downloaded platform avatar and the camera output, so a new
	 * camera shot overwrites the downloaded icon.
	 */
	private static final String PICTURE_NAME = "userIcon.jpg";
	/**
	 * Absolute path of PICTURE_NAME, set in initData only when external storage is mounted; while
	 * it stays null, openCamera does nothing.
	 */
	private String picturePath;
	private String path;

	/**
	 * Prefilled from the platform in initData, given a local icon path by loadIcon, and handed to
	 * signupListener on MSG_SHOW_TOAST.
	 */
	private UserInfo userInfo = new UserInfo();

	/**
	 * Request codes for startActivityForResult; onActivityResult only acts on PICTURE and CAREMA.
	 */
	private static final int INTENT_ACTION_PICTURE = 0;
	private static final int INTENT_ACTION_CAREMA = 1;
	private static final int INTENT_ACTION_CROP = 2;

	/**
	 * Stays empty until a gallery or camera image is accepted. While it is empty, registration
	 * sends the platform's icon URL; once it is set, the URL is omitted and the file is uploaded
	 * after a successful third-party registration.
	 */
	private String userIconPath = "";
	// 省，市
	private String myProvince;
	private String myCity;
	// 省，市参数
	private String paramProvince;
	private String paramCity;
	// 省份，城市
	private Spinner province;
	private Spinner city;
	/**
	 * The "userInfo" preferences and their editor, written only after the server reports success.
	 */
	SharedPreferences sp;
	SharedPreferences.Editor editor;
	/**
	 * Set by setPlatform; initData, the log in onCreate and every branch of sendMyInfo dereference
	 * it.
	 */
	private Platform platform;
	/**
	 * Both are recreated on each sendMyInfo call, so parameters from an earlier attempt never leak
	 * into a retry.
	 */
	private AsyncHttpClient client;
	private RequestParams params;
	private String platformName;
	/**
	 * Progress overlay shown by show and hidden by dismiss; it is created in onCreate, before
	 * anything can call either.
	 */
	private ProgressView pView;

	public void setOnLoginListener(OnLoginListener l) {
		signupListener = l;
	}

	/**
	 * The layout must be set first so findViewById works. findViews must come before initData,
	 * which checks the radio buttons and fills userName.
	 */
	public void onCreate() {
		activity.setContentView(R.layout.activity_edit_details);
		findViewById(R.id.save).setOnClickListener(this);
		findViews();
		pView = new ProgressView(activity, "请稍后...");
		sp = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		editor = sp.edit();
		initData();
		// Closes the phone-binding screen if its static instance is still alive, so going back
		// does not return there.
		if (ThirdPartyPhoneActivity.instance != null) {
			ThirdPartyPhoneActivity.instance.finish();
		}
		System.out.println("icon地址："
				+ platform.getDb().getUserIcon() + "/n性别"
				+ platform.getDb().getUserGender() + "/n昵称"
				+ platform.getDb().getUserName() + "/nopenid"
				+ platform.getDb().getUserId() + "/n平台是：" + platform.getName()); 
	}

	/**
	 * Resets the location strings to "", so a user who never opens the location dialog sends empty
	 * province and city values.
	 */
	private void findViews() {
		myProvince = "";
		myCity = "";
		paramProvince = "";
		paramCity = "";
		userIcon = (CircleImageView) findViewById(R.id.user_icon);
		getPhoto = (ImageView) findViewById(R.id.get_photo);
		userName = (EditText) findViewById(R.id.user_name);
		realName = (EditText) findViewById(R.id.real_name);
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		radioButtonMale = (RadioButton) findViewById(R.id.radio_button_male);
		radioButtonFemale = (RadioButton) findViewById(R.id.radio_button_female);
		location = (TextView) findViewById(R.id.location);
		save = (TextView) findViewById(R.id.save);

		userIcon.setOnClickListener(this);
		getPhoto.setOnClickListener(this);
		// sendMyInfo reads the radio buttons' checked state directly; onClick has no case for
		// these ids, so clicking them triggers no other action.
		radioGroup.setOnClickListener(this);
		radioButtonMale.setOnClickListener(this);
		radioButtonFemale.setOnClickListener(this);
		location.setOnClickListener(this);
		save.setOnClickListener(this);
	}

	/**
	 * ShareSDK looks the platform up by name; sendMyInfo later compares platform.getName() against
	 * "Wechat", "SinaWeibo" and "QQ".
	 */
	public void setPlatform(String platName) {
		platform = ShareSDK.getPlatform(platName);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng page statistics: onPageStart here pairs with onPageEnd in onPause under the same
		// page name.
		MobclickAgent.onPageStart("SignUpPage"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SignUpPage");
	}

	/**
	 * Prefills the form from the platform. A gender of exactly "m" selects male; any other value,
	 * including an empty one, selects female. The nickname comes from
	 * GlobalVariables.confirmedUsername, not from the platform's user name.
	 */
	private void initData() {
		if (platform != null) {
			if (platform.getDb().getUserGender().equals("m")) {
				userInfo.setUserGender(UserInfo.Gender.BOY);
				getContext().getString(R.string.tpl_boy);
				radioButtonMale.setChecked(true);
			} else {
				userInfo.setUserGender(UserInfo.Gender.GIRL);
				getContext().getString(R.string.tpl_girl);
				// 女
				radioButtonFemale.setChecked(true);
			}
			platformName = platform.getDb().getPlatformNname();
			userInfo.setUserIcon(platform.getDb().getUserIcon());
			userInfo.setUserName(GlobalVariables.confirmedUsername);
			userInfo.setUserId(platform.getDb().getUserId());
			userInfo.setPlatformName(platform.getDb().getPlatformNname());
		}
		userName.setText(userInfo.getUserName());
		// The avatar is downloaded only when the platform supplied a non-empty icon URL.
		if (!TextUtils.isEmpty(userInfo.getUserIcon())) {
			loadIcon();
		}

		// The image file is <external storage root>/<package name>/download/userIcon.jpg. The
		// folder and an empty file are created in advance so both the camera and loadIcon can
		// write to them.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String thumPicture = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/" + activity.getPackageName() + "/download";

			File pictureParent = new File(thumPicture);
			File pictureFile = new File(pictureParent, PICTURE_NAME);
			if (!pictureParent.exists()) {
				pictureParent.mkdirs();
			}
			try {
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

	/**
	 * Builds a new location dialog on each call. The province spinner comes from R.array.province,
	 * and the city spinner's list is swapped whenever the province changes.
	 */
	private void showDialogProvince() {
		final Dialog locationDialog = new Dialog(activity, R.style.WhiteDialog);
		locationDialog.setContentView(R.layout.activity_edit_details_spinner);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				activity, R.array.province,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		province = (Spinner) locationDialog.findViewById(R.id.province);
		city = (Spinner) locationDialog.findViewById(R.id.city);

		province.setAdapter(adapter);
		// Spinner normally reports its initial selection too, so this listener fills the city list
		// as soon as the dialog is laid out.
		province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Spinner spinner = (Spinner) parent;
				String pro = (String) spinner.getItemAtPosition(position);
				myProvince = pro;
				// city_default is the fallback for any province string not matched below. It is
				// the only adapter that gets no dropdown layout, so its dropdown rows use the
				// plain item layout. For example, "江苏省" swaps in R.array.jiangsu.
				ArrayAdapter<CharSequence> cityAdapter = ArrayAdapter
						.createFromResource(activity,
								R.array.city_default,
								android.R.layout.simple_spinner_item);
				if (pro.equals("北京市")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.bj,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("天津市")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.tianjing,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("河北省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.hebei,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("山西省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.shan1xi,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("内蒙古")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.neimeng,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("辽宁省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.liaoning,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("吉林省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.jilin,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("黑龙江省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.heilongjjiang,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("上海市")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.shanghai,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("江苏省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.jiangsu,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("浙江省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.zhejiang,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("安徽省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.anhui,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("福建省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.fujian,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("江西省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.jiangxi,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("山东省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.shandong,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("河南省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.henan,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("湖北省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.hubei,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("湖南省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.hunan,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("广东省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.guangdong,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("广西自治区")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.guangxi,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("海南省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.hainan,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("重庆市")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.chongqing,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("四川省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.sichuan,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("贵州省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.guzhou,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("云南省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.yunan,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("西藏自治区")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.xizang,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("陕西省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.shan3xi,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("甘肃省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.gansu,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("青海省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.qinghai,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("宁夏回族自治区")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.ningxia,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("新疆维吾尔自治区")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.xinjiang,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("澳门特别行政区")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.aomen,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("台湾省")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.taiwan,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("香港特别行政区")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.xianggang,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("其他")) {
					cityAdapter = ArrayAdapter.createFromResource(activity,
							R.array.qita,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				}
				// Replacing the adapter resets the city spinner's selection, which fires the city
				// listener and updates myCity to the new list's current entry.
				city.setAdapter(cityAdapter);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Records only the city string; whether it is kept is decided when confirm is pressed.
		city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Spinner spinner = (Spinner) parent;
				String cityString = (String) spinner.getItemAtPosition(position);
				myCity = cityString;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// The buttons are found after show(); this still works because setContentView already
		// attached the layout.
		locationDialog.show();
		((Button) locationDialog.findViewById(R.id.cancel))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						locationDialog.dismiss();
					}
				});
		((Button) locationDialog.findViewById(R.id.sure))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Commits only when neither spinner shows its prompt entry. For example,
						// 浙江省 with 杭州市 is displayed as 浙江省杭州市 and stored separately in
						// paramProvince and paramCity. The dialog closes either way.
						if (!myProvince.equals("省份选择")
								&& !myCity.equals("城市选择")) {
							location.setText(myProvince + myCity);
							paramCity = myCity;
							paramProvince = myProvince;

						}
						locationDialog.dismiss();
					}
				});
	}

	/**
	 * Routes clicks from the views registered in findViews. Both the avatar and the camera icon
	 * open the same chooser.
	 */
	public void onClick(View v) {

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
			// Only an empty nickname is rejected here; a nickname of spaces passes and is left to
			// the server's result codes.
			if (!userName.getText().toString().equals(""))
				sendMyInfo();
			else
				Toast.makeText(activity, "请输入昵称", Toast.LENGTH_SHORT).show();
			break;
		}

	}

	/**
	 * isExit 0 registers a new third-party account; isExit 1 completes the profile of an existing
	 * user. Any other value sends nothing.
	 */
	private void sendMyInfo() {
		params = new RequestParams();
		client = new AsyncHttpClient();
		String url = "";
		// Parameter names differ by platform. Wechat sends sex, name, province, city and
		// headimgurl. SinaWeibo sends gender and one combined location. QQ sends gender and
		// figureurl, with no real name or location. A platform name matching none of the three
		// posts to an empty url with no parameters.
		if (GlobalVariables.isExit == 0) {// 用户不存在，为第三方账号登录
			if (platform.getName().equals("Wechat")) {
				url = MyURL.wechatRgsterURL;
				params.put(
						"user_name",
						userName.getText().toString() == null ? "" : userName
								.getText().toString());
				// Female is sent as 2 and male as 1; when neither button is checked, the key is
				// left out.
				if (radioButtonFemale.isChecked()) {
					params.put("sex", 2);
				} else if (radioButtonMale.isChecked()) {
					params.put("sex", 1);
				}
				params.put("mobile",
						GlobalVariables.phoneNum == null ? ""
								: GlobalVariables.phoneNum);
				params.put("openid", platform.getDb().getUserId());
				params.put("name",
						realName.getText().toString() == null ? "" : realName
								.getText().toString());
				params.put("province", paramProvince);
				params.put("city", paramCity);
				// The platform icon URL is sent only when no local image was chosen; a local image
				// is uploaded separately after success.
				if (userIconPath == null || userIconPath.equals("")) {
					params.put("headimgurl", platform.getDb().getUserIcon());
				}

			} else if (platform.getName().equals("SinaWeibo")) {
				url = MyURL.weiboRgsterURL;
				params.put(
						"user_name",
						userName.getText().toString() == null ? "" : userName
								.getText().toString());
				if (radioButtonFemale.isChecked()) {
					params.put("gender", 2);
				} else if (radioButtonMale.isChecked()) {
					params.put("gender", 1);
				}
				params.put("mobile",
						GlobalVariables.phoneNum == null ? ""
								: GlobalVariables.phoneNum);
				params.put("openid", platform.getDb().getUserId());
				params.put("location", paramProvince + paramCity);
				if (userIconPath == null || userIconPath.equals("")) {
					params.put("profile_image_url", platform.getDb()
							.getUserIcon());
				}
			} else if (platform.getName().equals("QQ")) {
				url = MyURL.qqRgsterURL;
				params.put(
						"user_name",
						userName.getText().toString() == null ? "" : userName
								.getText().toString());
				if (radioButtonFemale.isChecked()) {
					params.put("gender", 2);
				} else if (radioButtonMale.isChecked()) {
					params.put("gender", 1);
				}
				params.put("mobile",
						GlobalVariables.phoneNum == null ? ""
								: GlobalVariables.phoneNum);
				params.put("openid", platform.getDb().getUserId());
				if (userIconPath == null || userIconPath.equals("")) {
					params.put("figureurl", platform.getDb().getUserIcon());
				}
			}
			// Response handling: every outcome, including parse errors and network failure, calls
			// dismiss on the progress overlay; only result 1 logs the user in.
			client.post(activity, url, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					System.out.println("args2" + new String(arg2));

					try {
						// A body that is not JSON, or that lacks "result", throws JSONException
						// and ends in the "请重试" toast below.
						JSONObject jsonObject = new JSONObject(new String(arg2));
						int result = jsonObject.getInt("result");
						if (result == 0) {
							Toast.makeText(activity, "注册失败",
									Toast.LENGTH_SHORT).show();
							SignUpPage.this.dismiss(activity);
						} else if (result == 1) {
							Toast.makeText(activity, "注册成功",
									Toast.LENGTH_SHORT).show();
							// Persists the session: the server's uid, user_name and avatar_file
							// come from the nested "user" object, while the chat id and password
							// are both the platform openid.
							editor.putBoolean("IS_LOGIN", true);
							editor.putInt("USER_ID", jsonObject.getJSONObject(
									"user").getInt("uid"));
							editor.putString("USER_NAME", jsonObject
									.getJSONObject("user").getString(
											"user_name"));
							editor.putString("AVATAR_FILE", jsonObject
									.getJSONObject("user").getString(
											"avatar_file"));
							editor.putString("MESSAGE_USER_ID", platform
									.getDb().getUserId());
							editor.putString("MESSAGE_USER_PASSWORD", platform
									.getDb().getUserId());
							// Login counter: a missing or 0 COUNT becomes 1, and 3 becomes 4.
							if(sp.getInt("COUNT", 0) == 0){
								editor.putInt("COUNT", 1);
							}else{
								editor.putInt("COUNT", sp.getInt("COUNT", 0)+1);
							}
							// commit writes synchronously, so the saved login state is on disk
							// before the page closes.
							editor.commit();
							
							// 设置MyApplication中的用户名，密码
							MyApplication.getInstance().setUserName(platform.getDb().getUserId());
							MyApplication.getInstance().setPassword(platform.getDb().getUserId());
							
							//环信SDK登陆
							EMChatManager.getInstance().login(
									platform.getDb().getUserId(), 
									platform.getDb().getUserId(),
									new EMCallBack() {// 回调
										@Override
										public void onSuccess() {
											activity.runOnUiThread(new Runnable() {
												@Override
												public void run() {
													EMGroupManager.getInstance()
															.loadAllGroups();
													EMChatManager
															.getInstance()
															.loadAllConversations();
													Log.d("main","登陆聊天服务器成功！");
												}
											});
										}
										@Override
										public void onProgress(int progress,
												String status) {
										}
										@Override
										public void onError(int code, String message) {
											Log.d("main", "登陆聊天服务器失败！");
										}
									});
							// Keeps the new uid in the global state for later requests.
							GlobalVariables.USER_ID = jsonObject.getJSONObject("user").getInt("uid");
							
							// Drops the platform's stored account data; every platform.getDb()
							// read this branch needs has already happened above.
							platform.removeAccount(true);
							// The chosen local avatar is uploaded only after the account exists on
							// the server.
							if (userIconPath != null && !userIconPath.equals("")) {
								new UploadFile(activity)
										.uploadFile(userIconPath);
							}
							// Closes this page and, if still alive, the login activity, so the
							// user lands past the login flow.
							SignUpPage.this.finish();
							if (LoginActivity.instance != null) {
								LoginActivity.instance.finish();
							}
							SignUpPage.this.dismiss(activity);
						} else if (result == 2) {
							Toast.makeText(activity, "注册关闭", Toast.LENGTH_SHORT)
									.show();
							SignUpPage.this.dismiss(activity);

						} else if (result == 3) {
							Toast.makeText(activity, "参数不足", Toast.LENGTH_SHORT)
									.show();
							SignUpPage.this.dismiss(activity);

						} else if (result == 4) {
							Toast.makeText(activity, "用户已存在",
									Toast.LENGTH_SHORT).show();
							SignUpPage.this.dismiss(activity);

						} else if (result == 5) {
							Toast.makeText(activity, "电话已绑定",
									Toast.LENGTH_SHORT).show();
							SignUpPage.this.dismiss(activity);

						} else if (result == 6) {
							Toast.makeText(activity, "请输入用户名",
									Toast.LENGTH_SHORT).show();
							SignUpPage.this.dismiss(activity);

						} else if (result == 7) {
							Toast.makeText(activity, "用户名不能使纯数字",
									Toast.LENGTH_SHORT).show();
							SignUpPage.this.dismiss(activity);
						} else if (result == 8) {
							Toast.makeText(activity, "用户名长度错误",
									Toast.LENGTH_SHORT).show();
							SignUpPage.this.dismiss(activity);
						} else if (result == 9) {
							Toast.makeText(activity, "用户名不合法",
									Toast.LENGTH_SHORT).show();
							SignUpPage.this.dismiss(activity);
						} else if (result == 10) {
							Toast.makeText(activity, "用户名含有敏感词汇",
									Toast.LENGTH_SHORT).show();
							SignUpPage.this.dismiss(activity);
						} else if (result == 11) {
							Toast.makeText(activity, "用户名已合法",
									Toast.LENGTH_SHORT).show();
							SignUpPage.this.dismiss(activity);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(activity, "请重试", Toast.LENGTH_SHORT).show();
						SignUpPage.this.dismiss(activity);
					}
				}

				// Network or HTTP failure: the form stays, so the user can press save again.
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					Toast.makeText(activity, "请重试", Toast.LENGTH_SHORT).show();
					SignUpPage.this.dismiss(activity);
				}
			});
		} else if (GlobalVariables.isExit == 1) {// 存在，普通用户登录 ，完善详细信息
			// Profile completion for an existing user: the uid comes from GlobalVariables.USER_ID,
			// and province and city are sent as separate fields.
			url = MyURL.extendRgsterURL;
			show(activity);
			params.put("uid", GlobalVariables.USER_ID);
			params.put("user_name", userName.getText().toString() == null ? ""
					: userName.getText().toString());
			if (radioButtonFemale.isChecked()) {
				params.put("sex", 2);
			} else if (radioButtonMale.isChecked()) {
				params.put("sex", 1);
			}
			params.put("name",
					realName.getText().toString() == null ? "" : realName
							.getText().toString());
			params.put("province", paramProvince);
			params.put("city", paramCity);
			System.out.println("详细信息的参数是:" + params);
			client.post(activity, url, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					System.out.println("args2" + new String(arg2));
					try {
						JSONObject jsonObject = new JSONObject(new String(arg2));
						int result = jsonObject.getInt("result");
						// Result codes here differ from the registration branch; for example, 2
						// means missing parameters and 9 means the user name is taken.
						if (result == 0) {
							Toast.makeText(activity, "完善个人信息失败",
									Toast.LENGTH_SHORT).show();
							SignUpPage.this.dismiss(activity);

						} else if (result == 1) {
							Toast.makeText(activity, "完善个人信息成功",
									Toast.LENGTH_SHORT).show();
							// Unlike registration, this stores no USER_NAME or AVATAR_FILE, only
							// the login flag, the global uid and the openid-based chat
							// credentials.
							editor.putBoolean("IS_LOGIN", true);
							editor.putInt("USER_ID", GlobalVariables.USER_ID);									
							editor.putString("MESSAGE_USER_ID", platform
									.getDb().getUserId());
							editor.putString("MESSAGE_USER_PASSWORD", platform
									.getDb().getUserId());
							// Same counter rule as registration: 0 becomes 1, and n becomes n+1.
							if(sp.getInt("COUNT", 0) == 0){
								editor.putInt("COUNT", 1);
							}else{
								editor.putInt("COUNT", sp.getInt("COUNT", 0)+1);
							}
							editor.commit();
							// 设置MyApplication中的用户名，密码
							MyApplication.getInstance().setUserName(platform.getDb().getUserId());
							MyApplication.getInstance().setPassword(platform.getDb().getUserId());
							//环信SDK登陆
							EMChatManager.getInstance().login(
									platform.getDb().getUserId(), 
									platform.getDb().getUserId(),
									new EMCallBack() {// 回调
										@Override
										public void onSuccess() {
											activity.runOnUiThread(new Runnable() {
												@Override
												public void run() {
													EMGroupManager.getInstance()
															.loadAllGroups();
													EMChatManager
															.getInstance()
															.loadAllConversations();
													Log.d("main","登陆聊天服务器成功！");
												}
											});
										}
										@Override
										public void onProgress(int progress,
												String status) {
										}
										@Override
										public void onError(int code, String message) {
											Log.d("main", "登陆聊天服务器失败！");
										}
									});
							editor.commit();
							
							// Clears the platform account and closes this page and the login
							// activity, as in the registration branch.
							platform.removeAccount(true);
							SignUpPage.this.finish();
							if (LoginActivity.instance != null) {
								LoginActivity.instance.finish();
							}
							SignUpPage.this.dismiss(activity);

						} else if (result == 2) {
							Toast.makeText(activity, "参数不足", Toast.LENGTH_SHORT)
									.show();
							SignUpPage.this.dismiss(activity);

						} else if (result == 3) {
							Toast.makeText(activity, "用户不存在",
									Toast.LENGTH_SHORT).show();
							SignUpPage.this.dismiss(activity);

						} else if (result == 4) {
							Toast.makeText(activity, "请输入用户名",
									Toast.LENGTH_SHORT).show();
							SignUpPage.this.dismiss(activity);

						} else if (result == 5) {
							Toast.makeText(activity, "用户名不能使纯数字",
									Toast.LENGTH_SHORT).show();
							SignUpPage.this.dismiss(activity);
						} else if (result == 6) {
							Toast.makeText(activity, "用户名长度错误",
									Toast.LENGTH_SHORT).show();
							SignUpPage.this.dismiss(activity);
						} else if (result == 7) {
							Toast.makeText(activity, "用户名不合法",
									Toast.LENGTH_SHORT).show();
							SignUpPage.this.dismiss(activity);
						} else if (result == 8) {
							Toast.makeText(activity, "用户名包含敏感词汇",
									Toast.LENGTH_SHORT).show();
							SignUpPage.this.dismiss(activity);
						} else if (result == 9) {
							Toast.makeText(activity, "用户名已存在",
									Toast.LENGTH_SHORT).show();
							SignUpPage.this.dismiss(activity);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(activity, "请重试", Toast.LENGTH_SHORT).show();
						SignUpPage.this.dismiss(activity);
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					Toast.makeText(activity, "请重试", Toast.LENGTH_SHORT).show();
					SignUpPage.this.dismiss(activity);
				}
			});
		}

	}

	/**
	 * Runs for messages sent via UIHandler with this page as the callback. LOAD_USER_ICON shows
	 * the file that loadIcon just wrote, and MSG_SHOW_TOAST asks signupListener to sign up with
	 * userInfo, closing the page when it returns true.
	 */
	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {

		case LOAD_USER_ICON:
			userIcon.setImageURI(Uri.parse(picturePath));
			break;

		case MSG_SHOW_TOAST:

			if (signupListener != null) {
				if (signupListener.onSignUp(userInfo)) {
					Toast.makeText(activity, R.string.signup_success,
							Toast.LENGTH_SHORT).show();
					finish();
				}

				else {
					Toast.makeText(activity, R.string.signup_failed,
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
		// Returns false for every message, so it never reports a message as fully consumed.
		return false;
	}

	/**
	 * 加载用户头像
	 */
	public void loadIcon() {
		final String imageUrl = platform.getDb().getUserIcon();

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					URL picUrl = new URL(imageUrl);
					// 获得连接
					InputStream is = picUrl.openStream();
					Bitmap bitmap;
					try {
						bitmap = BitmapFactory.decodeStream(is);
					} finally {
						// The input stream is closed even when decoding throws.
						is.close();
					}

					FileOutputStream fos = null;
					try {
						fos = new FileOutputStream(picturePath);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} finally {

						try {
							if (fos != null) {
								fos.flush();
								fos.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					// From here on, userInfo points at the local copy instead of the remote URL.
					userInfo.setUserIcon(picturePath);
					final Message msg = new Message();
					msg.what = LOAD_USER_ICON;
					// Hands the view update to handleMessage through UIHandler instead of touching
					// the ImageView from this worker thread.
					UIHandler.sendMessage(msg, SignUpPage.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == INTENT_ACTION_PICTURE && resultCode == -1
				&& data != null) {
			Cursor cursor = activity.getContentResolver().query(data.getData(),
					null, null, null, null);
			String path = null;
			// Only the first row is read; when the column is missing or the file does not exist,
			// the current avatar and userIconPath are left unchanged.
			if (cursor.moveToNext()) {
				int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
				if (index >= 0) {
					path = cursor.getString(index);
				}
			}
			cursor.close();
			System.out.println("onActivityResult == " + path);

			if (path != null && new File(path).exists()) {
				System.out.println("onActivityResult == " + path + " == exist");
				userIcon.setImageURI(Uri.parse(path));
				System.out.println("选择图片得到的图片地址是" + path);
				userIconPath = path;
			}
		} else if (requestCode == INTENT_ACTION_CAREMA && resultCode == -1) {
			userIcon.setImageURI(Uri.parse(picturePath));
			System.out.println("拍照得到的图片地址是" + picturePath);
			userIconPath = picturePath;
		}

	}

	/**
	 * Offers camera or gallery; each button closes the chooser before starting the external
	 * activity.
	 */
	private void showChangeIconDialog() {

		final Dialog dialog = new Dialog(activity, R.style.WhiteDialog);
		dialog.setContentView(R.layout.upload_icon);
		dialog.findViewById(R.id.take_pic).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						openCamera();
					}
				});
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

	/**
	 * Results come back to onActivityResult under INTENT_ACTION_PICTURE.
	 */
	private void getPicture() {
		Intent intent1 = new Intent(Intent.ACTION_PICK);
		intent1.setType("image/*");
		intent1.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent1, INTENT_ACTION_PICTURE);
	}

	private void openCamera() {
		// Without external storage there is no target file, so the camera is not opened.
		if (picturePath == null) {
			return;
		}
		final Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		File imageFolder = new File(picturePath);
		// EXTRA_OUTPUT makes the camera write the full image into picturePath, which
		// onActivityResult then displays.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFolder));
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(intent, INTENT_ACTION_CAREMA);
	}

	/**
	 * Shows the progress overlay; its cancel listener only logs.
	 */
	public void show(Activity activity) {
		pView.setOnCancelListener(new ProgressView.OnCancelListener() {

			@Override
			public void onCancel(ProgressView progressView) {
				Log.i("progress", "cancel");
			}
		});
		pView.show();
	}

	/**
	 * Hides the progress overlay; every response callback in sendMyInfo calls this.
	 */
	public void dismiss(Activity activity) {
		pView.dismiss();
	}
}
