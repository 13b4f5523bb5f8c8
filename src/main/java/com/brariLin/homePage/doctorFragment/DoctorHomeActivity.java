/*
 * Shows a doctor's profile page: the Doctor passed in the launching intent under "doctor" supplies
 * an id, which is posted as "did" to the doctor endpoint. Only a response with result 1 lets the
 * header, the counts and the four-tab pager be built. A tab is selected in two ways: tapping one
 * of the four header buttons runs onClick, and swiping the pager runs onPageSelected. Both first
 * call resetColor to paint every tab in its default colours and then highlight the chosen one. The
 * tab pages come from TabPageIndicatorAdapter, which reads the loaded doctor, so no page exists
 * until the request succeeds.
 */
package com.brariLin.homePage.doctorFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.homePage.model.Doctor;
import com.brariLin.homePage.model.DoctorDet;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every header view field below stays null until findViews runs after a successful load, so
 * resetColor and the tab branches of onClick must not run before then.
 */
public class DoctorHomeActivity extends BaseActivity implements View.OnClickListener {
	private ImageView userIcon;
	private TextView userName;
	private TextView Qualification;
	private ImageView professorAuthentic;
	private ViewPager pager;
	private View dhBottom;
	private View dhBottom2;
	private View dhBottom3;
	private View dhBottom4;
	private View introBtn;
	private View qABtn;
	private View publishBtn;
	private View fansBtn;
	private LinearLayout dhTop;
	private LinearLayout dhTop2;
	private LinearLayout dhTop3;
	private LinearLayout dhTop4;
	private TextView qACount;
	private TextView publishCount;
	private TextView textIntro;
	private TextView textPublish;
	private TextView textQA;
	private TextView textFans;
	private ImageView iconIntro;
	private ImageView iconQA;
	private ImageView iconFans;
	private ImageView iconPublish;
	private TextView fansCount;
	/**
	 * Doctor id read from the intent's doctor; it is the only request parameter.
	 */
	private String dId;
	private FragmentPagerAdapter adapter;
	private AsyncHttpClient client;
	private RequestParams params;
	/**
	 * Details parsed from the "doctor" object of the response; null until the request succeeds,
	 * and the adapter, name, qualification and counts all read it.
	 */
	private DoctorDet doctorDet;
	/**
	 * Doctor passed in by the caller; pager position 0 uses its doctorId rather than a field of
	 * doctorDet.
	 */
	private Doctor doctorTemp;
	protected void onCreate(Bundle savedInstanceState) {
		// The tab pages are built again once the doctor has loaded; restored ones would have none.
		super.onCreate(null);
		setContentView(R.layout.activity_doctor_home);
		// 获取接口，得到doctor id
		doctorTemp = getIntent().getExtras().getParcelable("doctor");
		dId = doctorTemp.doctorId;
		initData();
	}

	/**
	 * 根据did get doctor
	 */
	private void initData() {
		// show() is paired with dismiss(): each branch of the handler below ends in dismiss(),
		// either directly or at the end of findViews.
		show();
		params = new RequestParams();
		client = new AsyncHttpClient();
		params.put("did", dId);
		// The request is asynchronous, so onCreate returns with the bare layout and the views are
		// filled in later from onSuccess.
		client.post(this, MyURL.doctorURL, params,
				new AsyncHttpResponseHandler() {
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						System.out.println("所有项目" + new String(responseBody)); // 调试信息
						try {
							JSONObject jsonObject = new JSONObject(new String(
									responseBody));
							// Only result 1 counts as success; any other value, or a body that is
							// not JSON or lacks result or doctor, leaves the page unfilled and
							// only dismisses.
							if (jsonObject.getInt("result") == 1) {
								JSONObject doctor = jsonObject
										.getJSONObject("doctor");
								doctorDet = new DoctorDet(doctor);
								findViews();
							}else{
								dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							dismiss();
						}
					}

					// On a transport failure the user sees a short network-error toast and the
					// page keeps its bare layout.
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						dismiss();
						Toast.makeText(DoctorHomeActivity.this, "网络错误",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Runs only from onSuccess once doctorDet is set: the adapter created here builds its pages
	 * from doctorDet.uId and the header text is read from doctorDet, so an earlier call would find
	 * no doctor.
	 */
	private void findViews() {
		adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// Keeps the header in step with swipes; each case repeats the styling of the matching
		// onClick branch for positions 0 to 3.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					// resetColor first returns all four tabs to their default look, so the tab
					// highlighted before loses its highlight; the lines after it then mark only
					// this one with a white background and pink text.
					resetColor();
					dhTop.setBackgroundColor(getResources().getColor(
							R.color.bg_white));
					iconIntro.setImageResource(R.drawable.bbt_intro);
					textIntro.setTextColor(getResources().getColor(
							R.color.pink_more));
					pager.setCurrentItem(0);
					break;
				case 1:
					resetColor();
					dhTop2.setBackgroundColor(getResources().getColor(
							R.color.bg_white));
					iconQA.setImageResource(R.drawable.bbt_q_a2);
					textQA.setTextColor(getResources().getColor(
							R.color.pink_more));
					qACount.setTextColor(getResources()
							.getColor(R.color.pink_more));
					qACount.setBackgroundColor(getResources().getColor(
							R.color.bg_white));
					pager.setCurrentItem(1);
					break;
				case 2:
					resetColor();
					dhTop3.setBackgroundColor(getResources().getColor(
							R.color.bg_white));
					iconPublish.setImageResource(R.drawable.bbt_publish2);
					textPublish.setTextColor(getResources().getColor(
							R.color.pink_more));
					publishCount.setTextColor(getResources().getColor(
							R.color.pink_more));
					publishCount.setBackgroundColor(getResources().getColor(
							R.color.bg_white));
					pager.setCurrentItem(2);
					break;
				case 3:
					resetColor();
					dhTop4.setBackgroundColor(getResources().getColor(
							R.color.bg_white));
					iconFans.setImageResource(R.drawable.bbt_fans2);
					textFans.setTextColor(getResources().getColor(
							R.color.pink_more));
					fansCount.setTextColor(getResources().getColor(
							R.color.pink_more));
					fansCount.setBackgroundColor(getResources().getColor(
							R.color.bg_white));
					pager.setCurrentItem(3);
					break;
				default:
					break;
				}
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			public void onPageScrollStateChanged(int state) {

			}
		});

		findViewById(R.id.backBtn).setOnClickListener(this);
		// 头像
		userIcon = (ImageView) findViewById(R.id.professor_icon);
		// The avatar is loaded by Universal Image Loader from doctorDet.avatarFile into the header
		// icon.
		ImageLoader.getInstance().displayImage(
				doctorDet.avatarFile,
				userIcon);

		userName = (TextView) findViewById(R.id.professor_name);
		userName.setText(doctorDet.name);
		professorAuthentic = (ImageView) findViewById(R.id.professor_authentic);
		Qualification = (TextView) findViewById(R.id.professor_qualify);
		Qualification.setText(doctorDet.education.name);
		// 四个按钮
		introBtn = findViewById(R.id.btn_intro);
		dhTop = (LinearLayout) findViewById(R.id.d_h_top);
		iconIntro = (ImageView) findViewById(R.id.icon_intro);
		textIntro = (TextView) findViewById(R.id.text_intro);
		dhBottom = findViewById(R.id.d_h_bottom);
		qABtn = findViewById(R.id.btn_q_a);
		dhTop2 = (LinearLayout) findViewById(R.id.d_h_top2);
		iconQA = (ImageView) findViewById(R.id.icon_q_a);
		textQA = (TextView) findViewById(R.id.text_q_a);
		qACount = (TextView) findViewById(R.id.q_a_count);
		dhBottom2 = findViewById(R.id.d_h_bottom2);
		// Counts are shown in parentheses, e.g. an answerCount of 12 shows as (12).
		qACount.setText("(" + doctorDet.answerCount + ")");
		publishBtn = findViewById(R.id.btn_publish);
		dhTop3 = (LinearLayout) findViewById(R.id.d_h_top3);
		iconPublish = (ImageView) findViewById(R.id.icon_publish);
		textPublish = (TextView) findViewById(R.id.text_publish);
		publishCount = (TextView) findViewById(R.id.publish_count);
		dhBottom3 = findViewById(R.id.d_h_bottom3);
		publishCount.setText("(" + doctorDet.publishCount + ")");
		fansBtn = findViewById(R.id.btn_fans);
		dhTop4 = (LinearLayout) findViewById(R.id.d_h_top4);
		iconFans = (ImageView) findViewById(R.id.icon_fans);
		textFans = (TextView) findViewById(R.id.text_fans);
		fansCount = (TextView) findViewById(R.id.fans_count);
		dhBottom4 = findViewById(R.id.d_h_bottom4);
		fansCount.setText("(" + doctorDet.fansCount + ")");
		// The tab buttons get their listener only after every view resetColor touches has been
		// found, so a tap cannot reach a null field.
		introBtn.setOnClickListener(this);
		qABtn.setOnClickListener(this);
		publishBtn.setOnClickListener(this);
		fansBtn.setOnClickListener(this);
		// Ends the progress started in initData on the success path.
		dismiss();
	}

	private int currentItem = 0;

	/**
	 * Back closes the activity directly, the same as the header's back button.
	 */
	public void onBackPressed() {
		finish();
	}

	/**
	 * Handles the header back button and the four tab buttons; each tab case mirrors the matching
	 * onPageSelected case, so a change to a tab's highlight must be made in both places.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.btn_intro:
			resetColor();
			dhTop.setBackgroundColor(getResources().getColor(R.color.bg_white));
			iconIntro.setImageResource(R.drawable.bbt_intro);
			textIntro.setTextColor(getResources().getColor(R.color.pink_more));
			pager.setCurrentItem(0);
			break;
		case R.id.btn_q_a:
			resetColor();
			dhTop2.setBackgroundColor(getResources()
					.getColor(R.color.bg_white));
			iconQA.setImageResource(R.drawable.bbt_q_a2);
			textQA.setTextColor(getResources().getColor(R.color.pink_more));
			qACount.setTextColor(getResources().getColor(R.color.pink_more));
			qACount.setBackgroundColor(getResources().getColor(R.color.bg_white));
			pager.setCurrentItem(1);
			break;
		case R.id.btn_publish:
			resetColor();
			dhTop3.setBackgroundColor(getResources().getColor(R.color.bg_white));
			iconPublish.setImageResource(R.drawable.bbt_publish2);
			textPublish.setTextColor(getResources().getColor(R.color.pink_more));
			publishCount.setTextColor(getResources().getColor(R.color.pink_more));
			publishCount.setBackgroundColor(getResources().getColor(R.color.bg_white));
			pager.setCurrentItem(2);
			break;
		case R.id.btn_fans:
			resetColor();
			dhTop4.setBackgroundColor(getResources().getColor(R.color.bg_white));
			iconFans.setImageResource(R.drawable.bbt_fans2);
			textFans.setTextColor(getResources().getColor(R.color.pink_more));
			fansCount.setTextColor(getResources().getColor(R.color.pink_more));
			fansCount.setBackgroundColor(getResources().getColor(R.color.bg_white));
			pager.setCurrentItem(3);
			break;
		default:
			break;
		}
	}

	/**
	 * Paints every tab in its unselected look: each tab gets its own background colour (green,
	 * blue, yellow, purple) behind white text, plus the unselected icon. Callers then highlight
	 * one tab on top of this.
	 */
	private void resetColor() {
		dhTop.setBackgroundColor(getResources().getColor(
				R.color.professor_home_green));
		iconIntro.setImageResource(R.drawable.bbt_intro1);
		textIntro.setTextColor(getResources().getColor(R.color.bg_white));
		dhTop2.setBackgroundColor(getResources().getColor(
				R.color.professor_home_blue));
		iconQA.setImageResource(R.drawable.bbt_q_a);
		textQA.setTextColor(getResources().getColor(R.color.bg_white));
		qACount.setTextColor(getResources().getColor(R.color.bg_white));
		qACount.setBackgroundColor(getResources().getColor(R.color.professor_home_blue));
		dhTop3.setBackgroundColor(getResources().getColor(
				R.color.professor_home_yellow));
		iconPublish.setImageResource(R.drawable.bbt_publish);
		textPublish.setTextColor(getResources().getColor(R.color.bg_white));
		publishCount.setTextColor(getResources().getColor(R.color.bg_white));
		publishCount.setBackgroundColor(getResources().getColor(R.color.professor_home_yellow));
		dhTop4.setBackgroundColor(getResources().getColor(
				R.color.professor_home_purple));
		iconFans.setImageResource(R.drawable.bbt_fans);
		textFans.setTextColor(getResources().getColor(R.color.bg_white));
		fansCount.setTextColor(getResources().getColor(R.color.bg_white));
		fansCount.setBackgroundColor(getResources().getColor(R.color.professor_home_purple));
	}

	/**
	 * Supplies the four pages in header order: DoctorHomeFragment by the intent's doctorId, then
	 * DoctorQuestionFragment, DoctorPostFragment and DoctorFocusListFragment by doctorDet.uId.
	 */
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Must stay equal to the four header tabs and the four cases of onClick and
			// onPageSelected.
			return 4;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment f;
			if (position == 0) {
				f = new DoctorHomeFragment(DoctorHomeActivity.this,
						doctorTemp.doctorId);

			} else if (position == 1) {
				f = new DoctorQuestionFragment(DoctorHomeActivity.this,
						doctorDet.uId);
			} else if (position == 2) {
				f = new DoctorPostFragment(DoctorHomeActivity.this, doctorDet.uId);
			} else if (position == 3) {
				f = new DoctorFocusListFragment(DoctorHomeActivity.this, 2,
						doctorDet.uId);
			} else {
				// Not reached while getCount returns 4.
				f = new Fragment();
			}
			return f;
		}
	}
}
