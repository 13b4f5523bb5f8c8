/*
 * Toggles the current user's follow on one topic through a single POST and shows the outcome on a
 * button-like TextView. The constructor fixes the activity, the topic id and whether the topic is
 * already followed. doFocus checks the login state and sends uid and tid. On result 1 it picks its
 * toast, button text and the shared CircleAdapter.focusFlag from isFocus, then asks the open
 * NewCircleActivity, if there is one, to reload its followed topics. A guest is sent to
 * LoginActivity and no request is made.
 */
package com.brariLin.BBTing.netUtil;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.brariLin.BBTing.NewCircle.adapter.CircleAdapter;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.application.util.SharedPreUtil;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.BBTing.common.AsyncHttp.RequestParams;
import com.brariLin.BBTing.common.data.MyURL;
import com.brariLin.BBTing.homePage.NewCircleActivity;
import com.brariLin.BBTing.loginAndRegister.LoginActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FocusTopic {
	private Activity activity;
	private String tId;
	/**
	 * True means the topic is already followed, so both callbacks report the call as an unfollow;
	 * false reports it as a follow.
	 */
	private Boolean isFocus;
	public FocusTopic(Activity activity, String tid, Boolean isFocus) {
		this.activity = activity;
		tId = tid;
		this.isFocus = isFocus;
	}
	
	/**
	 * v changes only inside the success callback and only for result 1; any other result or
	 * malformed JSON leaves it unchanged.
	 */
	public void doFocus(final TextView v) {
		AsyncHttpClient client = new AsyncHttpClient();
		final RequestParams param = new RequestParams();
		if (SharedPreUtil.getInstance().isLogin()) {
			param.put("uid", SharedPreUtil.getInstance().getUser().getUid());
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			return;
		}
		param.put("tid", tId);

		client.post(activity, MyURL.focusTopicURL, param,
				new AsyncHttpResponseHandler() {

					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						try {
							String info = new String(responseBody);
							JSONObject js = new JSONObject(info);
							int result = js.getInt("result");
							System.out.println("result" + result);
							if (result == 1) {
								if(isFocus) {
									Toast.makeText(activity, "取消关注成功", Toast.LENGTH_SHORT).show();
									// Static flag on CircleAdapter shared across all its
									// instances: false after an unfollow, true after a follow.
									CircleAdapter.focusFlag = false;
									if(NewCircleActivity.instance != null) {
										NewCircleActivity.instance.getFocusTopics();
									}
									v.setText("+  关注");
									v.setTextColor(activity.getResources().getColor(R.color.white));
								}
								else {
									Toast.makeText(activity, "关注话题成功", Toast.LENGTH_SHORT).show();
									CircleAdapter.focusFlag = true;
									if(NewCircleActivity.instance != null) {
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

					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						if(isFocus) {
							Toast.makeText(activity, "取消关注失败", Toast.LENGTH_SHORT).show();
						}
						else {
							Toast.makeText(activity, "关注话题失败", Toast.LENGTH_SHORT).show();
						}

					}
				});
	}
}
