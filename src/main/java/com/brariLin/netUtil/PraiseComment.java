/*
 * Sends a vote on one answer for the logged-in user and adjusts a displayed vote count from the
 * server's reply. praise() first checks login state in MyApplication.sp. If the user is logged in,
 * it posts uid, the stored answer id and a vote of 1 to answerVoteURL, and the response handler
 * moves the TextView's number by one and shows a toast. Result codes other than 1 only produce a
 * message toast, and a network failure leaves the view untouched.
 */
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

public class PraiseComment{
		private Activity activity;
		private String aId;

		public PraiseComment(Activity activity,String answerId){
			this.activity=activity;
			aId = answerId;
		}
		/**
		 * 取消/赞同 回复
		 */
		@SuppressWarnings("static-access")
		public void praise(final TextView v,final int num){
			AsyncHttpClient client=new AsyncHttpClient();
			RequestParams params=new RequestParams();
			// A COUNT of 0 counts as not logged in: the login screen opens and no request is sent.
			if(MyApplication.sp.getInt("COUNT",0)!=0){
				params.put("uid", MyApplication.sp.getInt("USER_ID",0));
			}else{
				Intent intent=new Intent(activity,LoginActivity.class);
				activity.startActivity(intent);
				return;
			}
			params.put("aid", aId);
			// The vote is always 1; whether it added or withdrew a praise comes back as data.flag.
			params.put("vote", 1);
			client.post(activity, MyURL.answerVoteURL, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(new String(responseBody));
						int result = jsonObject.getInt("result");
						System.out.println("result"+result);
						if(result==1){
							if(jsonObject.getJSONObject("data").getInt("flag")==1){//点赞
								// The new count comes from the text currently shown, so "7"
								// becomes "8"; the view must hold a plain integer.
								int num1=Integer.parseInt(v.getText().toString())+1;
								v.setText(num1+"");
								Toast.makeText(activity, "点赞成功", Toast.LENGTH_SHORT).show();
							}else if(jsonObject.getJSONObject("data").getInt("flag")==2){//取消点赞
								int num1=Integer.parseInt(v.getText().toString())-1;
								v.setText(num1+"");
								Toast.makeText(activity, "取消赞成功", Toast.LENGTH_SHORT).show();
							}
						}else if(result==0){
							// Codes 0 and 2 to 8 each show a server-side reason; any other code
							// shows nothing.
							Toast.makeText(activity, "点赞失败", Toast.LENGTH_SHORT).show();
						}else if(result==2){
							Toast.makeText(activity, "没有传回复id",Toast.LENGTH_SHORT).show();
						}else if(result==3){
							Toast.makeText(activity, "没有传用户id",Toast.LENGTH_SHORT).show();
						}else if(result==4){
							Toast.makeText(activity, "没有传投票值",Toast.LENGTH_SHORT).show();
						}else if(result==5){
							Toast.makeText(activity, "投票值无意义",Toast.LENGTH_SHORT).show();
						}else if(result==6){
							Toast.makeText(activity, "回复不存在",Toast.LENGTH_SHORT).show();
						}else if(result==7){
							Toast.makeText(activity, "不能投票自己的回复",Toast.LENGTH_SHORT).show();
						}else if(result==8){
							Toast.makeText(activity, "用户不存在", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}				
							
				}
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					Toast.makeText(activity, "失败", Toast.LENGTH_SHORT).show();			
				}
			});
		}
	}
