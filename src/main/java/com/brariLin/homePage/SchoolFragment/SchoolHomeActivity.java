/*
 * Shows a school's home page. onCreate reads the school id from the launching Intent and posts it
 * to the school endpoint. Only a reply whose result is 1 builds the header, the four-tab strip and
 * the ViewPager. Tab highlighting is driven from two places, taps in onClick and swipes in
 * onPageSelected, and both first call resetColor to repaint every tab before marking the chosen
 * one. The pager's fragments receive the static instance and the parsed school, so findViews must
 * not run before school is set, and every branch of the response handlers ends by calling
 * dismiss(), pairing the show() made in onCreate.
 */
package com.brariLin.homePage.SchoolFragment;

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
import com.brariLin.homePage.doctorFragment.DoctorFocusListFragment;
import com.brariLin.homePage.doctorFragment.DoctorPostFragment;
import com.brariLin.homePage.model.DoctorDet;
import com.brariLin.homePage.model.SchoolDetail;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolHomeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in onCreate to the most recently created instance and cleared when that instance is
	 * destroyed. It is passed to the tab fragments as their Activity.
	 */
	public static SchoolHomeActivity instance;
	private String sId;
	private ImageView userIcon;
	private TextView userName;
	private ImageView professorAuthentic;
	private TextView Qualification;
	private View introBtn;
	private View dhBottom;
	private View qABtn;
	private View dhBottom2;
	private View publishBtn;
	private View dhBottom3;
	private View fansBtn;
	private View dhBottom4;
	private LinearLayout dhTop;
	private ImageView iconIntro;
	private TextView textIntro;
	private LinearLayout dhTop2;
	private ImageView iconQA;
	private TextView textQA;
	private LinearLayout dhTop3;
	private ImageView iconPublish;
	private TextView textPublish;
	private LinearLayout dhTop4;
	private ImageView iconFans;
	private TextView textFans;
	private TextView publishCount;
	private TextView fansCount;
	private AsyncHttpClient client;
	private RequestParams params;
	private DoctorDet doctor;
	private FragmentPagerAdapter adapter;
	private ViewPager pager;
	/**
	 * 当前页面数
	 */
	private int currentItem = 0;
	private TextView qACount;
	private SchoolDetail school;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tab pages are built again once the school has loaded; restored ones would have none.
		super.onCreate(null);
		setContentView(R.layout.activity_park_home);
		show();
		instance = this;
		// The launching Intent must carry extras holding a "sId" string; with no extras,
		// getExtras() returns null and this line throws.
		sId = getIntent().getExtras().getString("sId");
		// Nothing else is set up here: the tab views, the click listeners (the back button's
		// included) and the pager are wired only in findViews after a successful reply.
		getSchoolDetail();
	}

	/**
	 * Posts sId under the form key "sid"; each call creates a new client and params object,
	 * replacing the fields.
	 */
	private void getSchoolDetail() {
		params = new RequestParams();
		client = new AsyncHttpClient();
		params.put("sid", sId);
		client.post(SchoolHomeActivity.this, MyURL.schoolURL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						System.out.println("所有项目" + new String(arg2));
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(new String(arg2));
							// A reply counts as success only when "result" is exactly 1. Any other
							// value just dismisses and leaves the page with no tabs, and a missing
							// "result" or "school" key throws JSONException, which is handled the
							// same way.
							if (jsonObject.getInt("result") == 1) {
								JSONObject detail = jsonObject
										.getJSONObject("school");
								school = new SchoolDetail(detail);
								// findViews runs only after school is assigned, because the
								// header, the count labels and the adapter's pages all read it.
								findViews();
							} else {
								dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							dismiss();
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						// The 0 is Toast.LENGTH_SHORT; the message reads "creation failed".
						Toast.makeText(SchoolHomeActivity.this, "创建失败", 0).show();
						dismiss();
					}
				});
	}

	private void findViews() {
		// The adapter is created here rather than in onCreate because getItem reads school.
		// FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
		// that position yet, so each page is built once and then reused.
		adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// Keeps the tab strip in step with swipes; each case repeats the styling of the matching
		// onClick branch for positions 0 to 3.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Order matters: resetColor repaints all four tabs, so it has to run before the
				// selected tab gets its white background and pink text, or the highlight would be
				// wiped.
				switch (position) {
				case 0:
					resetColor();
					dhTop.setBackgroundColor(getResources().getColor(
							R.color.bg_white));
					iconIntro
							.setImageResource(R.drawable.bbt_park_intro2);
					textIntro.setTextColor(getResources().getColor(
							R.color.pink_more));
					pager.setCurrentItem(0);
					break;
				case 1:
					resetColor();
					dhTop2.setBackgroundColor(getResources().getColor(
							R.color.bg_white));
					iconQA.setImageResource(R.drawable.bbt_focus2);
					textQA.setTextColor(getResources().getColor(
							R.color.pink_more));
					qACount.setTextColor(getResources().getColor(
							R.color.pink_more));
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
					fansCount.setTextColor(getResources()
							.getColor(R.color.pink_more));
					fansCount.setBackgroundColor(getResources().getColor(
							R.color.bg_white));
					pager.setCurrentItem(3);
					break;
				}
			}

		});
		findViewById(R.id.backBtn).setOnClickListener(this);
		userIcon = (ImageView) findViewById(R.id.professor_icon);
		userName = (TextView) findViewById(R.id.professor_name);
		professorAuthentic = (ImageView) findViewById(R.id.professor_authentic);
		Qualification = (TextView) findViewById(R.id.professor_qualify);
		ImageLoader.getInstance().displayImage(
				school.avatarFile, userIcon);
		userName.setText(school.name);

		introBtn = (View) findViewById(R.id.btn_intro);
		dhTop = (LinearLayout) findViewById(R.id.d_h_top);
		iconIntro = (ImageView) findViewById(R.id.icon_intro);
		textIntro = (TextView) findViewById(R.id.text_intro);
		dhBottom = (View) findViewById(R.id.d_h_bottom);
		qABtn = (View) findViewById(R.id.btn_q_a);
		dhTop2 = (LinearLayout) findViewById(R.id.d_h_top2);
		iconQA = (ImageView) findViewById(R.id.icon_q_a);
		textQA = (TextView) findViewById(R.id.text_q_a);
		qACount = (TextView) findViewById(R.id.q_a_count);
		// Each count is wrapped in parentheses, so a focusCount of 12 shows as "(12)".
		qACount.setText("(" + school.focusCount + ")");
		dhBottom2 = (View) findViewById(R.id.d_h_bottom2);
		publishBtn = (View) findViewById(R.id.btn_publish);
		dhTop3 = (LinearLayout) findViewById(R.id.d_h_top3);
		iconPublish = (ImageView) findViewById(R.id.icon_publish);
		textPublish = (TextView) findViewById(R.id.text_publish);
		publishCount = (TextView) findViewById(R.id.publish_count);
		publishCount.setText("(" + school.publishCount + ")");
		dhBottom3 = (View) findViewById(R.id.d_h_bottom3);
		fansBtn = (View) findViewById(R.id.btn_fans);
		dhTop4 = (LinearLayout) findViewById(R.id.d_h_top4);
		iconFans = (ImageView) findViewById(R.id.icon_fans);
		textFans = (TextView) findViewById(R.id.text_fans);
		fansCount = (TextView) findViewById(R.id.fans_count);
		fansCount.setText("(" + school.fansCount + ")");
		dhBottom4 = (View) findViewById(R.id.d_h_bottom4);

		// The four tab areas share this activity as their listener, and onClick tells them apart
		// by view id.
		introBtn.setOnClickListener(this);
		qABtn.setOnClickListener(this);
		publishBtn.setOnClickListener(this);
		fansBtn.setOnClickListener(this);

        dismiss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the instance that set the static field clears it; if another SchoolHomeActivity was
		// created after this one, instance already points at that newer activity and must stay.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void onClick(View v) {

		// The tab branches mirror onPageSelected; when setCurrentItem actually changes the page,
		// onPageSelected fires and applies the same styling again.
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.btn_intro:
			resetColor();
			dhTop.setBackgroundColor(getResources().getColor(R.color.bg_white));
			iconIntro.setImageResource(R.drawable.bbt_park_intro2);
			textIntro.setTextColor(getResources().getColor(R.color.pink_more));
			pager.setCurrentItem(0);
			break;
		case R.id.btn_q_a:
			resetColor();
			dhTop2.setBackgroundColor(getResources().getColor(R.color.bg_white));
			iconQA.setImageResource(R.drawable.bbt_focus2);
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

		}

	}

	/**
	 * Returns every tab to its idle look: its own background colour (green, blue, yellow and
	 * purple in tab order), the unselected icon and white text, with each count label taking its
	 * tab's background. The selected look inverts this to a white background, pink text and the
	 * icon whose name ends in 2.
	 */
	private void resetColor() {
		dhTop.setBackgroundColor(getResources().getColor(
				R.color.professor_home_green));
		iconIntro.setImageResource(R.drawable.bbt_park_intro);
		textIntro.setTextColor(getResources().getColor(R.color.bg_white));
		dhTop2.setBackgroundColor(getResources().getColor(
				R.color.professor_home_blue));
		iconQA.setImageResource(R.drawable.bbt_focus);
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
	 * Supplies four fixed pages in tab order. Each page gets the static instance rather than the
	 * adapter's outer activity, and school must already be loaded because every branch reads it.
	 */
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if (position == 0) {
				return new SchoolHomeFragment(instance,school);// 简介
			} else if (position == 1) {
				// Pages 1 and 3 are built with the same arguments, the value 2 and the school's
				// uId.
				return new  DoctorFocusListFragment(instance, 2, school.uId);// 关注
			}else if(position == 2){
				return new  DoctorPostFragment(instance,school.uId);//发表的
			}else if(position == 3){
				return new DoctorFocusListFragment(instance, 2, school.uId);//粉丝
			}else{
				// Not reached while getCount returns 4; it keeps getItem returning a fragment for
				// any other position.
				return new Fragment();
			}
		}

		@Override
		public int getCount() {
			return 4;
		}
	}


}
