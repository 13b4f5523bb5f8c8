package com.brariLin.netUtil;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.adapter.CircleDetailsAdapter;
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
 * Toggles following a question. isPraise tells whether the question is already followed, so one
 * call either follows or unfollows.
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
					// Any result other than 1 leaves the text and colour unchanged and shows
					// nothing.
					if(result==1){
						// isPraise is set only in the constructor, so every call on the same
						// instance takes the same branch.
						if(isPraise){
							// The third argument 1 has the same value as Toast.LENGTH_LONG.
							Toast.makeText(activity, "取消关注成功", 1).show();
							v.setTextColor(activity.getResources().getColor(R.color.topic_gray));
							v.setText("+  关注");
							// focusFlag is static, so the new follow state is shared by all
							// CircleDetailsAdapter instances.
							CircleDetailsAdapter.focusFlag = false;
						}else{
							Toast.makeText(activity,"关注问题成功", 1).show();
							v.setTextColor(activity.getResources().getColor(R.color.topic_gray));
							v.setText("取消关注");
							CircleDetailsAdapter.focusFlag = true;
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}			
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				if(isPraise){
					Toast.makeText(activity, "取消关注失败", 1).show();
				}else{
					Toast.makeText(activity,"关注问题失败", 1).show();
				}			
			}
		});
	}
}
