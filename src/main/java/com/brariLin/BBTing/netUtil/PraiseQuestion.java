package com.brariLin.BBTing.netUtil;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.brariLin.BBTing.NewCircle.adapter.CircleDetailsAdapter;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.application.util.SharedPreUtil;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.BBTing.common.AsyncHttp.RequestParams;
import com.brariLin.BBTing.common.data.MyURL;
import com.brariLin.BBTing.loginAndRegister.LoginActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Follows or unfollows one question. isPraise is the state before the tap, so true makes this call
 * an unfollow. It is never updated after success.
 */
public class PraiseQuestion {
	private Activity activity;
	private String qId;
	private Boolean isPraise;
	private int praiseCount;
	public PraiseQuestion(Activity activity, String qid, Boolean isPraise) {
		this.activity = activity;
		this.qId = qid;
		this.isPraise = isPraise;
	}

	public void doPraise(final TextView v) {
		AsyncHttpClient client = new AsyncHttpClient();
		final RequestParams param = new RequestParams();
		if (SharedPreUtil.getInstance().isLogin()) {
			param.put("uid", SharedPreUtil.getInstance().getUser().getUid());
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			return;
		}
		param.put("qid", qId);

		client.post(activity, MyURL.thankQuestionURL, param,
				new AsyncHttpResponseHandler() {

					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						try {
							String info = new String(responseBody);
							JSONObject js = new JSONObject(info);
							int result = js.getInt("result");
							System.out.println("result" + result);
							// Only result 1 updates the view and flag. Other codes are silent.
							if (result == 1) {
								if (isPraise) {
									// A duration of 1 equals Toast.LENGTH_LONG.
									Toast.makeText(activity, "取消关注成功", 1)
											.show();
									// Both branches set the same gray colour. Only the label and
									// the flag differ.
									v
											.setTextColor(activity
													.getResources().getColor(
															R.color.topic_gray));
									v.setText("+  关注");
									// CircleDetailsAdapter.focusFlag is static, so every instance
									// of that adapter sees this value.
									CircleDetailsAdapter.focusFlag=false;
								} else {
									Toast.makeText(activity, "关注问题成功", 1)
											.show();
									v
											.setTextColor(activity
													.getResources().getColor(
															R.color.topic_gray));
									v.setText("取消关注");
									CircleDetailsAdapter.focusFlag=true;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						if (isPraise) {
							Toast.makeText(activity, "取消关注失败", 1)
									.show();
						} else {
							Toast.makeText(activity, "关注问题失败", 1)
									.show();
						}

					}
				});
	}
}
