/*
 * Shows a doctor's basic profile as one pager page. It is built with the hosting activity and a
 * doctor id, and each time its view is created it posts that id as "did" to the doctor endpoint.
 * From the "doctor" object of a result-1 response it fills name, sex, hospital, qualification,
 * province, education and introduction. A ProgressView created in the constructor is shown for the
 * request and dismissed on each outcome the handler covers. onClick opens CircleActivity with the
 * clicked view's tag as "tid".
 */
package com.brariLin.homePage.doctorFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.CircleActivity;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.common.myview.ProgressView;
import com.brariLin.homePage.model.DoctorDet;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorHomeFragment extends Fragment implements View.OnClickListener {
	private View v;
	private Activity activity;
	private ProgressView pView;
	private TextView name;
	private TextView sex;
	private TextView hospital;
	private TextView zhiWu;
	private TextView ziZhi;
	private TextView location;
	private TextView education;
	private TextView intro;
	private DoctorDet doctor;
	private String dId;
	private AsyncHttpClient client;
	private RequestParams params;
	private ScrollView myScrollView;

	/**
	 * Leaves activity, dId and pView null; only the two-argument constructor gives a usable
	 * fragment, since getDoctor and show use all three.
	 */
	public DoctorHomeFragment() {
	}

	/**
	 * 
	 * @param activity
	 * @param dId 根据医生id获取医生信息
	 */
	@SuppressLint("ValidFragment")
	public DoctorHomeFragment(Activity activity, String dId) {
		this();
		this.activity = activity;
		this.dId = dId;
		this.pView = new ProgressView(activity, "请稍后...");
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_doctor_home, container, false);
		myScrollView = (ScrollView) v.findViewById(R.id.my_scroll);
		// Views must be found before getDoctor, because the response callback writes straight into
		// them through setData.
		findViews();
		getDoctor();
		return v;
	}

	private void findViews() {
		name = (TextView) v.findViewById(R.id.name);
		sex = (TextView) v.findViewById(R.id.sex);
		hospital = (TextView) v.findViewById(R.id.hospital);
		zhiWu = (TextView) v.findViewById(R.id.zhiwu);
		ziZhi = (TextView) v.findViewById(R.id.zizhi);
		location = (TextView) v.findViewById(R.id.location);
		education = (TextView) v.findViewById(R.id.education);
		intro = (TextView) v.findViewById(R.id.intro);
	}

	private void getDoctor() {
		show(activity);
		params = new RequestParams();
		client = new AsyncHttpClient();
		params.put("did", dId);
		client.post(activity, MyURL.doctorURL, params,
				new AsyncHttpResponseHandler() {
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {

						System.out.println("所有项目" + new String(responseBody)); // 调试信息
						try {
							JSONObject jsonObject = new JSONObject(new String(
									responseBody));
							// Any result other than 1, or unparsable JSON, only hides the progress
							// and leaves the fields empty.
							if (jsonObject.getInt("result") == 1) {
								JSONObject doctors = jsonObject
										.getJSONObject("doctor");
								doctor = new DoctorDet(doctors);
								setData();
							}else{
								dismiss(activity);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							dismiss(activity);
						}
					}

					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(activity, "创建失败", Toast.LENGTH_SHORT)
								.show();
						dismiss(activity);
					}
				});

	}

	private void setData() {
		name.setText(doctor.name);
		// A sex of "1" shows as male; any other value shows as female.
		if (doctor.sex.equals("1"))
			sex.setText("男");
		else
			sex.setText("女");
		hospital.setText(doctor.hospital2.name);
		ziZhi.setText(doctor.qualification);
		// The location field is filled from the province.
		location.setText(doctor.province);
		education.setText(doctor.education.name);
		intro.setText(doctor.introduce);
		dismiss(activity);
	}

	public void onClick(View v) { // 点击话题改变为话题圈
		// The clicked view's tag must be the String id; a tag of another type would fail the cast.
		String id = (String) v.getTag();
		Intent intent = new Intent();
		intent.setClass(activity, CircleActivity.class);
		Bundle b = new Bundle();
		b.putString("tid", id);
		intent.putExtras(b);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}


	/**
	 * The activity argument is not used: the progress view built in the constructor is shown, and
	 * cancelling it only logs.
	 */
	public void show(Activity activity) {
		pView.setOnCancelListener(new ProgressView.OnCancelListener() {

			@Override
			public void onCancel(ProgressView view) {
				Log.i("progress", "cancel");
			}
		});
		pView.show();
	}

	public void dismiss(Activity activity) {
		pView.dismiss();
	}
}
