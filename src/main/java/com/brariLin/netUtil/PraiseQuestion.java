package com.brariLin.netUtil;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.loginAndRegister.LoginActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thanks (praises) a question; on success the given view shows the question's new thanks count.
 */
public class PraiseQuestion {
	private Activity activity;
	private String qId;
	private int praiseCount;
	private Boolean isPraise;

	public PraiseQuestion(Activity activity,String qId,Boolean isPraise){
		this.activity=activity;
		this.qId = qId;
		this.isPraise = isPraise;
	}
	public void doPraise(final TextView v){
		AsyncHttpClient client=new AsyncHttpClient();
		RequestParams params=new RequestParams();
		if(MyApplication.sp.getInt("COUNT",0)!=0){
			params.put("uid", MyApplication.sp.getInt("USER_ID",0));
		}else{
			Intent intent=new Intent(activity,LoginActivity.class);
			activity.startActivity(intent);
			return;
		}
		params.put("qid", qId);
		client.post(activity, MyURL.thankQuestionURL, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(new String(responseBody));
					int result = jsonObject.getInt("result");
					System.out.println("result"+result);
					// Any result other than 1 leaves the text unchanged and shows nothing.
					if(result==1){
						// flag 1: the thanks is recorded and count is the question's new total;
						// otherwise this user had thanked it before.
						if(jsonObject.getInt("flag")==1){
							praiseCount = jsonObject.getInt("count");
							Toast.makeText(activity, "点赞成功", 1).show();
							v.setText(praiseCount + "");
						}else{
							Toast.makeText(activity,"您已经点赞过了", 1).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}			
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(activity, "点赞失败", 1).show();
			}
		});
	}
}
