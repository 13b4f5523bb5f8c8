/*
 * Walks the user through a four-page inquiry card form, either filling a new InquiryCard or
 * editing the one held in GlobalVariables, depending on the launching intent. findViews inflates
 * the pages into an IndexViewPager, prefills fields in edit mode and calls setSpinner, which loads
 * option lists from MyURL.cardParamURL and then builds five choice dialogs through setDialogs.
 * onClick moves between pages, checks required choices on pages 1 and 2, and opens dialogs, a
 * shared date picker or the province/city dialog. On the last page, initParams gathers the entered
 * values into RequestParams. When the stored COUNT is non-zero, sendMessage posts them to
 * MyURL.changeBbtCardURL and hands the card back to the caller on result 1.
 */
package com.brariLin.inquirycard;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.GlobalVariables;
import com.brariLin.common.data.MyURL;
import com.brariLin.common.utils.DateTimePickDialogUtil;
import com.brariLin.common.utils.IndexViewPager;
import com.brariLin.common.utils.TimeUtil;
import com.brariLin.inquirycard.adapter.DialogListAdapter;
import com.brariLin.inquirycard.model.CommonObject;
import com.brariLin.inquirycard.model.InquiryCard;
import com.brariLin.loginAndRegister.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateInquiryCardActivity extends BaseActivity implements View.OnClickListener {

	private TextView backBtn;
	/**
	 * True only when the intent extra "flag" is "edit". It decides whether findViews prefills the
	 * pages from the existing card.
	 */
	private Boolean flag;
	private TextView nextBtn;
	private IndexViewPager indexViewPager;
	private PagerAdapter adapter;
	private ArrayList<View> viewList;
	/**
	 * Current page index, from 0 to 3. onClick changes it by one per back or next tap and passes
	 * it straight to indexViewPager.setCurrentItem, so the two stay in step.
	 */
	private int i = 0;
	private View card1;
	private View card2;
	private View card3;
	private View card4;
	private EditText cardItem11;
	private TextView cardItem12;
	private TextView cardItem13;
	private EditText cardItem14;
	private TextView cardItem15;
	private TextView cardItem21;
	private TextView cardItem22;
	private EditText cardItem23;
	private TextView cardItem24;
	private TextView cardItem31;
	private TextView cardItem32;
	private TextView cardItem41;
	private TextView cardItem42;
	private TextView cardItem43;
	private TextView cardItem44;
	private TextView cardItem45;
	private ImageView circle1;
	private ImageView circle2;
	private ImageView circle3;
	private ImageView circle4;
	/**
	 * Shared by setSpinner and initParams. Each of them assigns a new RequestParams before using
	 * it, so a pending option request and a later submit never share one object.
	 */
	private RequestParams params;
	private AsyncHttpClient client;
	/**
	 * Read for COUNT, which gates submission, and for USER_ID, which is sent as uid.
	 */
	SharedPreferences sp;
	SharedPreferences.Editor editor;
	private InquiryCard inquiryCard;
	/**
	 * Set in onCreate before findViews. The dialog adapters, the city adapters and the result
	 * intent all use it as the context or activity reference.
	 */
	public static CreateInquiryCardActivity instance;
	
	/**
	 * The chosen option objects. initParams sends their id fields. In edit mode they start from
	 * the card's own values, so earlier choices are resent even if the user never reopens a
	 * dialog.
	 */
	private CommonObject selectedReason;
	private CommonObject selectedDiagnosis;
	private CommonObject selectedAudiphone;
	private CommonObject selectedCochlea;
	private CommonObject selectedBeforeCochlea;
	
	/**
	 * Filled by setSpinner from the option response. The audiphone, cochlea and beforeCochlea
	 * lists all receive the same objects from the "wears" array.
	 */
	private List<CommonObject> reasonList;
	private List<CommonObject> diagnosisList;
	private List<CommonObject> audiphoneList;
	private List<CommonObject> cochleaList;
	private List<CommonObject> beforeCochleaList;
	
	private Dialog reasonDialog;
	private Dialog diagnosisDialog;
	private Dialog audiphoneDialog;
	private Dialog cochleaDialog;
	private Dialog beforeCochleaDialog;
	
	private Spinner province;
	private Spinner city;
	/**
	 * Working province and city. findViews seeds them from the card, the location spinners
	 * overwrite them, and initParams sends them unless they equal the placeholder names.
	 */
	private String myProvince;
	private String myCity;
	
	private DateTimePickDialogUtil dateTimePicKDialog ;
	private String initStartDateTime = "2013年9月3日 14:44" ;
	private String initEndDateTime = "2015年3月27日 11:10" ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_inquiry_card);
		Intent intent = this.getIntent();
		sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		editor = sp.edit();
		// One picker serves all four date fields. Each tap passes the tapped TextView. initParams
		// turns those texts back into times with TimeUtil.getTime, and edit mode fills them with
		// TimeUtil.getStrTime, so both methods must use the same text format.
		dateTimePicKDialog = new DateTimePickDialogUtil(
				this, initEndDateTime);
		// The launching intent must carry a string extra named "flag". Any value other than "edit"
		// starts a new, empty card.
		if (intent.getExtras().getString("flag").equals("edit")) {
			flag = true;
			inquiryCard = GlobalVariables.inquiryCard;
		} else {
			flag = false;
			inquiryCard = new InquiryCard();
		}
		// Assigned before findViews, because the listeners and callbacks that findViews sets up
		// read instance.
		instance = this;

		findViews();
	}

	private void findViews() {
		
		// Both values come from the card before any view work. initParams calls equals on them
		// later, so they must be non-null by the time the user submits.
		myCity = inquiryCard.getCity();
		myProvince = inquiryCard.getProvince();
		
		backBtn = (TextView) findViewById(R.id.backBtn);
		nextBtn = (TextView) findViewById(R.id.nextBtn);
		backBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		circle1 = (ImageView) findViewById(R.id.circle1);
		circle2 = (ImageView) findViewById(R.id.circle2);
		circle3 = (ImageView) findViewById(R.id.circle3);
		circle4 = (ImageView) findViewById(R.id.circle4);

		indexViewPager = (IndexViewPager) findViewById(R.id.view_pager);
		viewList = new ArrayList<View>();
		// Each page is inflated once and kept in viewList for the life of the activity. What the
		// user typed on a page therefore survives paging away and back.
		card1 = LayoutInflater.from(this).inflate(R.layout.inquiry_card_firstpage, null);
		card2 = LayoutInflater.from(this).inflate(R.layout.inquiry_card_secondpage, null);
		card3 = LayoutInflater.from(this).inflate(R.layout.inquiry_card_thirdpage, null);
		card4 = LayoutInflater.from(this).inflate(R.layout.inquiry_card_fourthpage, null);
		
		viewList.add(card1);
		viewList.add(card2);
		viewList.add(card3);
		viewList.add(card4);

		// instantiateItem adds the pre-inflated page view and returns that same view as the key,
		// so isViewFromObject can compare by identity. destroyItem only detaches the view and
		// never discards it.
		adapter = new PagerAdapter() {

			@Override
			public int getCount() {
				return viewList.size();
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView(viewList.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(viewList.get(position));
				return viewList.get(position);
			}
		};
		indexViewPager.setAdapter(adapter);

		indexViewPager.setCurrentItem(0);
		
		// The indicator pattern used throughout: resetColor greys all four circles, then the
		// circle for the current page is set pink.
		resetColor();
		circle1.setImageResource(R.drawable.circle_pink);
		backBtn.setText("返回");
		nextBtn.setText("下一步");

		// 第一页
		cardItem11 = (EditText) card1.findViewById(R.id.card_item_11);
		cardItem12 = (TextView) card1.findViewById(R.id.card_item_12);
		cardItem13 = (TextView) card1.findViewById(R.id.card_item_13);
		cardItem12.setOnClickListener(this);
		cardItem13.setOnClickListener(this);
		cardItem14 = (EditText) card1.findViewById(R.id.card_item_14);
		cardItem15 = (TextView) card1.findViewById(R.id.card_item_15);
		cardItem15.setOnClickListener(this);

		// 第二页
		cardItem21 = (TextView) card2.findViewById(R.id.card_item_21);
		cardItem21.setOnClickListener(this);
		cardItem22 = (TextView) card2.findViewById(R.id.card_item_22);
		cardItem22.setOnClickListener(this);
		cardItem23 = (EditText) card2.findViewById(R.id.card_item_23);
		cardItem24 = (TextView) card2.findViewById(R.id.card_item_24);
		cardItem24.setOnClickListener(this);

		// 第三页
		cardItem31 = (TextView) card3.findViewById(R.id.card_item_31);
		cardItem31.setOnClickListener(this);
		cardItem32 = (TextView) card3.findViewById(R.id.card_item_32);
		cardItem32.setOnClickListener(this);

		// 第四页
		cardItem41 = (TextView) card4.findViewById(R.id.card_item_41);
		cardItem41.setOnClickListener(this);
		cardItem42 = (TextView) card4.findViewById(R.id.card_item_42);
		cardItem42.setOnClickListener(this);
		cardItem43 = (TextView) card4.findViewById(R.id.card_item_43);
		cardItem43.setOnClickListener(this);
		cardItem44 = (TextView) card4.findViewById(R.id.card_item_44);
		cardItem44.setOnClickListener(this);
		cardItem45 = (TextView) card4.findViewById(R.id.card_item_45);

		// Edit mode only: copy the card's stored values into the page fields. The nickname is
		// skipped when it is the literal text "null". Each time field is skipped when it is empty
		// or "null".
		if (flag) {
			if (!inquiryCard.getNickname().equals("null")) {
				cardItem11.setText(inquiryCard.getNickname());
			}

			// Sex "1" highlights cardItem13, and any other value highlights cardItem12. This
			// matches onClick, where tapping cardItem13 stores "1" and tapping cardItem12 stores
			// "2".
			if (inquiryCard.getSex().equals("1")) {
				cardItem12.setBackgroundColor(getResources().getColor(R.color.topic_gray));
				cardItem13.setBackgroundColor(getResources().getColor(R.color.pink));
			} else {
				cardItem12.setBackgroundColor(getResources().getColor(R.color.pink));
				cardItem13.setBackgroundColor(getResources().getColor(R.color.topic_gray));

			}

			cardItem14.setText(inquiryCard.getName());
			// Province and city are joined with no separator, so a province "A" and a city "B"
			// show as "AB". The location dialog's confirm button formats the label the same way.
			cardItem15.setText(inquiryCard.getProvince() + inquiryCard.getCity());
			myCity = inquiryCard.getCity();
			myProvince = inquiryCard.getProvince();
			
			if (inquiryCard.getReason() != null) {
				cardItem21.setText(inquiryCard.getReason().getName());
				selectedReason = inquiryCard.getReason();
			}
			
			if (inquiryCard.getDiagnosis() != null) {
				cardItem22.setText(inquiryCard.getDiagnosis().getName());
				selectedDiagnosis = inquiryCard.getDiagnosis();
			}

			cardItem23.setText(inquiryCard.getDiagnosisHospital());
		
			// Times are shown through TimeUtil.getStrTime, and initParams turns the displayed text
			// back with TimeUtil.getTime.
			if (!inquiryCard.getTime().equals("") && !inquiryCard.getTime().equals("null")) {
				cardItem24.setText(TimeUtil.getStrTime(inquiryCard.getTime()));
			}

			if (inquiryCard.getAudiPhone() != null) {
				cardItem31.setText(inquiryCard.getAudiPhone().getName());
				selectedAudiphone = inquiryCard.getAudiPhone();
			}

			if (!inquiryCard.getAudiPhoneTime().equals("") && !inquiryCard.getAudiPhoneTime().equals("null")) {
				cardItem32.setText(TimeUtil.getStrTime(inquiryCard.getAudiPhoneTime()));
			}
			
			if (inquiryCard.getCochlea() != null) {
				cardItem41.setText(inquiryCard.getCochlea().getName());
				selectedCochlea = inquiryCard.getCochlea();
			}
			
			if (!inquiryCard.getCochleaOpenTime().equals("")  && !inquiryCard.getCochleaOpenTime().equals("null")) {
				cardItem43.setText(TimeUtil.getStrTime(inquiryCard.getCochleaOpenTime()));
			}

			if (!inquiryCard.getCochleaImplantTime().equals("") && !inquiryCard.getCochleaImplantTime().equals("null")) {
				cardItem42.setText(TimeUtil.getStrTime(inquiryCard.getCochleaImplantTime()));
			}
			
			if (inquiryCard.getBeforeCochlea() != null) {
				cardItem44.setText(inquiryCard.getBeforeCochlea().getName());
				selectedBeforeCochlea = inquiryCard.getBeforeCochlea();
			}

			cardItem45.setText(inquiryCard.getCochleaHospital());
		}
		// Runs in both modes. The option dialogs only appear once its asynchronous request has
		// succeeded.
		setSpinner();
	}

	@Override
	public void onClick(View v) {
		// Handles both navigation buttons and every tappable field on the four pages.
		switch (v.getId()) {
		
		case R.id.backBtn:
			// Back on page 0 closes the activity. On any other page it steps i down one and
			// highlights the circle of the page it lands on. For example, from i = 2 it pinks
			// circle2 and moves to page 1. The button reads "返回" only when it lands on page 0.
			switch (i) {
			case 0:
				finish();
				break;
			case 1:
				backBtn.setText("返回");
				nextBtn.setText("下一步");
				resetColor();
				circle1.setImageResource(R.drawable.circle_pink);
				i--;
				indexViewPager.setCurrentItem(i);
				break;
			case 2:
				backBtn.setText("上一步");
				nextBtn.setText("下一步");
				resetColor();
				circle2.setImageResource(R.drawable.circle_pink);
				i--;
				indexViewPager.setCurrentItem(i);
				break;
			case 3:
				backBtn.setText("上一步");
				nextBtn.setText("下一步");
				resetColor();
				circle3.setImageResource(R.drawable.circle_pink);
				i--;
				indexViewPager.setCurrentItem(i);
				break;
			}
			break;
			
		case R.id.nextBtn:
			// Next on page 0 has no checks. Pages 1 and 2 advance only when their required fields
			// pass. Page 3 submits instead of moving, and i stays at 3, so each further tap
			// rebuilds the parameters and posts again.
			switch (i) {
			case 0:
				backBtn.setText("上一步");
				nextBtn.setText("下一步");
				resetColor();
				circle2.setImageResource(R.drawable.circle_pink);
				i++;
				indexViewPager.setCurrentItem(i);
				break;
			case 1:
				// Reason and diagnosis count as chosen when their displayed text is neither "必
				// 选" nor empty. The check reads the text, not selectedReason or selectedDiagnosis,
				// so text prefilled in edit mode passes.
				if ((!cardItem21.getText().equals("必    选") && !cardItem22.getText().equals("必    选")) && 
						(!cardItem21.getText().equals("") && !cardItem22.getText().equals(""))) {
					resetColor();
					circle3.setImageResource(R.drawable.circle_pink);
					backBtn.setText("上一步");
					nextBtn.setText("下一步");
					i++;
					indexViewPager.setCurrentItem(i);
				} else {
					Toast.makeText(this, "请选择耳聋原因和诊断结果", Toast.LENGTH_SHORT).show();
				}
				break;
				
			case 2:
				// Same text test for the audiphone field. Passing it moves to the last page, where
				// next is relabelled "完成".
				if (!cardItem31.getText().equals("必    选") && !cardItem31.getText().equals("")) {
					resetColor();
					circle4.setImageResource(R.drawable.circle_pink);
					backBtn.setText("上一步");
					nextBtn.setText("完成");
					i++;
					indexViewPager.setCurrentItem(i);
				} else {
					Toast.makeText(this, "请选择佩戴", Toast.LENGTH_SHORT).show();
				}
				break;
			case 3:
				// initParams always runs first and opens the indicator. The COUNT test is repeated
				// here, so the post is skipped when initParams has sent the user to LoginActivity.
				initParams();
				if (sp.getInt("COUNT", 0) != 0) {
					sendMessage();
				}
				break;
			}
			break;
	
		// The two sex fields act as a toggle pair. The tapped one turns pink, the other grey, and
		// the card's sex changes at once.
		case R.id.card_item_12:
			inquiryCard.setSex("2");
			cardItem12.setBackgroundColor(getResources().getColor(R.color.pink));
			cardItem13.setBackgroundColor(getResources().getColor(R.color.topic_gray));
			break;
		
		case R.id.card_item_13:
			inquiryCard.setSex("1");
			cardItem12.setBackgroundColor(getResources().getColor(R.color.topic_gray));
			cardItem13.setBackgroundColor(getResources().getColor(R.color.pink));
			break;
			
		case R.id.card_item_15:
			showDialogProvince();
			break;
			
		// These dialog fields stay null until the option request succeeds, hence the null checks.
		case R.id.card_item_21:
			if (reasonDialog != null) {
				reasonDialog.show();
			}
			break;
			
		case R.id.card_item_22:
			if (diagnosisDialog != null) {
				diagnosisDialog.show();
			}
			break;
			
		case R.id.card_item_24:
			dateTimePicKDialog.dateTimePicKDialog((TextView)v);
			break;
					
		case R.id.card_item_31:
			if (audiphoneDialog != null) {
				audiphoneDialog.show();
			}
			break;
			
		case R.id.card_item_32:
			dateTimePicKDialog.dateTimePicKDialog((TextView)v);
			break;
			
		case R.id.card_item_41:
			if (cochleaDialog != null) {
				cochleaDialog.show();
			}
			break;
			
		case R.id.card_item_42:
			dateTimePicKDialog.dateTimePicKDialog((TextView)v);
			break;
			
		case R.id.card_item_43:
			dateTimePicKDialog.dateTimePicKDialog((TextView)v);
			break;
			
		case R.id.card_item_44:
			if (beforeCochleaDialog != null) {
				beforeCochleaDialog.show();
			}
			break;
		}
	}

	/**
	 * Greys all four circles. Every caller then sets exactly one circle pink.
	 */
	private void resetColor() {
		circle1.setImageResource(R.drawable.circle_gray);
		circle2.setImageResource(R.drawable.circle_gray);
		circle3.setImageResource(R.drawable.circle_gray);
		circle4.setImageResource(R.drawable.circle_gray);
	}

	/**
	 * Builds the submit parameters from the current field texts and selections. Free-text and time
	 * fields are added only when non-empty, option ids only when a selection exists, and sex is
	 * always added as whatever the card holds.
	 */
	private void initParams() {
		show();
		params = new RequestParams();
		
		// A COUNT of 0 opens LoginActivity and closes the indicator; onClick then skips
		// sendMessage. uid is added only when COUNT is non-zero.
		if (sp.getInt("COUNT", 0) == 0) {
			Intent intent1 = new Intent(this,
					LoginActivity.class);
			startActivity(intent1);
			dismiss();
		} else {
			params.put("uid", sp.getInt("USER_ID", 0));
		}
		
		// Texts are read with toString, so an empty field is left out of the parameters entirely
		// rather than sent as an empty value.
		if (!cardItem11.getText().toString().equals("")) {
			params.put("nickname", cardItem11.getText().toString());
		}
	
		params.put("sex", inquiryCard.getSex());
		
		if (!cardItem14.getText().toString().equals("")) {
			params.put("name", cardItem14.getText().toString());
		}
		// The same placeholders as the location dialog's confirm button checks.
		if (!myProvince.equals("省份选择")) {
			params.put("province", myProvince);
		}
		if (!myCity.equals("城市选择")) {
			params.put("city", myCity);
		}
		
		// Only the option id is sent. The name is used just for display.
		if (selectedReason != null) {
			params.put("reason", selectedReason.id);
		}
		
		if (selectedDiagnosis != null) {
			params.put("diagnosis", selectedDiagnosis.id);
		}
		
		if (!cardItem23.getText().toString().equals("")) {
			params.put("diagnosis_hospital", cardItem23.getText().toString());
		}
		// Each date field's text is converted back to a time value by TimeUtil.getTime before it
		// is sent.
		if (!cardItem24.getText().toString().equals("")) {
			params.put("time", TimeUtil.getTime(cardItem24.getText().toString()));
		}
		if (selectedAudiphone != null) {
			params.put("audiphone", selectedAudiphone.id);
		}
		if (!cardItem32.getText().toString().equals("")) {
			params.put("audiphone_time", TimeUtil.getTime(cardItem32.getText().toString()));
		}
		if (selectedCochlea != null) {
			params.put("cochlea", selectedCochlea.id);
		}
		if (!cardItem42.getText().toString().equals("")) {
			params.put("cochlea_implant_time", TimeUtil.getTime(cardItem42.getText().toString()));
		}
		if (!cardItem43.getText().toString().equals("")) {
			params.put("cochlea_open_time", TimeUtil.getTime(cardItem43.getText().toString()));
		}
		if (selectedBeforeCochlea != null ) {
			params.put("before_cochlea", selectedBeforeCochlea.id);
		}
		if (!cardItem45.getText().toString().equals("")) {
			params.put("cochlea_hospital", cardItem45.getText().toString());
		}
	}

	/**
	 * Posts the prepared params to MyURL.changeBbtCardURL, the same endpoint in create and edit
	 * mode. The JSON reply's integer "result" selects the outcome.
	 */
	private void sendMessage() {
		
		System.out.println("导入的参数是：" + params);
		
		client = new AsyncHttpClient();
		client.post(this, MyURL.changeBbtCardURL, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						System.out.println("args2" + new String(arg2));
						try {
							JSONObject jsonObject = new JSONObject(
									new String(arg2));
							// A reply that isn't JSON, or has no integer "result", throws here and
							// is handled by the catch below.
							int result = jsonObject.getInt("result");

							// Results 0 to 4 call dismiss() here. Any other result leaves the
							// indicator opened by show() in initParams on screen.
							if (result == 0) {
								Toast.makeText(CreateInquiryCardActivity.this,
										"创建问诊单失败，请重试",
										Toast.LENGTH_SHORT).show();
								dismiss();
							} else if (result == 1) {
								// On success, the card is attached under "details" to this
								// activity's own intent, which is returned as the result, with the
								// layout id as the result code. Of the card's fields, this
								// activity itself changes only sex, province and city. Other
								// entered values travel only in the request.
								Intent intent = instance.getIntent().putExtra(
										"details", inquiryCard);
								instance.setResult(R.layout.activity_create_inquiry_card, intent);
								dismiss();
								finish();
								Toast.makeText(CreateInquiryCardActivity.this,
										"创建问诊单成功，正在跳转",
										Toast.LENGTH_SHORT).show();
							} else if (result == 2) {
								Toast.makeText(CreateInquiryCardActivity.this,
										"参数不足", Toast.LENGTH_SHORT).show();
								dismiss();
							} else if (result == 3) {
								Toast.makeText(CreateInquiryCardActivity.this,
										"请输入耳聋原因", Toast.LENGTH_SHORT).show();
								dismiss();
							} else if (result == 4) {
								Toast.makeText(CreateInquiryCardActivity.this, "昵称已存在", Toast.LENGTH_SHORT).show();
								dismiss();
							}

						} catch (JSONException e) {
							e.printStackTrace();
							dismiss();
							Toast.makeText(CreateInquiryCardActivity.this,
									"创建问诊单失败，请重试",
									Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						// Network or HTTP failure: close the indicator and show the generic
						// failure message.
						dismiss();
						Toast.makeText(CreateInquiryCardActivity.this,
								"创建问诊单失败，请重试",
								Toast.LENGTH_SHORT).show();
					}

				});

	}

	/**
	 * The five option dialogs are created only when this request returns result 1. Until then
	 * their fields are null, and the taps that would show them do nothing.
	 */
	private void setSpinner() {
		// Fresh lists on each call. The dialogs built later keep references to these lists, so
		// they must exist before setDialogs runs.
		reasonList = new ArrayList<CommonObject>();
		diagnosisList = new ArrayList<CommonObject>();
		audiphoneList = new ArrayList<CommonObject>();
		cochleaList = new ArrayList<CommonObject>();
		beforeCochleaList = new ArrayList<CommonObject>();
		
		params = new RequestParams();
		client = new AsyncHttpClient();
		// Posts empty parameters. Only result 1 with all three arrays present builds the dialogs.
		// A missing array throws JSONException, which is only printed, and onFailure does nothing,
		// so in both cases the dialogs stay null.
		client.post(this, MyURL.cardParamURL, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						System.out.println("args2" + new String(arg2));
						try {
							JSONObject jsonObject = new JSONObject(
																	new String(arg2));
							int result = jsonObject.getInt("result");
							if (result == 1) {
								JSONArray reasons = jsonObject.getJSONArray("reasons");
								JSONArray diagnoses = jsonObject.getJSONArray("diagnoses");
								JSONArray wears = jsonObject.getJSONArray("wears");
								
								for (int i = 0; i < reasons.length(); i++) {
									CommonObject reason = new CommonObject(reasons.getJSONObject(i));
									reasonList.add(reason);
								}
								
								for (int i = 0; i < diagnoses.length(); i++) {
									CommonObject diagnose = new CommonObject(diagnoses.getJSONObject(i));
									diagnosisList.add(diagnose);
								}
								
								// Each "wears" entry is added to three lists as the same object,
								// so the audiphone, cochlea and beforeCochlea dialogs offer
								// identical options.
								for (int i = 0; i < wears.length(); i++) {
									CommonObject wear = new CommonObject(wears.getJSONObject(i));
									audiphoneList.add(wear);
									cochleaList.add(wear);
									beforeCochleaList.add(wear);
								}
								
								// 检索出来的选项存入各个list，用于显示dialog
								setDialogs();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {

					}

				});
	}

	/**
	 * Builds five list dialogs on the same pattern. Tapping a row stores the chosen object, writes
	 * its name into the matching field and closes the dialog. The validation in onClick then sees
	 * that name.
	 */
	private void setDialogs() {
		reasonDialog = new Dialog(this, R.style.WhiteDialog);
		reasonDialog.setContentView(R.layout.dialog_list_view);
		ListView reasonListView = (ListView) reasonDialog
				.findViewById(R.id.list);
		reasonListView.setAdapter(new DialogListAdapter(instance,reasonList));
		reasonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes reasonList directly, which works because the adapter was built
				// over this same list.
				selectedReason = reasonList.get(position);
				cardItem21.setText(selectedReason.name);
				reasonDialog.dismiss();
			}
		});
		
		diagnosisDialog = new Dialog(this, R.style.WhiteDialog);
		diagnosisDialog.setContentView(R.layout.dialog_list_view);
		ListView diagnoseListView = (ListView) diagnosisDialog
				.findViewById(R.id.list);
		diagnoseListView.setAdapter(new DialogListAdapter(instance,diagnosisList));
		diagnoseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedDiagnosis = diagnosisList.get(position);
				cardItem22.setText(selectedDiagnosis.name);
				diagnosisDialog.dismiss();
			}
		});
		
		audiphoneDialog = new Dialog(this, R.style.WhiteDialog);
		audiphoneDialog.setContentView(R.layout.dialog_list_view);
		ListView audiphoneListView = (ListView) audiphoneDialog
				.findViewById(R.id.list);
		audiphoneListView.setAdapter(new DialogListAdapter(instance,audiphoneList));
		audiphoneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedAudiphone = audiphoneList.get(position);
				cardItem31.setText(selectedAudiphone.name);
				audiphoneDialog.dismiss();
			}
		});
		
		cochleaDialog = new Dialog(this, R.style.WhiteDialog);
		cochleaDialog.setContentView(R.layout.dialog_list_view);
		ListView cochleaListView = (ListView)
				cochleaDialog.findViewById(R.id.list);
		cochleaListView.setAdapter(new DialogListAdapter(instance,cochleaList));
		cochleaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedCochlea = cochleaList.get(position);
				cardItem41.setText(selectedCochlea.name);
				cochleaDialog.dismiss();
			}
		});
		
		beforeCochleaDialog = new Dialog(this, R.style.WhiteDialog);
		beforeCochleaDialog.setContentView(R.layout.dialog_list_view);
		ListView beforeCochleaListView = (ListView)
				beforeCochleaDialog.findViewById(R.id.list);
		beforeCochleaListView.setAdapter(new DialogListAdapter(instance,beforeCochleaList));
		beforeCochleaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedBeforeCochlea = beforeCochleaList.get(position);
				cardItem44.setText(selectedBeforeCochlea.name);
				beforeCochleaDialog.dismiss();
			}
		});
	}
	
	/**
	 * Builds a new location dialog on each tap. The province spinner's selection chooses which
	 * city array fills the city spinner. The old values are captured so that cancel can put them
	 * back.
	 */
	private void showDialogProvince() {
		final Dialog locationDialog = new Dialog(this, R.style.WhiteDialog);
		// Captured before the spinners are attached, because a Spinner reports its initial
		// selection. Opening the dialog may therefore already overwrite myProvince and myCity.
		final String oldProvince = myProvince;
		final String oldCity = myCity;
		locationDialog.setContentView(R.layout.activity_edit_details_spinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.province, R.layout.spinner_item_inquiry);
		adapter.setDropDownViewResource(R.layout.spinner_item_inquiry);

		province = (Spinner) locationDialog.findViewById(R.id.province);
		city = (Spinner) locationDialog.findViewById(R.id.city);

		province.setAdapter(adapter);
		province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				Spinner spinner = (Spinner) parent;

				// The selected province text is also the key used to pick the city array below.
				String pro = (String) spinner.getItemAtPosition(pos);
				myProvince = pro;
				TextView itemView = (TextView) view;
				// Default city list, used when the province text matches none of the names below.
				// The province array's first entry lands here.
				ArrayAdapter<CharSequence> cityAdapter = ArrayAdapter
						.createFromResource(instance, R.array.city_default,
								R.layout.spinner_item_inquiry);

				// Exact text match against each province name. The names must stay identical to
				// the entries in R.array.province, or the default city list is shown instead.
				if (pro.equals("北京市")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.bj, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("天津市")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.tianjing, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("河北省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.hebei, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("山西省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.shan1xi, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("内蒙古")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.neimeng, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("辽宁省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.liaoning, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("吉林省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.jilin, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("黑龙江省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.heilongjjiang, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("上海市")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.shanghai, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("江苏省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.jiangsu, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("浙江省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.zhejiang, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("安徽省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.anhui, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("福建省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.fujian, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("江西省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.jiangxi, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("山东省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.shandong, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("河南省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.henan, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("湖北省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.hubei, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("湖南省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.hunan, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("广东省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.guangdong, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("广西自治区")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.guangxi, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("海南省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.hainan, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("重庆市")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.chongqing, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("四川省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.sichuan, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("贵州省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.guzhou, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("云南省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.yunan, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("西藏自治区")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.xizang, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("陕西省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.shan3xi, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("甘肃省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.gansu, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("青海省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.qinghai, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("宁夏回族自治区")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.ningxia, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("新疆维吾尔自治区")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.xinjiang, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("澳门特别行政区")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.aomen, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("台湾省")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.taiwan, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("香港特别行政区")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.xianggang, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				} else if (pro.equals("其他")) {
					cityAdapter = ArrayAdapter.createFromResource(instance,
							R.array.qita, R.layout.spinner_item_inquiry);
					cityAdapter
							.setDropDownViewResource(R.layout.spinner_item_inquiry);
				}
				// Replacing the city adapter makes the city spinner report a new selection, which
				// updates myCity to the first city of the new list.
				city.setAdapter(cityAdapter);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// myCity and myProvince are written as soon as a spinner item is selected, not when the
		// dialog is confirmed. The cancel button puts back the values held when the dialog opened.
		city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				Spinner spinner = (Spinner) parent;
				String cityString = (String) spinner.getItemAtPosition(pos);
				myCity = cityString;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		locationDialog.show();
		Button cancel = (Button) locationDialog.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myProvince = oldProvince;
				myCity = oldCity;
				locationDialog.dismiss();
			}
		});
		Button sure = (Button) locationDialog.findViewById(R.id.sure);
		// The label and the card change only when neither value is a placeholder name. The dialog
		// closes either way, and myProvince and myCity keep the spinner values, which initParams
		// then checks against the same placeholders.
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!myProvince.equals("省份选择")
						&& !myCity.equals("城市选择")) {
					cardItem15.setText(myProvince + myCity);
					inquiryCard.setProvince(myProvince);
					inquiryCard.setCity(myCity);
				}
				locationDialog.dismiss();
			}
		});
	}
}
