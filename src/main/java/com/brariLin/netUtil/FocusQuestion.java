/*
 * Follows or unfollows a question. doFocus posts uid and qid, and on result 1 it updates the given
 * TextView, shows a toast and sets the static focusFlag on both detail adapters. The request
 * carries no direction. isFocus, the state before the tap, only picks which texts and flag values
 * are applied.
 */
package com.brariLin.netUtil;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.adapter.CircleDetailsAdapter;
import com.brariLin.NewCircle.adapter.NewCircleDetailAdapter;
import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.loginAndRegister.LoginActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FocusQuestion {

	private Activity activity;
	private String qId;
	/**
	 * True means the question was followed before this call, so success is reported as an
	 * unfollow. The value is read but never changed, so one instance stands for one toggle.
	 */
	private Boolean isFocus;

	public FocusQuestion(Activity activity, String qid, Boolean isFocus) {
		this.activity = activity;
		this.qId = qid;
		this.isFocus = isFocus;
	}

	/**
	 * v is the follow label; it is changed only from the success callback.
	 */
	public void doFocus(final TextView v) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// A non-zero COUNT adds uid. Otherwise the login screen opens and no request is sent.
		if (MyApplication.sp.getInt("COUNT", 0) != 0) {
			params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			return;
		}

		// Only uid and qid are sent; the server decides which way the follow goes.
		params.put("qid", qId);
		client.post(activity, MyURL.focusQuestionURL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(new String(
									responseBody));
							int result = jsonObject.getInt("result");
							System.out.println("result" + result);
							// Other result values leave the label, the toasts and the flags
							// unchanged.
							if (result == 1) {
								// The label, the toast and the static
								// CircleDetailsAdapter/NewCircleDetailAdapter.focusFlag are set to the new state. The
								// colour is topic_gray either way.
								if (isFocus) {
									Toast.makeText(activity, "取消关注成功",
											Toast.LENGTH_LONG).show();
									v.setTextColor(activity.getResources()
											.getColor(R.color.topic_gray));
									v.setText("+  关注");
									CircleDetailsAdapter.focusFlag=false;
									NewCircleDetailAdapter.focusFlag=false;
								} else {
									Toast.makeText(activity, "关注问题成功",
											Toast.LENGTH_LONG).show();
									v.setTextColor(activity.getResources()
											.getColor(R.color.topic_gray));
									v.setText("取消关注");
									CircleDetailsAdapter.focusFlag=true;
									NewCircleDetailAdapter.focusFlag=true;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// The failure text also follows isFocus: "unfollow failed" when it was
						// true, "follow failed" otherwise.
						if (isFocus) {
							Toast.makeText(activity, "取消关注失败",
									Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(activity, "关注问题失败",
									Toast.LENGTH_LONG).show();
						}
					}
				});
	}

}
