/*
 * Follows or unfollows a topic. doFocus posts uid and tid, and on result 1 it sets the static
 * focusFlag on CircleAdapter and CircleAdapterUser. It also reloads the followed topics on
 * NewCircleActivity and rewrites the given TextView. The request carries no direction. isFocus,
 * the state before the tap, only picks the texts and flag values applied, and the failure toasts
 * follow it the same way.
 */
package com.brariLin.netUtil;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.adapter.CircleAdapter;
import com.brariLin.NewCircle.adapter.CircleAdapterUser;
import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.homePage.NewCircleActivity;
import com.brariLin.loginAndRegister.LoginActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FocusTopic {

	private Activity activity;
	private String tId;
	/**
	 * True means the topic was followed before this call, so success is reported as an unfollow.
	 * The value is read but never changed, so each instance covers one toggle.
	 */
	private Boolean isFocus;

	public FocusTopic(Activity activity, String tid, Boolean isFocus) {
		this.activity = activity;
		this.tId = tid;
		this.isFocus = isFocus;
	}

	/**
	 * v is the follow label shown for the topic; it changes only after the server returns result
	 * 1.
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
		
		
		// Only uid and tid go to the server, so the server alone decides whether this follows or
		// unfollows.
		params.put("tid", tId);
		client.post(activity, MyURL.focusTopicURL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(new String(
									responseBody));
							int result = jsonObject.getInt("result");
							System.out.println("result" + result);
							// Other result values change nothing and show no toast.
							if (result == 1) {
								// The static CircleAdapter/CircleAdapterUser.focusFlag and the label take the new
								// state. The focus list on NewCircleActivity refreshes only if
								// that screen exists.
								if (isFocus) {
									Toast.makeText(activity, "取消关注成功",Toast.LENGTH_SHORT).show();
									CircleAdapter.focusFlag = false;
									CircleAdapterUser.focusFlag = false;
									if (NewCircleActivity.instance!=null) {
										NewCircleActivity.instance.getFocusTopics();
									}
									v.setText("+  关注");
									// The label colour is white in both branches; only the text,
									// the toast and the flags differ.
									v.setTextColor(activity.getResources().getColor(R.color.white));
								}else {
									Toast.makeText(activity, "关注话题成功",Toast.LENGTH_SHORT).show();
									CircleAdapter.focusFlag = true;
									CircleAdapterUser.focusFlag = true;
									if (NewCircleActivity.instance!=null) {
										NewCircleActivity.instance.getFocusTopics();
									}
									v.setText("已关注");
									v.setTextColor(activity.getResources().getColor(R.color.white));
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// The failure text picks "unfollow failed" or "follow topic failed" from
						// isFocus.
						if (isFocus) {
							Toast.makeText(activity, "取消关注失败",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(activity, "关注话题失败",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
}
