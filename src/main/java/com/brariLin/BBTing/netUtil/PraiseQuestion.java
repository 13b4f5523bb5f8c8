/*
 * Posts a thanks for one question on behalf of the logged-in user and shows the server's new count
 * in the given TextView. When nobody is logged in, doPraise opens LoginActivity and returns.
 * Otherwise it sends uid and qid, and the success callback reads result, flag and count from the
 * top level of the JSON reply.
 */
package com.brariLin.BBTing.netUtil;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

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
 * Thanks (praises) one question; on success the given view shows the question's new thanks count.
 */
public class PraiseQuestion {
	private Activity activity;
	private String qId;
	private Boolean isPraise;
	/**
	 * Holds the count from the latest flag-1 reply; it is zero until one arrives.
	 */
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
							// Only result 1 updates the view. Other codes are silent.
							if (result == 1) {
								// flag 1: the thanks is recorded and count is the question's new
								// total; otherwise this user had thanked it before.
								if (js.getInt("flag") == 1) {
									// The shown number comes from the server, not from a local
									// increment: a count of 12 is shown as "12" whatever the view
									// held before.
									praiseCount = js.getInt("count");
									// A duration of 1 is Toast.LENGTH_LONG.
									Toast.makeText(activity, "点赞成功", 1).show();
									v.setText(praiseCount + "");
								} else {
									Toast.makeText(activity, "您已经点赞过了", 1).show();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Runs on transport or HTTP errors; the view is left as it was.
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						Toast.makeText(activity, "点赞失败", 1).show();

					}
				});
	}
}
