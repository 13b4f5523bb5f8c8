/*
 * Lets the user fill in a profile after signing in: nickname, real name, sex, province and city,
 * plus a new avatar from the camera or the gallery. onCreate calls findViews, which loads the
 * stored UserInfo, fills the form from it, wires the click listeners and prepares a fixed picture
 * file on external storage for camera output. Clicks open the avatar dialog, the two-spinner
 * location dialog, the save path (sendMyInfo) or the skip path to HomePageActivity. The location
 * dialog writes confirmed choices into paramProvince and paramCity, which sendMyInfo later posts.
 * Image results come back through onActivityResult, which shows the picture and passes its file
 * path to UploadFile.
 */
package com.brariLin.BBTing.loginAndRegister;

import android.app.ActionBar;
import android.app.Dialog;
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
import com.brariLin.BBTing.application.BaseActivity;
import com.brariLin.BBTing.application.util.SharedPreUtil;
import com.brariLin.BBTing.application.util.UserInfo;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.BBTing.common.AsyncHttp.RequestParams;
import com.brariLin.BBTing.common.data.MyURL;
import com.brariLin.BBTing.homePage.HomePageActivity;
import com.brariLin.BBTing.netUtil.UploadFile;
import com.brariLin.BBTing.user.EditInfoActivity;
import com.brariLin.BBTing.user.UserInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is also its own click listener and Handler callback; the static instance field
 * lets other screens and the async response handler reach the live object.
 */
public class EditDetailsActivity extends BaseActivity implements
		View.OnClickListener, Handler.Callback {
	/**
	 * Request codes given to startActivityForResult and matched again in onActivityResult; the
	 * three values must stay distinct or results would be routed to the wrong branch.
	 */
	private static final int INTENT_ACTION_PICTURE = 0;
	private static final int INTENT_ACTION_CAREMA = 1;
	private static final int INTENT_ACTION_CROP = 2;

	/**
	 * Assigned in onCreate and used as the Context for toasts and intents, and by the save handler
	 * to refresh this screen.
	 */
	public static EditDetailsActivity instance;
	private CircleImageView userIcon;
	private ImageView getPhoto;
	private EditText userName;
	private EditText realName;
	private RadioGroup radioGroup;
	private RadioButton radioButtonMale;
	private RadioButton radioButtonFemale;
	private TextView location;
	private TextView save;
	private TextView skip;
	private Spinner city;
	private AsyncHttpClient client;
	private RequestParams params;
	/**
	 * myProvince and myCity hold what the spinners currently show inside the location dialog; they
	 * only reach paramProvince and paramCity when the dialog is confirmed.
	 */
	private String myProvince;
	private String myCity;
	private Spinner province;
	private static final int SHOW_PROGRESS_DIALOG = 1;
	private static final int MSG_SHOW_TOAST = 3;
	/**
	 * Fixed file name inside the BBTing/download folder; the camera writes its photo to this one
	 * file, so each new photo replaces the last.
	 */
	private static final String PICTURE_NAME = "userIcon.jpg";
	/**
	 * Stays null when external storage is not mounted, which makes openCamera return without
	 * launching the camera.
	 */
	private String picturePath;

	private static final int LOAD_USER_ICON = 2;
	/**
	 * Confirmed province and city that are sent to the server; findViews starts them at "" instead
	 * of null so the equals("") checks in sendMyInfo are safe.
	 */
	private String paramProvince;
	private String paramCity;

	/**
	 * Stored user loaded in findViews; the save handler updates it in place and writes it back
	 * through SharedPreUtil.
	 */
	private UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_details);
		// Set before findViews so that instance is already usable as a Context by the time any
		// listener can fire.
		instance = this;
		findViews();
	}


	/**
	 * Re-reads every field from the userInfo object into the views; the save handler calls it
	 * after userInfo has been updated. Unlike findViews, it joins province and city with no space
	 * between them.
	 */
	public void setNewAvatar() {
		ImageLoader.getInstance().displayImage(userInfo.getAvatarFile(), userIcon);
		userName.setText(userInfo.getUserName());
		if (userInfo.getSex().equals("1")) {
			radioButtonMale.setChecked(true);
		} else {
			radioButtonFemale.setChecked(true);
		}
		location.setText(userInfo.getProvince() + userInfo.getCity());
		realName.setText(userInfo.getName());
	}

	// 初始化组件
	private void findViews() {
		// Takes the user from SharedPreUtil; province and city are turned from null into "" here,
		// while name gets the same null check only when it is shown.
		userInfo = SharedPreUtil.getInstance().getUser();
		myProvince = "";
		myCity = "";
		paramProvince = (userInfo.getProvince() == null) ? ""
				: userInfo.getProvince();
		paramCity = (userInfo.getCity() == null) ? "" : userInfo.getCity();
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

		// Every clickable view reports to onClick, which dispatches on the view id.
		userIcon.setOnClickListener(this);
		getPhoto.setOnClickListener(this);
		radioGroup.setOnClickListener(this);
		radioButtonMale.setOnClickListener(this);
		radioButtonFemale.setOnClickListener(this);
		location.setOnClickListener(this);
		save.setOnClickListener(this);
		skip.setOnClickListener(this);

		ImageLoader.getInstance().displayImage(userInfo.getAvatarFile(), userIcon);
		// 上方控件显示
		userName.setText(userInfo.getUserName());
		// Only the exact string "1" selects male; any other stored value, "2" included, checks the
		// female button, so one of the two is always checked after this.
		if (userInfo.getSex().equals("1")) {
			radioButtonMale.setChecked(true);
		} else {
			radioButtonFemale.setChecked(true);
		}
		// Province and city are joined with a space; if neither is stored, the label shows a
		// single space.
		location.setText(paramProvince + " " + paramCity);
		realName.setText((userInfo.getName() == null) ? "" : userInfo.getName());
		// 当检测到有sdcard
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String thumPicture = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/BBTing/download";
			File pictureParent = new File(thumPicture);
			File pictureFile = new File(pictureParent, PICTURE_NAME);
			// The folder has to exist before createNewFile can succeed inside it, so it is created
			// first.
			if (!pictureParent.exists()) {
				pictureParent.mkdirs();
			}
			try {
				// An existing file is left untouched, so an earlier photo stays there until the
				// camera overwrites it.
				if (!pictureFile.exists()) {// 判断是否已经存在，不存在就创建空文件
					pictureFile.createNewFile();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			picturePath = pictureFile.getAbsolutePath();
			Log.e("picturePath ==>>", picturePath);
		} else {
			// Without storage only a log line is written; the avatar dialog still opens, but the
			// camera option does nothing.
			Log.e("change user icon ==>>", "there is not sdcard!");
		}
	}

	@Override
	public void onClick(View v) {
		// Both the round avatar and the camera icon open the same picture-source dialog; ids
		// without a case are ignored.
		switch (v.getId()) {
		// 上传图片
		case R.id.user_icon:
			showChangeIconDialog();
			break;
		case R.id.get_photo:
			showChangeIconDialog();
			break;
		// 选择位置
		case R.id.location:
			showDialogProvince();
			break;
		case R.id.save:
			// An empty nickname stops the save with a toast before any request is made; a nickname
			// made only of spaces still passes.
			if(userName.getText().toString().equals("")) {
				Toast.makeText(instance, "昵称不可为空", Toast.LENGTH_SHORT).show();
			} else {
				sendMyInfo();
			}
			break;
		case R.id.skip:
			// Skipping goes to the home page without sending anything and closes this screen.
			startActivity(new Intent(instance, HomePageActivity.class));
			EditDetailsActivity.this.finish();
			break;
		}
	}

	/**
	 * 上传用户信息
	 */
	private void sendMyInfo() {
		// A fresh client and parameter set are built on every save, so no values carry over from a
		// previous attempt.
		params = new RequestParams();
		client = new AsyncHttpClient();
		// show() is paired with the dismiss() calls in the response branches below.
		show();
		params.put("uid", userInfo.getUid());// 用户id
		params.put("user_name", userName.getText().toString());// 用户昵称
		// Female sends 2 and male sends 1; if neither button were checked, no sex field would be
		// sent.
		if (radioButtonFemale.isChecked()) {
			params.put("sex", 2);// 用户性别
		} else if (radioButtonMale.isChecked()) {
			params.put("sex", 1);
		}
		// Real name, province and city are sent only when not empty. For example, a confirmed
		// province with an empty city sends uid, user_name, sex and province only.
		if (!realName.getText().toString().equals("")) {
			params.put("name", realName.getText().toString());// 真实姓名
		}
		if (!paramProvince.equals("")) {
			params.put("province", paramProvince);// 用户所在省份
		}
		if (!paramCity.equals("")) {
			params.put("city", paramCity);// 用户所在城市
		}
		System.out.println("详细信息的参数是:" + params);
		// Posts the form to MyURL.extendRgsterURL; onSuccess handles any response body and
		// onFailure handles transport errors.
		client.post(this, MyURL.extendRgsterURL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						System.out.println("修改成功后得到的参数是"
								+ new String(arg2));
						try {
							// The body must be JSON with an integer "result"; a body that cannot
							// be parsed, or has no such key, ends up in the JSONException branch.
							int result = new JSONObject(new String(arg2))
									.getInt("result");
							// 0 means failure, 1 means success, and 2 to 9 each have their own
							// message; a value outside 0 to 9 matches no branch, so no toast is
							// shown and dismiss() is not called.
							if (result == 0) {
								Toast.makeText(instance, "完善个人信息失败",
										Toast.LENGTH_SHORT).show();
								dismiss();
							} else if (result == 1) {
								Toast.makeText(instance, "完善个人信息成功",
										Toast.LENGTH_SHORT).show();
								// The local copy mirrors what was posted, except that sex is
								// stored as "2" whenever male is not checked.
								userInfo.setUserName(userName.getText().toString());
								if (radioButtonMale.isChecked()) {
									userInfo.setSex("1");
								} else {
									userInfo.setSex("2");
								}
								// Province and city are copied even when empty, so a cleared
								// location is saved locally as "".
								userInfo.setProvince(paramProvince);
								userInfo.setCity(paramCity);
								if (!realName.getText().toString().equals("")) {
									userInfo.setName(realName.getText().toString());
								}

								// The updated user is persisted before the home page starts and
								// before the open screens are refreshed.
								SharedPreUtil.getInstance().putUser(userInfo);
								startActivity(new Intent(instance,
										HomePageActivity.class));
								// 修改显示头像、昵称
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

								// This screen is finished and so is the login screen, so Back from
								// the home page does not return to either.
								EditDetailsActivity.this.finish();
								if (LoginActivity.instance != null) {
									LoginActivity.instance.finish();
								}
								dismiss();
							} else if (result == 2) {
								Toast.makeText(EditDetailsActivity.this, "参数不足",
										Toast.LENGTH_SHORT).show();
								dismiss();
							} else if (result == 3) {
								Toast.makeText(EditDetailsActivity.this, "用户不存在",
										Toast.LENGTH_SHORT).show();
								dismiss();
							} else if (result == 4) {
								Toast.makeText(EditDetailsActivity.this, "请输入用户名",
										Toast.LENGTH_SHORT).show();
								dismiss();
							} else if (result == 5) {
								Toast.makeText(EditDetailsActivity.this,
										"用户名不能使纯数字", Toast.LENGTH_SHORT).show();
								dismiss();
							} else if (result == 6) {
								Toast.makeText(EditDetailsActivity.this,
										"用户名长度错误", Toast.LENGTH_SHORT).show();
								dismiss();
							} else if (result == 7) {
								Toast.makeText(EditDetailsActivity.this,
										"用户名不合法", Toast.LENGTH_SHORT).show();
								dismiss();
							} else if (result == 8) {
								Toast.makeText(EditDetailsActivity.this,
										"用户名包含敏感词汇", Toast.LENGTH_SHORT).show();
								dismiss();
							} else if (result == 9) {
								Toast.makeText(EditDetailsActivity.this,
										"用户名已存在", Toast.LENGTH_SHORT).show();
								dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(EditDetailsActivity.this, "完善个人信息失败",
									Toast.LENGTH_SHORT).show();
							dismiss();
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						// Network or HTTP failure shows a retry toast; the form keeps its values
						// so the user can press save again.
						Toast.makeText(EditDetailsActivity.this, "请重试",
								Toast.LENGTH_SHORT).show();
						dismiss();

					}
				});
	}

	/**
	 * 地区选择框显示
	 */
	private void showDialogProvince() {
		// Builds a full-width dialog holding the province and city spinners; nothing is saved
		// until the confirm button is pressed.
		final Dialog locationDialog = new Dialog(this, R.style.WhiteDialog);
		ViewGroup.LayoutParams params = new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(
				R.layout.activity_edit_details_spinner, null);
		locationDialog.setContentView(view, params);
		// 省份
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(this, R.array.province,
						android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		province = (Spinner) locationDialog.findViewById(R.id.province);
		city = (Spinner) locationDialog.findViewById(R.id.city);
		province.setAdapter(adapter);
		// 选择不同省份加载不同城市
		province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Spinner spinner = (Spinner) parent;
				// The selected province text is kept in myProvince and picks which city array
				// fills the second spinner.
				String pro = (String) spinner.getItemAtPosition(position);
				myProvince = pro;
				// R.array.city_default is used when the province text matches none of the branches
				// below.
				ArrayAdapter<CharSequence> cityAdapter = ArrayAdapter
						.createFromResource(EditDetailsActivity.this,
								R.array.city_default,
								android.R.layout.simple_spinner_item);
				// 选择北京
				if (pro.equals("北京市")) {
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.bj,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("天津市")) {
					// 选择天津
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.tianjing,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				} else if (pro.equals("河北省")) {
					// 选择河北
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.hebei,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				} else if (pro.equals("山西省")) {// 选择山西
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.shan1xi,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("内蒙古")) {// 选择内蒙古
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.neimeng,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("辽宁省")) {// 选择辽宁
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.liaoning,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("吉林省")) {// 选择吉林
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.jilin,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("黑龙江省")) {// 选择黑龙江
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.heilongjjiang,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("上海市")) {// 选择上海
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.shanghai,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("江苏省")) {// 选择江苏
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.jiangsu,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("浙江省")) {// 选择浙江
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.zhejiang,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("安徽省")) {// 选择安徽
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.anhui,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				} else if (pro.equals("福建省")) {// 选择福建
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.fujian,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("江西省")) {// 选择江西
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.jiangxi,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("山东省")) {// 选择山东
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.shandong,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("河南省")) {// 选择河南
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.henan,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				} else if (pro.equals("湖北省")) {// 选择湖北
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.hubei,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				} else if (pro.equals("湖南省")) {// 选择湖南
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.hunan,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("广东省")) {// 选择广东
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.guangdong,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("广西自治区")) {// 选择广西
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.guangxi,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("海南省")) {// 选择海南
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.hainan,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("重庆市")) {// 选择重庆
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.chongqing,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("四川省")) {// 选择四川
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.sichuan,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("贵州省")) {// 选择贵州
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.guzhou,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("云南省")) {// 选择云南
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.yunan,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("西藏自治区")) {// 选择西藏
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.xizang,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("陕西省")) {// 选择陕西
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.shan3xi,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				} else if (pro.equals("甘肃省")) {// 选择甘肃
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.gansu,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("青海省")) {// 选择青海
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.qinghai,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("宁夏回族自治区")) {// 选择宁夏
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.ningxia,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("新疆维吾尔自治区")) {// 选择新疆
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.xinjiang,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("澳门特别行政区")) {// 选择澳门
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.aomen,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("台湾省")) {// 选择台湾
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.taiwan,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("香港特别行政区")) {// 选择香港
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.xianggang,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (pro.equals("其他")) {// 选择其他
					cityAdapter = ArrayAdapter.createFromResource(
							EditDetailsActivity.this, R.array.qita,
							android.R.layout.simple_spinner_item);
					cityAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				}

				// Giving the city spinner a new adapter makes it select its first item again, so
				// the city listener updates myCity for the new list.
				city.setAdapter(cityAdapter);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		// Records each city selection into myCity; the confirm button reads it from there.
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
		// The dialog is shown before the buttons are looked up; both are found inside the content
		// view set above.
		locationDialog.show();
		// 取消按钮
		Button cancel = (Button) locationDialog.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel drops the spinner choices and leaves paramProvince, paramCity and the
				// label as they were.
				locationDialog.dismiss();
			}
		});
		// 确定按钮
		Button sure = (Button) locationDialog.findViewById(R.id.sure);
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If either value still equals the prompt text compared here, the choice is
				// ignored, but the dialog is still closed. Otherwise the label shows province and
				// city joined with no space, and both are stored for sendMyInfo.
				if (myProvince.equals("省份选择") || myCity.equals("城市选择")) {
				} else {
					location.setText(myProvince + myCity);
					paramCity = myCity;
					paramProvince = myProvince;
				}
				locationDialog.dismiss();
			}
		});
	}

	/**
	 * Two-option dialog: take a photo or pick from the gallery; each option closes the dialog
	 * before starting the other activity.
	 */
	private void showChangeIconDialog() {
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
		// 选择图片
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
	 * 相册
	 */
	private void getPicture() {
		// Asks the system for one image from external media; the result comes back to
		// onActivityResult as a content URI under INTENT_ACTION_PICTURE.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, INTENT_ACTION_PICTURE);
	}

	/**
	 * 拍照
	 */
	private void openCamera() {
		// With no prepared file (no external storage), there is nowhere to put the photo, so the
		// camera is not started.
		if (picturePath == null) {
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the full image to picturePath, which is why the
		// camera branch of onActivityResult reads the file instead of the returned intent.
		intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(picturePath)));
		intent.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(intent, INTENT_ACTION_CAREMA);
	}

	/**
	 * 裁剪
	 * 
	 * @param uri
	 */
	private void openCrop(Uri uri) {
		// Requests a square crop (aspect 1:1) scaled to 100 by 100 and asks for the data to be
		// returned in the result; the result is delivered under INTENT_ACTION_CROP.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, INTENT_ACTION_CROP);
	}



	@Override
	public boolean handleMessage(Message msg) {
		// On LOAD_USER_ICON, the avatar is reloaded from picturePath; other message codes are
		// ignored.
		switch (msg.what) {
			case LOAD_USER_ICON:
				userIcon.setImageURI(Uri.parse(picturePath));

				break;

			default:
				break;
		}
		// Returning false tells the Handler that the message was not fully handled, so its own
		// handleMessage also runs.
		return false;
	}

	// 获取返回值
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Cursor c;
		String path;
		// Gallery branch: needs a result intent, because the chosen image arrives only as its URI.
		if (requestCode == INTENT_ACTION_PICTURE && resultCode == RESULT_OK
				&& data != null) {
			// The content URI is resolved to a file path through its DATA column; path stays null
			// if the cursor is empty or has no such column.
			c = getContentResolver().query(data.getData(), null, null, null,
					null);
			path = null;
			if (c != null && c.moveToNext()
					&& c.getColumnIndex(MediaStore.MediaColumns.DATA) != -1) {
				path = c.getString(c.getColumnIndex(MediaStore.MediaColumns.DATA));
			}
			// The cursor is closed whether or not a path was found.
			if (c != null) {
				c.close();
			}
			System.out.println("onActivityResult == " + path);
			// Only a path that exists as a real file is shown and uploaded; otherwise the pick is
			// dropped without a message.
			if (path != null && new File(path).exists()) {
				System.out.println("onActivityResult == " + path + " == exist");
				userIcon.setImageURI(Uri.parse(path));
				System.out.println("选择图片得到的图片地址是" + path);
				new UploadFile(this).uploadFile(path);

			}
		} else if (requestCode == INTENT_ACTION_CAREMA
				&& resultCode == RESULT_OK) {

			userIcon.setImageURI(Uri.parse(picturePath));
			System.out.println("拍照得到的图片地址是" + picturePath);
			new UploadFile(this).uploadFile(picturePath);
		} else if (requestCode == INTENT_ACTION_CROP && resultCode == RESULT_OK
				&& data != null) {

			userIcon.setImageURI(Uri.parse(picturePath));
		}
	}

}
