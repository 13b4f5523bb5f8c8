/*
 * Sends a follow or unfollow request for either a question or a topic and reports the result with
 * toasts. The constructor stores the target ids. doFocus picks the target from which of qid and
 * tid is set, shows a progress dialog through show, and fires an asynchronous GET. Its response
 * handler then updates the shared flag in GlobalVariables (FOCUS_QUESTION or FOCUS_TOPIC) and
 * closes the dialog through dismiss. show and dismiss both use the pView that doFocus creates, so
 * doFocus must run before either of them.
 */
package com.brariLin.common.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.GlobalVariables;
import com.brariLin.common.myview.ProgressView;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DoFocus {

	private Activity activity;
	private String url;
	private String uid;
	private String qid;
	private String tid;
	private AsyncHttpClient client;
	private RequestParams params;
	/**
	 * Only assigned inside doFocus, so on a new instance it stays 0 when neither id branch
	 * matches.
	 */
	private int focusFlag;// 判断关注对象 0===问题 1===话题
	private static int FOCUSQUESTION = 0;
	private static int FOCUSTOPIC = 1;
	ProgressView pView;
	
	
	

	public DoFocus(Activity activity, String url, String uid, String qid,
			String tid) {
		this.activity = activity;
		this.url = url;
		this.uid = uid;
		this.qid = qid;
		this.tid = tid;

	}
	
	/**
	 * The returned value is the shared flag read right after the request is queued. The response
	 * handler writes that flag only when the reply arrives.
	 */
	public boolean doFocus(){
		// The topic flag is cleared before every call, including calls that send a question
		// request.
		GlobalVariables.FOCUS_TOPIC = false;
		params = new RequestParams();
		client = new AsyncHttpClient();
		// Exactly one of qid and tid is expected to be non-null. If both or neither are set, no
		// parameters are added and the switch uses the current focusFlag (0 on a new instance), so
		// a question request goes out with empty params.
		if (qid == null && tid != null) {
			// 关注话题
			params.put("uid", uid);
			params.put("tid", tid);
			focusFlag = FOCUSTOPIC;
		} else if (qid != null && tid == null) {
			// 关注问题
			params.put("qid", qid);
			params.put("uid", uid);
			focusFlag = FOCUSQUESTION;
		}

		// Case labels 0 and 1 match FOCUSQUESTION and FOCUSTOPIC.
		switch (focusFlag) {
		case 0:
			// 关注问题
			pView = new ProgressView(activity, "请稍后...");
			show(activity);
			client.get(activity, url, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] args2) {
					System.out.println("args2" + new String(args2));
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(new String(args2));
						// The reply must be JSON with msg equal to "succeed". A flag of 1 means
						// the item is now followed, and any other value means it was unfollowed. A
						// missing key throws JSONException, which is only printed, and the dialog
						// is still dismissed below.
						if (jsonObject.getString("msg").equals("succeed")) {
							if (jsonObject.getInt("flag") == 1) {
								Toast.makeText(activity, "关注问题成功", Toast.LENGTH_SHORT).show();
								GlobalVariables.FOCUS_QUESTION = true;
							}else{//flag==0取消关注
								Toast.makeText(activity, "取消关注问题成功", Toast.LENGTH_SHORT).show();
								GlobalVariables.FOCUS_QUESTION = false;
							}
						
						}else {
							Toast.makeText(activity, "关注问题失败，请稍后再试", Toast.LENGTH_SHORT).show();
							dismiss(activity);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					dismiss(activity);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] args2, Throwable tb) {
					// A transport failure only closes the dialog and shows a no-network toast. The
					// shared flag is left as it was.
					dismiss(activity);
					Toast.makeText(activity, "无网络", Toast.LENGTH_SHORT).show();
				}
			});
			return GlobalVariables.FOCUS_QUESTION;
			
		case 1:
			// 关注话题
			pView = new ProgressView(activity, "请稍后...");
			show(activity);
			client.get(activity, url, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] args2) {
					System.out.println("args2" + new String(args2));
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(new String(args2));
						if (jsonObject.getString("msg").equals("succeed")) {
							if (jsonObject.getInt("flag") == 1) {
								Toast.makeText(activity, "关注话题成功",
										Toast.LENGTH_SHORT).show();
								GlobalVariables.FOCUS_TOPIC = true;
								System.out.println("真还是假："+GlobalVariables.FOCUS_TOPIC);
							} else {
								Toast.makeText(activity, "取消关注话题成功",
										Toast.LENGTH_SHORT).show();
								GlobalVariables.FOCUS_TOPIC = false;
							}
						}else {
							Toast.makeText(activity, "关注话题失败，请稍后再试", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					dismiss(activity);
				}

				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] args2, Throwable tb) {
					dismiss(activity);
					Toast.makeText(activity, "无网络", Toast.LENGTH_SHORT).show();
				}
			});
			
			System.out.println("真还是假："+GlobalVariables.FOCUS_TOPIC);
			return GlobalVariables.FOCUS_TOPIC;
			
		}
		return false;
	}
	

	/**
	 * The activity argument is not used, and pView must already have been built by doFocus.
	 * Cancelling the dialog only writes a log line.
	 */
	public void show(Activity activity) {
		pView.setOnCancelListener(new ProgressView.OnCancelListener() {
			@Override
			public void onCancel(ProgressView progressView) {
				Log.i("progress", "cancel");
			}
		});
		pView.show();
	}

	public void dismiss(Activity activity) {
		pView.dismiss();
	}
}
