/*
 * Completes a user profile in two modes chosen by whether a login is stored: a not-yet-logged-in
 * third-party user (WeChat, Sina Weibo or QQ via ShareSDK) is registered with the server, while a
 * logged-in user gets extended details sent for their uid. onCreate binds the views and then
 * initData fills them from the stored user or from the platform's db, and prepares a local picture
 * file on external storage. Avatar changes go through a dialog to the camera or gallery, whose
 * results land in onActivityResult and set userIconPath. The save button runs sendMyInfo, which
 * posts the form, maps the server's numeric "result" code to a toast, and on success stores the
 * user, uploads the chosen avatar and finishes this page and the login page. onCreate reads
 * platform unconditionally, so setPlatform has to be called before the page is shown.
 */
package com.brariLin.BBTing.loginAndRegister;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.easemob.util.HanziToPinyin;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.application.MyApplication;
import com.brariLin.BBTing.application.util.SharedPreUtil;
import com.brariLin.BBTing.application.util.UserInfo;
import com.brariLin.BBTing.chat.db.UserDao;
import com.brariLin.BBTing.chat.domain.User;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.BBTing.common.AsyncHttp.RequestParams;
import com.brariLin.BBTing.common.data.GlobalVariables;
import com.brariLin.BBTing.common.data.MyURL;
import com.brariLin.BBTing.common.myview.ProgressView;
import com.brariLin.BBTing.loginAndRegister.thirdParty.OnLoginListener;
import com.brariLin.BBTing.loginAndRegister.thirdParty.ThirdPartyUserInfo;
import com.brariLin.BBTing.netUtil.UploadFile;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * About the signup page when thirdparty's user not registered.完善用户信息 也是第三方登录的用户名注册界面
 */
public class SignUpPage extends FakeActivity implements View.OnClickListener,
		Handler.Callback {
	/**
	 * File name of the local avatar file created under the app's download folder on external
	 * storage; it serves as camera output and as the save target for a downloaded third-party
	 * icon.
	 */
	private static final String PICTURE_NAME = "userIcon.jpg";
	/**
	 * Filled from the platform db in initData and by loadIcon; it is what handleMessage hands to
	 * signupListener.onSignUp.
	 */
	private ThirdPartyUserInfo userInfo = new ThirdPartyUserInfo();
	private String path; // 图片文件夹路径
	private OnLoginListener signupListener;
	/**
	 * Absolute path of the local avatar file; it stays null when external storage is not mounted,
	 * which makes openCamera return without doing anything.
	 */
	private String picturePath; // 保存照片的路径

	/**
	 * Request codes for startActivityForResult; they share numbers with the Handler message codes
	 * below, but the two sets are matched in separate places (onActivityResult and handleMessage),
	 * so the overlap does not collide.
	 */
	private static final int INTENT_ACTION_PICTURE = 0; // 图片选择
	private AsyncHttpClient client;
	/**
	 * Message codes for handleMessage, posted through ShareSDK's UIHandler so the work runs on the
	 * UI thread.
	 */
	private static final int LOAD_USER_ICON = 2;
	private static final int MSG_SHOW_TOAST = 3;
	private static final int INTENT_ACTION_CAREMA = 1; // 相机拍照
	private static final int INTENT_ACTION_CROP = 2; // 图片剪裁
	private static final int SHOW_PROGRESS_DIALOG = 1;
	private RequestParams params;
	private Platform platform;
	private String platformName;
	/**
	 * Shared waiting indicator created in onCreate; show and dismiss both act on this instance.
	 */
	private ProgressView pView;

	/**
	 * 完善信息的layout控件绑定
	 */
	private CircleImageView userIcon;
	private ImageView getPhoto;
	private EditText userName;
	private EditText realName;
	private RadioGroup radioGroup;
	private RadioButton radioButtonMale;
	private RadioButton radioButtonFemale;
	private TextView location;
	private TextView save;
	private Spinner province;
	private Spinner city;
	/**
	 * Province and city currently selected in the location dialog's spinners; they are copied into
	 * paramProvince/paramCity only when the user confirms.
	 */
	private String myProvince;
	private String myCity;
	/**
	 * Committed province and city; these are the values sent to the server and shown in the
	 * location text.
	 */
	private String paramProvince;
	private String paramCity;
	/**
	 * Local path or URL handed to UploadFile after a successful save; an empty string means no
	 * upload.
	 */
	private String userIconPath = "";
	/**
	 * Remote avatar URL of the logged-in user; it is cleared once a local picture replaces it.
	 */
	private String netIconPath = "";

	/**
	 * The listener is consulted only in handleMessage for MSG_SHOW_TOAST.
	 */
	public void setOnLoginListener(OnLoginListener l) {
		signupListener = l;
	}

	@Override
	public void onCreate() {
		// The layout must be set before findViews, otherwise every findViewById would return null.
		activity.setContentView(R.layout.activity_edit_details);
		findViewById(R.id.save).setOnClickListener(this);
		findViews();
		// pView is built before initData and before any save so that show/dismiss always have an
		// instance to act on.
		pView = new ProgressView(activity);
		initData();
		// Closes the preceding phone-binding screen if it is still alive, so going back does not
		// return to it.
		if (ThirdPartyPhoneActivity.instance != null) {
			ThirdPartyPhoneActivity.instance.finish();
		}
		System.out.println("icon地址："
				+ platform.getDb().getUserIcon()
				+ "/n性别"
				+ platform.getDb().getUserGender()
				+ "/n昵称"
				+ platform.getDb().getUserName()
				+ "/nopenid"
				+ platform.getDb().getUserId()
				+ "/n平台是："
				+ platform.getName());
	}

	/**
	 * 完善信息页面控件绑定函数
	 */
	private void findViews() {
		// The four location strings start out empty rather than null, so the equals checks in the
		// dialog's confirm button and the string concatenations in sendMyInfo never hit null.
		myProvince = "";
		myCity = "";
		paramProvince = "";
		paramCity = "";
		userIcon = (CircleImageView) this.findViewById(R.id.user_icon);
		getPhoto = (ImageView) this.findViewById(R.id.get_photo);
		userName = (EditText) this.findViewById(R.id.user_name);
		realName = (EditText) this.findViewById(R.id.real_name);
		radioGroup = (RadioGroup) this.findViewById(R.id.radio_group);
		radioButtonMale = (RadioButton) this
				.findViewById(R.id.radio_button_male);
		radioButtonFemale = (RadioButton) this
				.findViewById(R.id.radio_button_female);
		location = (TextView) this.findViewById(R.id.location);
		save = (TextView) this.findViewById(R.id.save);
		// set click listeners
		userIcon.setOnClickListener(this);
		getPhoto.setOnClickListener(this);
		// The save view is registered again here; setOnClickListener replaces the earlier
		// listener, and both point to this class's onClick.
		radioGroup.setOnClickListener(this);
		radioButtonMale.setOnClickListener(this);
		radioButtonFemale.setOnClickListener(this);
		location.setOnClickListener(this);
		save.setOnClickListener(this);
	}

	/**
	 * Resolves the ShareSDK platform by name; the result is read in onCreate, initData, loadIcon
	 * and sendMyInfo.
	 */
	public void setPlatform(String platName) {
		this.platform = ShareSDK.getPlatform(platName);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page statistics start here and end in onPause; both use the same page name so the
		// analytics SDK can pair them.
		MobclickAgent.onPageStart("SignUpPage"); // 参数必须和onPageEnd的参数一致
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SignUpPage");
	}

	@SuppressWarnings("deprecation")
	private void initData() {
		// Logged-in branch: fields come from the stored UserInfo. Sex "1" checks male and any
		// other value checks female; the location text joins province and city with a space, for
		// example "江苏省 南京市".
		if (SharedPreUtil.getInstance().isLogin()) { //从user类中取得用户的信息用于显示在完善个人信息界面上
			netIconPath = SharedPreUtil.getInstance().getUser().getAvatarFile();
			ImageLoader.getInstance().displayImage(netIconPath, userIcon);
			userName.setText(SharedPreUtil.getInstance().getUser().getUserName());
			if (SharedPreUtil.getInstance().getUser().getSex().equals("1")) {
				radioButtonMale.setChecked(true);
			} else {
				radioButtonFemale.setChecked(true);
			}
			paramProvince = SharedPreUtil.getInstance().getUser().getProvince();
			paramCity = SharedPreUtil.getInstance().getUser().getCity();
			location.setText(paramProvince + " " + paramCity);
			realName.setText(SharedPreUtil.getInstance().getUser().getName());
		} else {
			// Not-logged-in branch: a gender of "m" maps to boy and any other value to girl. The
			// user name comes from GlobalVariables.confirmedUsername rather than from the
			// platform's nickname.
			if (platform != null) { //将第三方登陆获取的性别等信息设到控件上
				if (platform.getDb().getUserGender().equals("m")) {
					userInfo.setUserGender(ThirdPartyUserInfo.Gender.BOY);
					@SuppressWarnings("unused")
					String gender = getContext().getString(R.string.tpl_boy);
					radioButtonMale.setChecked(true);
				} else {
					userInfo.setUserGender(ThirdPartyUserInfo.Gender.GIRL);
					@SuppressWarnings("unused")
					String gender = getContext().getString(R.string.tpl_girl);
					radioButtonFemale.setChecked(true);
				}
				platformName = platform.getDb().getPlatformNname();
				userInfo.setUserIcon(platform.getDb().getUserIcon());
				userInfo.setUserName(GlobalVariables.confirmedUsername);
				userInfo.setUserId(platform.getDb().getUserId());
				userInfo.setPlatformName(platform.getDb().getPlatformNname());
			}
			userName.setText(userInfo.getUserName());
			// A non-empty third-party icon URL starts a background download via loadIcon and is
			// also kept as the path to upload after saving.
			if (!TextUtils.isEmpty(userInfo.getUserIcon())) {
				loadIcon(); //下载第三方平台的用户图标
				userIconPath = userInfo.getUserIcon();
			}
		}
		// With storage mounted the avatar file is <external storage>/<package
		// name>/download/userIcon.jpg; the folder and an empty file are created if missing, and
		// creation errors are only printed, so picturePath is set either way.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) { //准备保存头像的本地文件
			String thumPicture = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/"
					+ activity.getPackageName()
					+ "/download";
			File pictureParent = new File(thumPicture);
			File picture = new File(pictureParent, PICTURE_NAME);

			if (!pictureParent.exists()) {
				pictureParent.mkdirs();
			}

			try {
				if (!picture.exists()) {
					picture.createNewFile();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			picturePath = picture.getAbsolutePath();
			Log.e("picturePath ==>>", picturePath);
		} else {
			Log.e("change user icon ==>>", "there is not sdcard!");
		}
	}

	/**
	 * 展示省份选择dialog
	 */
	private void showDialogProvince() {
		// Builds a two-spinner dialog; picking a province swaps the city list, and only the
		// confirm button commits the choice to paramProvince/paramCity and the location text.
		final Dialog locationDialog = new Dialog(activity, R.style.WhiteDialog);
		locationDialog.setContentView(R.layout.activity_edit_details_spinner);
		ArrayAdapter<CharSequence> provinceArrayAdapter = ArrayAdapter
				.createFromResource(activity, R.array.province,
						android.R.layout.simple_spinner_item);
		provinceArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		province = (Spinner) locationDialog.findViewById(R.id.province);
		city = (Spinner) locationDialog.findViewById(R.id.city);
		province.setAdapter(provinceArrayAdapter);
		province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Province names are matched literally against this chain. A name with no match
				// keeps the city_default array, which is left without a drop-down resource.
				Spinner spinner = (Spinner) parent;
				// 获得选中项的值
				String pro = (String) spinner.getItemAtPosition(position);
				myProvince = pro;
				ArrayAdapter<CharSequence> cityArrayAdapter = ArrayAdapter
						.createFromResource(activity, R.array.city_default,
								android.R.layout.simple_spinner_item);
				if (pro.equals("北京市")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.bj,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("天津市")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.tianjing,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("河北省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.hebei,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("山西省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.shan1xi,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("内蒙古")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.neimeng,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("辽宁省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.liaoning,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("吉林省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.jilin,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("黑龙江省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.heilongjjiang,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("上海市")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.shanghai,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("江苏省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.jiangsu,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("浙江省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.zhejiang,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("安徽省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.anhui,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("福建省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.fujian,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("江西省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.jiangxi,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("山东省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.shandong,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("河南省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.henan,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("湖北省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.hubei,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("湖南省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.hunan,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("广东省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.guangdong,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("广西自治区")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.guangxi,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("海南省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.hainan,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("重庆市")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.chongqing,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("四川省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.sichuan,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("贵州省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.guzhou,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("云南省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.yunan, android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("西藏自治区")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.xizang,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("陕西省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.shan3xi,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("甘肃省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.gansu,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("青海省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.qinghai,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("宁夏回族自治区")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.ningxia,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("新疆维吾尔自治区")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.xinjiang,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("澳门特别行政区")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.aomen,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("台湾省")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.taiwan,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("香港特别行政区")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.xianggang,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("其他")) {
					cityArrayAdapter = ArrayAdapter.createFromResource(activity,
							R.array.qita,
							android.R.layout.simple_spinner_item);
					cityArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				}
				// Replacing the adapter resets the city spinner, which fires the city listener
				// again with its first entry, so myCity always follows the current province.
				city.setAdapter(cityArrayAdapter);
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
				// Records the city text as the user scrolls; nothing is committed until the
				// confirm button is pressed.
				String cityString = (String) spinner.getItemAtPosition(position);
				myCity = cityString;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		locationDialog.show();
		Button cancel = (Button) locationDialog.findViewById(R.id.cancel); // 标题的取消按钮
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				locationDialog.dismiss();
			}
		});
		Button sure = (Button) locationDialog.findViewById(R.id.sure); // 标题的确定按钮
		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The placeholders "省份选择" and "城市选择" mean no real choice was made; in that case
				// the dialog simply closes and the earlier location stays. Otherwise the two names
				// are joined without a separator, e.g. "江苏省" + "南京市" shows "江苏省南京市", unlike the
				// space-joined text set in initData.
				if (myProvince.equals("省份选择") || myCity.equals("城市选择")) {

				} else {
					location.setText(myProvince + myCity);
					paramCity = myCity; // 给地址赋值
					paramProvince = myProvince;
				}
				locationDialog.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Avatar and camera icon open the same picture dialog; location opens the province dialog;
		// save checks the name and then posts.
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
			// Only a completely empty nickname is blocked here; whitespace-only names reach the
			// server, which reports its own result codes.
			if (userName.getText().toString().equals("")) { // 检查是否有用户名
				Toast.makeText(activity, "请输入昵称", Toast.LENGTH_SHORT).show();
			} else {
				sendMyInfo();
			}
		// The save case has no break and falls into default, which only breaks, so the outcome is
		// the same.
		default:
			break;
		}
	}

	/**
	 * 向服务器发送参数
	 */
	private void sendMyInfo() {
		// A fresh client and params are created on each save, so fields from an earlier attempt
		// are never carried over.
		params = new RequestParams();
		client = new AsyncHttpClient();
		String url = "";
		// Registration path: the endpoint and fields depend on the platform name. WeChat sends
		// sex, real name, province and city; Sina Weibo sends gender and one combined location; QQ
		// sends only name, gender, mobile and openid. An unmatched name leaves url empty. Gender
		// is 2 for female and 1 for male, and it is left out when neither button is checked.
		if (!SharedPreUtil.getInstance().isLogin()) {
			if (platform.getName().equals("Wechat")) {
				url = MyURL.wechatRgsterURL;
				params.put("user_name", userName.getText().toString() == null ? ""
						: userName.getText().toString());
				if (radioButtonFemale.isChecked()) {
					params.put("sex", 2);
				} else if (radioButtonMale.isChecked()) {
					params.put("sex", 1);
				}
				// The phone number bound on the earlier screen is read from the global; null
				// becomes an empty string.
				params.put("mobile", GlobalVariables.phoneNum == null ? ""
						: GlobalVariables.phoneNum);
				params.put("openid", platform.getDb().getUserId());
				params.put("name", realName.getText().toString() == null ? ""
						: realName.getText().toString());
				params.put("province", paramProvince);
				params.put("city", paramCity);
			} else if (platform.getName().equals("SinaWeibo")) {
				url = MyURL.weiboRgsterURL;
				params.put("user_name", userName.getText().toString() == null ? ""
						: userName.getText().toString());
				if (radioButtonFemale.isChecked()) {
					params.put("gender", 2);
				} else if (radioButtonMale.isChecked()) {
					params.put("gender", 1);
				}
				params.put("mobile", GlobalVariables.phoneNum == null ? ""
						: GlobalVariables.phoneNum);
				params.put("openid", platform.getDb().getUserId());
				params.put("location", paramProvince + paramCity);
			} else if (platform.getName().equals("QQ")) {
				url = MyURL.qqRgsterURL;
				params.put("user_name", userName.getText().toString() == null ? ""
						: userName.getText().toString());
				if (radioButtonFemale.isChecked()) {
					params.put("gender", 2);
				} else if (radioButtonMale.isChecked()) {
					params.put("gender", 1);
				}
				params.put("mobile", GlobalVariables.phoneNum == null ? ""
						: GlobalVariables.phoneNum);
				params.put("openid", platform.getDb().getUserId());
			}

			// Response codes: 0 failure, 1 success with a "user" object, 2 to 11 specific
			// rejections shown as toasts. Any JSON error, including a missing "result", shows a
			// retry toast.
			client.post(activity, url, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					System.out.println("args2"
							+ new String(arg2));
					
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(
								new String(arg2));
						int result = jsonObject.getInt("result");
						if (result == 0) {
							Toast.makeText(activity, "注册失败", Toast.LENGTH_SHORT)
									.show();
							dismiss(activity);
						} else if (result == 1) {
							JSONObject user = jsonObject.getJSONObject("user");
							// The chat-server login uses the server uid as username and the openid
							// as password. It is asynchronous, so the user is stored and the page
							// finishes without waiting for it.
							final UserInfo userInfo = new UserInfo(user);
								EMChatManager.getInstance().login(
										userInfo.getUid(),
										userInfo.getOpenId(), new EMCallBack() {// 回调
											@Override
											public void onSuccess() {
												MyApplication.getInstance()
														.setUserName(
																userInfo.getUid());
												MyApplication.getInstance()
														.setPassword(
																userInfo.getOpenId());
												// Local groups and conversations are loaded before
												// contacts are processed; if any step throws, the
												// app-level logout runs on the UI thread and a
												// login-failure toast is shown.
												try {

													// 加载所有本地群和会话
													EMChatManager.getInstance()
															.loadAllLocalGroups();
													EMChatManager.getInstance()
															.loadAllConversations();
													// 处理好友和群组
													processContactsAndGroups();
												} catch (Exception e) {
													e.printStackTrace();
													// 取好友或者群聊失败，退出登录
													activity.runOnUiThread(new Runnable() {
														public void run() {
															MyApplication.getInstance()
																	.logout();
															Toast.makeText(
																	activity
																			.getApplicationContext(),
																	"登录失败",
																	Toast.LENGTH_SHORT)
																	.show();

														}
													});
													return;
												}

											}

											@Override
											public void onProgress(int progress,
													String status) {
											}

											@Override
											public void onError(int code,
													String message) {
												Log.d("main", "登陆聊天服务器失败！");
											}
										});

							// The user is stored before the avatar upload and before finish, so
							// the next screens can read the login state. removeAccount(true) drops
							// the cached ShareSDK authorization.
							SharedPreUtil.getInstance().putUser(userInfo);//存储登录过的用户信息到SharedPreferences
							platform.removeAccount(true);
							if (userIconPath != null && !userIconPath.equals("")) {
								UploadFile uploadFile = new UploadFile(activity);
								uploadFile.uploadFile(userIconPath);
							}
							finish();
							if(LoginActivity.instance!=null){
								LoginActivity.instance.finish();
							}
							dismiss(activity);
						} else if (result == 2) {
							Toast.makeText(activity, "注册关闭", Toast.LENGTH_SHORT)
									.show();
							dismiss(activity);
						} else if (result == 3) {
							Toast.makeText(activity, "参数不足", Toast.LENGTH_SHORT)
									.show();
							dismiss(activity);
						} else if (result == 4) {
							Toast.makeText(activity, "用户已存在",
									Toast.LENGTH_SHORT).show();
							dismiss(activity);
						} else if (result == 5) {
							Toast.makeText(activity, "电话已绑定",
									Toast.LENGTH_SHORT).show();
							dismiss(activity);
						} else if (result == 6) {
							Toast.makeText(activity, "请输入用户名",
									Toast.LENGTH_SHORT).show();
							dismiss(activity);
						} else if (result == 7) {
							Toast.makeText(activity, "用户名不能使纯数字",
									Toast.LENGTH_SHORT).show();
							dismiss(activity);
						} else if (result == 8) {
							Toast.makeText(activity, "用户名长度错误",Toast.LENGTH_SHORT).show();
							dismiss(activity);
						} else if (result == 9) {
							Toast.makeText(activity, "用户名不合法",
									Toast.LENGTH_SHORT).show();
							dismiss(activity);
						} else if (result == 10) {
							Toast.makeText(activity, "用户名含有敏感词汇", Toast.LENGTH_SHORT).show();
							dismiss(activity);
						} else if (result == 11) {
							Toast.makeText(activity, "用户名已合法", Toast.LENGTH_SHORT)
									.show();
							dismiss(activity);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(activity, "请重试", Toast.LENGTH_SHORT).show();
						dismiss(activity);
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					Toast.makeText(activity, "请重试", Toast.LENGTH_SHORT).show();
					dismiss(activity);
				}
			});
		} else {
			// Logged-in path: posts the profile fields for the stored uid to the extended-details
			// endpoint, with the same 2/1 sex encoding as registration.
			url = MyURL.extendRgsterURL;
			show(activity);
			params.put("uid", SharedPreUtil.getInstance().getUser().getUid());
			params.put("user_name", userName.getText().toString() == null ? ""
					: userName.getText().toString());
			if (radioButtonFemale.isChecked()) {
				params.put("sex", 2);
			} else if (radioButtonMale.isChecked()) {
				params.put("sex", 1);
			}
			params.put("name", realName.getText().toString() == null ? ""
					: realName.getText().toString());
			params.put("province", paramProvince);
			params.put("city", paramCity);
			System.out.println("详细信息的参数是:" + params);

			// Codes here differ from the registration codes: for example 4 means missing user name
			// here but "user already exists" there, and 9 means the name already exists.
			client.post(activity, url, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					System.out.println("args2"
							+ new String(arg2));

					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(
								new String(arg2));
						int result = jsonObject.getInt("result");
						if (result == 0) {
							Toast.makeText(activity, "完善个人信息失败",
									Toast.LENGTH_SHORT).show();
							dismiss(activity);
						} else if (result == 1) {
							// On success the stored UserInfo is updated with exactly the values
							// just sent and written back, so local data matches the server without
							// another request.
							UserInfo userInfo = SharedPreUtil.getInstance()
									.getUser();
							SharedPreUtil.getInstance().putUser(userInfo);
							userInfo.setUserName(userName.getText().toString() == null ? ""
									: userName.getText().toString());
							if (radioButtonFemale.isChecked()) {
								userInfo.setSex("2");
							} else if (radioButtonMale.isChecked()) {
								userInfo.setSex("1");
							}
							userInfo.setName(realName.getText().toString() == null ? ""
									: realName.getText().toString());
							userInfo.setProvince(paramProvince);
							userInfo.setCity(paramCity);
							SharedPreUtil.getInstance().putUser(userInfo);
							platform.removeAccount(true);
							if (userIconPath != null
									&& !userIconPath.equals("")) {
								UploadFile uploadFile = new UploadFile(activity);
								uploadFile.uploadFile(userIconPath);
							}
							finish();
							if(LoginActivity.instance!=null){
								LoginActivity.instance.finish();
							}
							dismiss(activity);
						} else if (result == 2) {
							Toast.makeText(activity, "参数不足", Toast.LENGTH_SHORT)
									.show();
							dismiss(activity);
						} else if (result == 3) {
							Toast.makeText(activity, "用户不存在",
									Toast.LENGTH_SHORT).show();
							dismiss(activity);
						} else if (result == 4) {
							Toast.makeText(activity, "请输入用户名",
									Toast.LENGTH_SHORT).show();
							dismiss(activity);
						} else if (result == 5) {
							Toast.makeText(activity, "用户名不能使纯数字",
									Toast.LENGTH_SHORT).show();
							dismiss(activity);
						} else if (result == 6) {
							Toast.makeText(activity, "用户名长度错误",Toast.LENGTH_SHORT).show();
							dismiss(activity);
						} else if (result == 7) {
							Toast.makeText(activity, "用户名不合法",
									Toast.LENGTH_SHORT).show();
							dismiss(activity);
						} else if (result == 8) {
							Toast.makeText(activity, "用户名包含敏感词汇", Toast.LENGTH_SHORT).show();
							dismiss(activity);
						} else if (result == 9) {
							Toast.makeText(activity, "用户名已存在",Toast.LENGTH_SHORT).show();
							dismiss(activity);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(activity, "请重试", Toast.LENGTH_SHORT).show();
						dismiss(activity);
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					Toast.makeText(activity, "请重试", Toast.LENGTH_SHORT).show();
					dismiss(activity);
				}
			});
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// MSG_SHOW_TOAST delegates to signupListener and finishes only when onSignUp returns true;
		// LOAD_USER_ICON shows the file that loadIcon has written. Returning false lets the
		// handler treat the message as not consumed.
		switch (msg.what) {
		case MSG_SHOW_TOAST: {
			if (signupListener != null) {
				if (signupListener.onSignUp(userInfo)) {
					Toast.makeText(activity, R.string.signup_success,
							Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(activity, R.string.signup_failed,
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
		case LOAD_USER_ICON:
			userIcon.setImageURI(Uri.parse(picturePath));
			break;
		}
		return false;
	}

	/**
	 * Downloads the platform's avatar on a new thread because opening a URL stream is not allowed
	 * on the main thread. The bitmap is saved as JPEG at quality 100 to picturePath, userInfo's
	 * icon is switched to that local path, and LOAD_USER_ICON is posted so the view updates on the
	 * UI thread.
	 */
	public void loadIcon() {
		final String imageUrl = platform.getDb().getUserIcon();
		new Thread(new Runnable() {
			public void run() {
				try {
					// 此方法开启一个网络连接下载图片，请不要在主线程中直接调用。
					URL picUrl = new URL(imageUrl);
					// 获取到下载图片
					InputStream in = picUrl.openStream();
					Bitmap bitmap;
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						// The stream is closed in finally, so it is released even if decoding
						// throws.
						in.close();
					}
					// 将图片保存为本地图片
					FileOutputStream out = null;
					try {
						out = new FileOutputStream(picturePath);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} finally {
						try {
							if (out != null) {
								out.flush();
								out.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					userInfo.setUserIcon(picturePath);
					Message msg = new Message();
					msg.what = LOAD_USER_ICON;
					UIHandler.sendMessage(msg, SignUpPage.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Gallery result: the content URI is resolved to a file path through the DATA column. The
		// path is used only if that column exists and the file is present on disk; otherwise the
		// current avatar stays.
		if (requestCode == INTENT_ACTION_PICTURE
				&& resultCode == Activity.RESULT_OK && data != null) { // 选择图片
			Cursor cursor = activity.getContentResolver().query(
					data.getData(), null, null, null, null);
			String path = null;
			if (cursor.moveToNext()) {
				int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				if (index >= 0) {
					path = cursor.getString(index);
				}
			}
			cursor.close();
			System.out.println("onActivityResult == " + path);
			if (path != null && new File(path).exists()) {
				System.out.println("onActivityResult == " + path + " == exist");
				userIcon.setImageURI(Uri.parse(path));
				System.out.println("选择图片得到的图片地址是"+path);
				userIconPath = path;
				netIconPath = "";
			}
		} else if (requestCode == INTENT_ACTION_CAREMA
				&& resultCode == Activity.RESULT_OK) {
			// 拍照
			userIcon.setImageURI(Uri.parse(picturePath));
			// The camera wrote straight into picturePath because openCamera passed it as
			// EXTRA_OUTPUT, so no intent data is needed here.
			System.out.println("拍照得到的图片地址是"+picturePath);
			// A local picture replaces any remote avatar, so netIconPath is cleared and the new
			// file becomes the one uploaded on save.
			userIconPath = picturePath;
			netIconPath = "";
		}
	}

	/**
	 * 更换头像
	 */
	private void showChangeIconDialog() {
		// Each option closes the dialog before starting the next activity, so the dialog is not
		// left open behind the camera or gallery.
		final Dialog dialog = new Dialog(activity, R.style.WhiteDialog);
		dialog.setContentView(R.layout.upload_icon);
		dialog.findViewById(R.id.take_pic).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
						openCamera();
					}
				});
		dialog.findViewById(R.id.select_pic).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
						getPicture();
					}
				});
		dialog.show();
	}

	/**
	 * 选择本地图片
	 */
	private void getPicture() {
		// Picks from external-storage images; the result arrives in onActivityResult under
		// INTENT_ACTION_PICTURE.
		Intent pic = new Intent(Intent.ACTION_PICK);
		pic.setType("image/*");
		pic.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(pic, INTENT_ACTION_PICTURE);
	}

	/**
	 * 实拍
	 */
	private void openCamera() {
		// Without a prepared output file the camera cannot be given a target, so the call returns
		// without any feedback.
		if (picturePath == null) {
			return;
		}
		Intent cemera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cemera.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(picturePath)));
		cemera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(cemera, INTENT_ACTION_CAREMA);
	}

	/**
	 * 显示一个等待对话框
	 * 
	 * @param activity
	 *            Activity
	 */
	@SuppressWarnings("deprecation")
	public void show(Activity activity) {
		// The cancel listener only logs; cancelling the indicator does not abort the pending HTTP
		// request.
		pView.setOnCancelListener(new ProgressView.OnCancelListener() {

			@Override
			public void onCancel(ProgressView pView) {
				Log.i("progress", "cancel");

			}
		});
		pView.show();
	}

	/**
	 * 取消一个等待对话框
	 * 
	 * @param activity
	 *            Activity
	 */
	public void dismiss(Activity activity) {
		// Called on every result branch and on failure; it acts on the shared pView whatever
		// activity is passed.
		pView.dismiss();
	}

	/**
	 * Runs after a successful chat login: fetches the contact usernames, builds one User per name
	 * with its index header, stores the map in application memory and in the local database, then
	 * fetches and saves the blacklist and fetches joined groups. EaseMobException propagates to
	 * the caller, which logs out.
	 */
	protected void processContactsAndGroups() throws EaseMobException {
		// 每次登陆都去获取好友username
		List<String> usernames = EMContactManager.getInstance()
				.getContactUserNames();
		EMLog.d("roster", "contacts size: " + usernames.size());
		Map<String, User> userlist = new HashMap<String, User>();
		for (String username : usernames) {
			User user = new User();
			user.setUsername(username);
			setUserHearder(username, user);
			userlist.put(username, user);
		}
		// 存入内存
		MyApplication.getInstance().setContactList(userlist);
		System.out.println("----------------" + userlist.values().toString());
		// 存入huanxin db
		UserDao dao = new UserDao(activity);
		// The database receives a copy of the map's values, in no defined order.
		List<User> users = new ArrayList<User>(userlist.values());
		dao.saveContactList(users);

		// 获取黑名单列表
		List<String> blackList = EMContactManager.getInstance().getBlackListUsernamesFromServer();
		// 保存起来
		EMContactManager.getInstance().saveBlackList(blackList);

		// 获取群聊列表
		EMChatManager.getInstance().fetchJoinedGroupsFromServer();
	}

	/**
	 * The header is the index letter used to group contacts: the nick if it is not empty,
	 * otherwise the username. "item_new_friends" gets an empty header; a leading digit gives "#",
	 * e.g. "7abc" gives "#"; otherwise the first character's pinyin initial is upper-cased, and
	 * anything outside a–z becomes "#". An empty name throws StringIndexOutOfBoundsException at
	 * charAt(0).
	 */
	protected void setUserHearder(String username, User user) {
		String headerName = null;
		if (!TextUtils.isEmpty(user.getNick())) {
			headerName = user.getNick();
		} else {
			headerName = user.getUsername();
		}
		if (username.equals("item_new_friends")) {
			user.setHeader("");
		} else if (Character.isDigit(headerName.charAt(0))) {
			user.setHeader("#");
		} else {
			user.setHeader(HanziToPinyin.getInstance()
					.get(headerName.substring(0, 1)).get(0).target.substring(0,
					1).toUpperCase());
			// Lower-casing before the range check means both "A" and "a" count as letters; symbols
			// or non-Latin results fall back to "#".
			char header = user.getHeader().toLowerCase().charAt(0);
			if (header < 'a' || header > 'z') {
				user.setHeader("#");
			}
		}
	}

	private enum ChangeUserType {
		USER_NAME, USER_NOTE
	}

}
