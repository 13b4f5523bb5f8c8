/*
 * Shows the signed-in user's inquiry card. On creation it looks up the views, then asks the server
 * for the card using the stored user id. A result of "0" shows the create prompt, and "1" parses
 * the card into an InquiryCard and fills a one-row ListView with the detail layout. A result of
 * "2", a parse error or a network failure shows a toast instead. The create and edit buttons open
 * CreateInquiryCardActivity with a "flag" extra under request code 1, and when that screen returns
 * with the expected result code the card is fetched again.
 */
package com.brariLin.inquirycard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.GlobalVariables;
import com.brariLin.common.data.MyURL;
import com.brariLin.common.utils.TimeUtil;
import com.brariLin.inquirycard.model.InquiryCard;
import com.brariLin.loginAndRegister.LoginActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class InquiryCardActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Both the client and the parameters are replaced with new objects on every sendMessage call.
	 */
	private AsyncHttpClient client;
	private RequestParams params;
	public static int REQUEST_CODE = 1;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_inquiry_card);
		sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		editor = sp.edit();

		// findViews must run before sendMessage, because the response handler writes into the
		// detail TextViews that findViews looks up.
		findViews();
		sendMessage();

	}

	
	SharedPreferences.Editor editor;
	SharedPreferences sp;

	private TextView nickame;
	private TextView sexview;
	private TextView _name;
	private TextView _location;
	private TextView _reason;
	private TextView _diagnosis;
	private TextView _diagnosis_hospital;
	private TextView _time;
	private TextView _audi_phone;
	private TextView _audi_phone_time;
	private TextView _cochlea;
	private TextView _cochlea_implant_time;
	private TextView _cochlea_open_time;
	private TextView _before_cochlea;
	private TextView _cochlea_hospital;
	private View cardDetail;

	private void findViews() {
		findViewById(R.id.create_card).setOnClickListener(this);
		findViewById(R.id.backBtn).setOnClickListener(this);
		
		// Inflated once, with no parent. This single view becomes the only row of the list in
		// setListView, so its fields can be bound before any adapter exists.
		cardDetail = LayoutInflater.from(this).inflate(R.layout.activity_inquiry_card_details, null);
		nickame = (TextView) cardDetail.findViewById(R.id.nickname);
		sexview = (TextView) cardDetail.findViewById(R.id.sex);
		_name = (TextView) cardDetail.findViewById(R.id.name);
		_location = (TextView) cardDetail.findViewById(R.id.location);
		_reason = (TextView) cardDetail.findViewById(R.id.reason);
		_diagnosis = (TextView) cardDetail.findViewById(R.id.diagnosis);
		_diagnosis_hospital = (TextView) cardDetail.findViewById(R.id.diagnosis_hospital);
		_time = (TextView) cardDetail.findViewById(R.id.time);
		_audi_phone = (TextView) cardDetail.findViewById(R.id.audio_phone);
		_audi_phone_time = (TextView) cardDetail.findViewById(R.id.audio_phone_time);
		_cochlea = (TextView) cardDetail.findViewById(R.id.cochlea);
		_cochlea_implant_time = (TextView) cardDetail.findViewById(R.id.cochlea_implant_time);
		_cochlea_open_time = (TextView) cardDetail.findViewById(R.id.cochlea_open_time);
		_before_cochlea = (TextView) cardDetail.findViewById(R.id.before_cochlea);
		_cochlea_hospital = (TextView) cardDetail.findViewById(R.id.cochlea_hospital);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		// This listener is registered only in setListView, so the branch runs only after a card
		// has loaded and inquiryCard is set.
		case R.id.editBtn:	// 编辑问诊卡
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("flag", "edit");
			// The card reaches the edit screen through a static shared field rather than the
			// Intent; only the flag travels in the bundle.
			GlobalVariables.inquiryCard = inquiryCard;
			intent.putExtras(bundle);
			intent.setClass(this, CreateInquiryCardActivity.class);
			// Request code 1 is the case handled in onActivityResult; the create branch below uses
			// it too.
			startActivityForResult(intent, 1);
			break;
		case R.id.create_card:	// 创建问诊卡
			Intent intent2 = new Intent();
			Bundle bundle2 = new Bundle();
			bundle2.putString("flag", "create");
			intent2.putExtras(bundle2);
			intent2.setClass(this, CreateInquiryCardActivity.class);
			startActivityForResult(intent2, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1:
			// A reload happens only when the child screen returns the layout id
			// R.layout.activity_create_inquiry_card as its result code. Any other result,
			// including a cancel, leaves the shown card unchanged.
			if (resultCode == R.layout.activity_create_inquiry_card) {
				sendMessage();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Holds the last card parsed from the server; it stays null until a response with result "1"
	 * arrives.
	 */
	private InquiryCard inquiryCard;
	
	private void sendMessage() {
		// The progress indicator shown here is dismissed once the response has been handled or
		// the request has failed.
		show();
		params = new RequestParams();

		// A COUNT of zero or less in the application's preferences opens the login screen;
		// otherwise the stored USER_ID (default 0) is sent as uid. In either case the request
		// below is still sent.
		if (MyApplication.sp.getInt("COUNT", 0) <= 0) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		}
		
		client = new AsyncHttpClient();
		client.get(this, MyURL.bbtCardInfoURL, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				System.out.println("args2" + new String(arg2));
				try {
					// The body is parsed as a JSON object, and its string field "result" picks the
					// branch. A body that is not JSON, or has no "result", falls through to the
					// catch.
					JSONObject jo = new JSONObject(new String(arg2));
					String result = jo.getString("result");
					// Result "0" means there is no card, so the header, info text and create
					// button are made visible so the user can start one.
					if (result.equals("0")) { // 无问诊卡

						findViewById(R.id.headTV).setVisibility(View.VISIBLE);
						((TextView)findViewById(R.id.headTV)).setText("创建问诊卡");
						findViewById(R.id.info).setVisibility(View.VISIBLE);
						findViewById(R.id.create_card).setVisibility(View.VISIBLE);
						
						dismiss();

					} else if (result.equals("1")) { // 有问诊卡
						// The nested "card" object is parsed here; the progress indicator is
						// dismissed at the end of setListView.
						inquiryCard = new InquiryCard(jo.getJSONObject("card"));
						setListView(inquiryCard);
						
					} else if (result.equals("2")) { // 参数不足
						Toast.makeText(InquiryCardActivity.this, "参数不足", 0).show();
						dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					dismiss();
					Toast.makeText(InquiryCardActivity.this, "数据错误", 0).show();
				}
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				dismiss();
				Toast.makeText(InquiryCardActivity.this, "网络错误", 0).show();
			}
		});
	}
	
	/**
	 * Switches the screen from the create prompt to the detail state and shows the edit button and
	 * the list. It then fills each detail TextView from the card and attaches an adapter whose one
	 * row is the prefilled detail view.
	 */
	private void setListView(InquiryCard inquiryCard) {
		((TextView)findViewById(R.id.headTV)).setText("问诊卡详情");
		((TextView)findViewById(R.id.headTV)).setVisibility(View.VISIBLE);
		findViewById(R.id.create_card).setVisibility(View.GONE);
		findViewById(R.id.info).setVisibility(View.GONE);
		findViewById(R.id.editBtn).setVisibility(View.VISIBLE);
		findViewById(R.id.card_details).setVisibility(View.VISIBLE);
		findViewById(R.id.editBtn).setOnClickListener(this);
		
		nickame.setText(inquiryCard.getNickname());
		// Only "1" maps to the first label; any other value, including an empty string, shows the
		// second.
		if (inquiryCard.getSex().equals("1")) {
			sexview.setText("男");
		} else {
			sexview.setText("女");
		}
		_name.setText(inquiryCard.getName());
		// Province and city are joined with one space; for example, province "A" and city "B" give
		// "A B".
		_location.setText(inquiryCard.getProvince() + " " + inquiryCard.getCity());
		// The CommonObject fields stay null when the card JSON lacked the key, so each one is
		// checked first. When it is null, the TextView keeps its layout text.
		if (inquiryCard.getReason() != null) {
			_reason.setText(inquiryCard.getReason().getName());
		}
		if (inquiryCard.getDiagnosis() != null) {
			_diagnosis.setText(inquiryCard.getDiagnosis().getName());
		}
		_diagnosis_hospital.setText(inquiryCard.getDiagnosisHospital());
		_time.setText(TimeUtil.getStrTime(inquiryCard.getTime()));
		if (inquiryCard.getAudiPhone() != null) {
			_audi_phone.setText(inquiryCard.getAudiPhone().getName());
		}
		_audi_phone_time.setText(TimeUtil.getStrTime(inquiryCard.getAudiPhoneTime()));
		if (inquiryCard.getCochlea() != null) {
			_cochlea.setText(inquiryCard.getCochlea().getName());
		}
		_cochlea_implant_time.setText(TimeUtil.getStrTime(inquiryCard.getCochleaImplantTime()));
		_cochlea_open_time.setText(TimeUtil.getStrTime(inquiryCard.getCochleaOpenTime()));
		if (inquiryCard.getBeforeCochlea() != null) {
			_before_cochlea.setText(inquiryCard.getBeforeCochlea().getName());
		}
		_cochlea_hospital.setText(inquiryCard.getCochleaHospital());
		// ListView
		BaseAdapter adapter = new BaseAdapter() {
			
			// Every position gets the same inflated cardDetail view and the recycled view is
			// ignored; this works because getCount reports one row.
			@Override
			public View getView(int arg0, View arg1, ViewGroup arg2) {
				return cardDetail;
			}
			
			@Override
			public long getItemId(int arg0) {
				return 0;
			}
			
			@Override
			public Object getItem(int arg0) {
				return arg0;
			}
			
			@Override
			public int getCount() {
				return 1;
			}
		};
		((ListView) findViewById(R.id.card_details)).setAdapter(adapter);
		
		// Stored here so that the edit button later passes this same card on.
		this.inquiryCard = inquiryCard;
		
		dismiss();
	}
}
