/*
 * Sends an upvote for one answer and adjusts a displayed vote count from the server's reply.
 * praise needs a logged-in user; otherwise it opens LoginActivity and returns without a request.
 * It posts uid, aid and a fixed vote of 1. On result 1, data.flag sets the direction: 1 adds one
 * to the number shown in the view and 2 subtracts one. Other results map to one toast per known
 * code. A network failure shows a single generic toast.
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

public class PraiseComment {
	private Activity activity;
	private String aId;
	public PraiseComment(Activity activity, String aId) {
		this.activity = activity;
		this.aId = aId;
	}
	
	public void praise(final TextView v, final int num) {
		AsyncHttpClient client = new AsyncHttpClient();
		final RequestParams param = new RequestParams();
		if (SharedPreUtil.getInstance().isLogin()) {
			param.put("uid", SharedPreUtil.getInstance().getUser().getUid());
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			return;
		}
		
		param.put("aid", aId);
		// The vote value is always 1. Whether the server counted it as a new vote or a withdrawal
		// comes back in data.flag.
		param.put("vote", 1);

		client.post(activity, MyURL.answerVoteURL, param,
				new AsyncHttpResponseHandler() {

					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						try {
							String info = new String(responseBody);
							JSONObject js = new JSONObject(info);
							int result = js.getInt("result");
							System.out.println("result" + result);
							if (result == 1) {
								int flag = js.getJSONObject("data").getInt("flag");
								if(flag == 1) {
									// The count is read back from the view's own text, so the view
									// must hold a plain integer: for "5", flag 1 shows "6" and
									// flag 2 shows "4". A non-numeric label makes Integer.parseInt
									// throw NumberFormatException, which the JSONException catch
									// does not handle.
									int currentNum = Integer.parseInt(v.getText().toString()) + 1;
									v.setText(currentNum + "");
									Toast.makeText(activity, "点赞成功",
											Toast.LENGTH_SHORT).show();
								}
								else if(flag == 2) {
									int currentNum = Integer.parseInt(v.getText().toString()) - 1;
									v.setText(currentNum + "");
									Toast.makeText(activity, "取消赞成功",
											Toast.LENGTH_SHORT).show();
								}
							} else {
								// Codes 0 and 2 through 8 each get their own message; any other
								// code is silent.
								if (result == 0) {
									Toast.makeText(activity, "点赞失败",
											Toast.LENGTH_SHORT).show();
								} else if (result == 2) {
									Toast.makeText(activity, "没有传回复id",
											Toast.LENGTH_SHORT).show();
								} else if (result == 3) {
									Toast.makeText(activity, "没有传用户id",
											Toast.LENGTH_SHORT).show();
								} else if (result == 4) {
									Toast.makeText(activity, "没有传投票值",
											Toast.LENGTH_SHORT).show();
								} else if (result == 5) {
									Toast.makeText(activity, "投票值无意义",
											Toast.LENGTH_SHORT).show();
								} else if (result == 6) {
									Toast.makeText(activity, "回复不存在",
											Toast.LENGTH_SHORT).show();
								} else if (result == 7) {
									Toast.makeText(activity, "不能投票自己的回复",
											Toast.LENGTH_SHORT).show();
								} else if (result == 8) {
									Toast.makeText(activity, "用户不存在",
											Toast.LENGTH_SHORT).show();
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						Toast.makeText(activity, "失败", Toast.LENGTH_SHORT)
								.show();
					}
				});
	}
}
