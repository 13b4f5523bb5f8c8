/*
 * Sends a vote on an answer to the server and reports the outcome with toasts. The constructor
 * stores the request fields. doAgainstOrAgree puts uid, aid and vote into the parameters, shows a
 * ProgressView and starts an asynchronous GET. Its handler parses the JSON reply into flag,
 * agreeCount and againstCount, picks a toast from flag or msg, and dismisses the progress view.
 * show and dismiss depend on the pView that doAgainstOrAgree creates.
 */
package com.brariLin.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.myview.ProgressView;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ShowToast")
public class DoAgainstOrAgree {

	private static int AGREE = 1;
	private static int AGAINST = -1;
	private static int MEANINGLESS = 0;
	private Activity activity;
	private String url;
	private String uid;
	private String aid;
	private String vote;

	/**
	 * Filled only by the response handler, so they hold server values only after onSuccess has
	 * run.
	 */
	public int agreeCount;
	public int againstCount;
	public int flag;
	private RequestParams params;
	private AsyncHttpClient client;

	ProgressView pView;

	public DoAgainstOrAgree(Activity activity, String url, String uid,
			String aid, String vote) {
		this.activity = activity;
		this.url = url;
		this.uid = uid;
		this.aid = aid;
		this.vote = vote;
	}

	/**
	 * Returns right after queuing the request, so the array holds the counts from an earlier
	 * response, or 0 and 0 on the first call.
	 */
	public int[] doAgainstOrAgree() {
		int[] result = new int[2];
		params = new RequestParams();
		client = new AsyncHttpClient();
		params.put("uid", uid);
		params.put("aid", aid);
		params.put("vote", vote);
		// 提交数据
		pView = new ProgressView(activity, "请稍后...");
		show(activity);
		client.get(activity, url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				System.out.println("args2"+new String(arg2));
				try {
					// Expected reply shape: msg, plus data holding flag and answer with
					// agree_count and against_count.
					JSONObject jsonObject = new JSONObject(new String(arg2));
					String msg = jsonObject.getString("msg");
					if (msg.equals("succeed")) {
						JSONObject jsonObject1 = jsonObject
								.getJSONObject("data");
						flag = jsonObject1.getInt("flag");
						JSONObject jsonObject2 = jsonObject1.getJSONObject("answer"); 
						agreeCount = jsonObject2.getInt("agree_count");
						againstCount = jsonObject2.getInt("against_count");
						// Going by the toasts, flag 1 means agreed, 2 means agreement withdrawn, 3
						// means objection withdrawn and 4 means objected.
						if (flag==1) {
							Toast.makeText(activity, "点赞成功", Toast.LENGTH_SHORT).show();
							dismiss(activity);
						}else if (flag==2) {
							Toast.makeText(activity, "取消赞成功", Toast.LENGTH_SHORT).show();
							dismiss(activity);
						}else if (flag==3) {
							Toast.makeText(activity, "取消反对成功", Toast.LENGTH_SHORT).show();
							dismiss(activity);
						}else if (flag==4) {
							Toast.makeText(activity, "反对成功", Toast.LENGTH_SHORT).show();
							dismiss(activity);
						}
					} else if (msg.equals("can not vate own answer")) {
						Toast.makeText(activity, "不能同意自己的回答", Toast.LENGTH_SHORT).show();
						dismiss(activity);
					} else if (msg.equals("answer not exist")) {
						Toast.makeText(activity, "程序出现问题，请稍后再试", Toast.LENGTH_SHORT).show();
						dismiss(activity);
					}else {
						dismiss(activity);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				dismiss(activity);
				// A duration of 0 equals Toast.LENGTH_SHORT.
				Toast.makeText(activity, "无网络", 0).show();
			}
		});
		result[0] = agreeCount;
		result[1] = againstCount;
		return result;

	}

	/**
	 * The context argument is not used; the cancel listener only logs.
	 */
	public void show(Activity context) {
		pView.setOnCancelListener(new ProgressView.OnCancelListener() {

			@Override
			public void onCancel(ProgressView dialog) {
				Log.i("progress", "cancel");
			}
		});

		pView.show();

	}

	/**
	 * Needs pView from doAgainstOrAgree; calling it earlier throws a NullPointerException.
	 */
	public void dismiss(Activity context) {
		pView.dismiss();

	}

}
