/*
 * Books one product: the screen reads the product id from the intent, fills in the saved name, and
 * lets the user pick a day in a dialog. On submit it sends the user to the login screen when the
 * stored COUNT is 0 or missing, asks for the empty fields, or else posts the booking. The progress
 * dialog from BaseActivity stays up until the server answers, and the screen closes only when the
 * answer's "result" is 1.
 */
package com.brariLin.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.common.utils.DateTimePickDialogUtil;
import com.brariLin.common.utils.TimeUtil;
import com.brariLin.loginAndRegister.LoginActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Books the product (extra "pid"): name, phone and the day wished. Logged-out users go to the
 * login screen first.
 */
public class SubmitAppointmentActivity extends BaseActivity implements View.OnClickListener {

	private String pId;
	private EditText name, phone;
	private TextView time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_appointment);
		pId = getIntent().getStringExtra("pid");
		name = (EditText) findViewById(R.id.name);
		phone = (EditText) findViewById(R.id.phone);
		time = (TextView) findViewById(R.id.time);
		// Starts with the name saved in the app preferences, or empty when none is stored; the
		// user can still edit it.
		name.setText(MyApplication.sp.getString("NAME", ""));
		time.setOnClickListener(this);
		findViewById(R.id.backBtn).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.time:
			// The initial date is empty, so while the time field is blank, parsing "" fails and
			// the picker opens on today. Once a day is shown, the picker reopens on that day.
			new DateTimePickDialogUtil(this, "").dateTimePicKDialog(time);
			break;
		case R.id.submit:
			// The login screen is opened on top of this one, so the form and its entries are still
			// here when the user comes back.
			if (MyApplication.sp.getInt("COUNT", 0) == 0) {
				startActivity(new Intent(this, LoginActivity.class));
			} else if (TextUtils.isEmpty(name.getText().toString().trim())
					|| TextUtils.isEmpty(phone.getText().toString().trim())
					|| TextUtils.isEmpty(time.getText().toString())) {
				Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
			} else {
				submit();
			}
			break;
		}
	}

	private void submit() {
		show();
		RequestParams params = new RequestParams();
		// A missing USER_ID is sent as 0.
		params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		params.put("pid", pId);
		params.put("name", name.getText().toString().trim());
		params.put("mobile", phone.getText().toString().trim());
		params.put("time", TimeUtil.getTime(time.getText().toString()));
		new AsyncHttpClient().post(this, MyURL.submitAppointmentURL, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Closed first, so the dialog goes away whatever the body holds.
				dismiss();
				try {
					// Only a JSON body whose "result" is 1 counts as booked. Any other result, a
					// missing key or a body that is not JSON ends in the failure toast below.
					if (new JSONObject(new String(responseBody)).getInt("result") == 1) {
						Toast.makeText(SubmitAppointmentActivity.this, "预约成功", Toast.LENGTH_SHORT).show();
						finish();
						// Leaves before the failure toast, which would otherwise also show after a
						// success.
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Toast.makeText(SubmitAppointmentActivity.this, "预约失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				dismiss();
				Toast.makeText(SubmitAppointmentActivity.this, "预约失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
