/*
 * Publishes a new question or an answer, and separately uploads a file attachment. The constructor
 * stores the activity, a PostTask holding the user input, and a postFlag. sendPost first maps
 * postFlag to request parameters, an endpoint and three toast texts, then issues the request. On a
 * "succeed" reply it closes both the list or detail screen and the calling screen, then reopens
 * that screen. uploadFile posts one file with its own client and request parameters.
 */
package com.brariLin.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.brariLin.circle.TopicDetailsActivity;
import com.brariLin.circle.TopicsActivity;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.GlobalVariables;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SendPost {

	private PostTask postTask;
	private Activity activity;
	private String url;
	private AsyncHttpClient client;
	/**
	 * 0 posts a question and 1 an answer. Any other value makes sendPost build empty params and
	 * send nothing.
	 */
	private int postFlag;
	private RequestParams params;
	private String prompt1;
	private String prompt2;
	private String prompt3;
	
	
	public SendPost(Activity activity,PostTask postTask,int postFlag){
		this.postTask = postTask;
		this.activity = activity;
		this.postFlag = postFlag;
	}	
		
	/**
	 * Both switches key on postFlag. The first must run before the second because it sets url and
	 * the prompt texts that the handlers read.
	 */
	public void sendPost(){
		
		params = new RequestParams();
		
		switch (postFlag) {
		case 0://发表问答数据
			
		    params.add("uid", postTask.uid);
		    params.add("question_content", postTask.title);  
		    params.add("question_detail", postTask.content);
		    // tid is an int, so it becomes a string by concatenation. question_content carries the
		    // title and question_detail the body.
		    params.add("topic_id", postTask.tid+"");  
		    prompt1 = "发表话题成功！";
		    prompt2 = "发表话题失败，请重新尝试";
		    prompt3 = "无网络，重新尝试";
		    url = "http://api.example/api/create_question";
			break;
			
		case 1://发表问答回复数据

			 params.add("qid", postTask.qid);
			 params.add("answer_content", postTask.content);  
			 params.add("uid", postTask.uid);
			 // Answers are always sent as not anonymous.
			 params.add("anonymous", "0");
			 prompt1 = "回复话题成功！";
			 prompt2 = "发表回复失败，请重新尝试";
			 prompt3 = "无网络，重新尝试";
			 url = "http://api.example/api/create_answer";
			break;

		default:
			break;
		}
		
		
		switch (postFlag) {
		
		case 0://发表问答数据
			
			client = new AsyncHttpClient();
			// Questions go out as POST. Answers below use GET with the same kind of parameter
			// object.
			client.post(activity, url, params, new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] args2) {
					System.out.println("args2"+new String(args2));
					JSONObject j;
					try {
						j = new JSONObject(new String(args2));
						if (j.getString("msg").equals("succeed")) {
							Toast.makeText(activity, prompt1, Toast.LENGTH_SHORT).show();

							// Closes the screen held in TopicsActivity.instance plus the posting
							// screen, then opens a fresh TopicsActivity for the same tid. finish
							// only schedules the close, so this activity can still start the
							// intent and set the slide transition afterwards.
							TopicsActivity.instance.finish();
							activity.finish();
							
							Intent intent = new Intent();
							Bundle b = new Bundle();
							b.putString("tid", postTask.tid+"");
							intent.putExtras(b);
							intent.setClass(activity, TopicsActivity.class);
							activity.startActivity(intent);
							activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
						} else { 
							Toast.makeText(activity, prompt2, Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						// A reply that is not JSON, or that lacks msg, is treated as a failure and
						// shows prompt2.
						e.printStackTrace();
						Toast.makeText(activity, prompt2, Toast.LENGTH_SHORT).show();
					} 
				}
								
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] args2, Throwable tb) {
					// 无网络时响应体为空
					System.out.println("args2"+(args2 == null ? null : new String(args2)));
					// A failed request may carry no body, so the body is printed only after a null
					// check.
					Toast.makeText(activity, prompt3, Toast.LENGTH_SHORT).show();
				}
			});
			break;
			
		case 1://发表问答回复数据
			
			client = new AsyncHttpClient();
			client.get(activity, url, params, new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] args2) {
					System.out.println("args2"+new String(args2));
					JSONObject j;
					try {
						j = new JSONObject(new String(args2));
						if (j.getString("msg").equals("succeed")) {
							Toast.makeText(activity, prompt1, Toast.LENGTH_SHORT).show();
							
							// Same close-and-reopen sequence as the question branch, keyed by qid
							// and using TopicDetailsActivity.instance.
							TopicDetailsActivity.instance.finish();
							activity.finish();
							Intent intent = new Intent();
							Bundle b = new Bundle();
							b.putString("qid", postTask.qid+"");
							intent.putExtras(b);
							intent.setClass(activity, TopicDetailsActivity.class);
							activity.startActivity(intent);
							activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
						
						} else {
							Toast.makeText(activity, prompt2, Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(activity, prompt2, Toast.LENGTH_SHORT).show();
					}
				}
				
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] args2, Throwable tb) {
					// 无网络时响应体为空
					System.out.println("args2"+(args2 == null ? null : new String(args2)));
					Toast.makeText(activity, prompt3, Toast.LENGTH_SHORT).show();
				}
			});
			break;

		default:
			break;
		}
	
		// These prints run right after the request is queued, before any reply arrives. They print
		// GlobalVariables.USER_ID, not postTask.uid.
		System.out.println("这玩意终于出来了，id是："+GlobalVariables.USER_ID);
		System.out.println("这玩意终于出来了，title是："+postTask.title);
		System.out.println("这玩意终于出来了，content是："+postTask.content);
		System.out.println("这玩意终于出来了，tid是："+postTask.tid);
		System.out.println("这玩意终于出来了，params是："+params);
	}
	
	/**
	 * Does nothing when source is null. Otherwise it posts a multipart form with type "question"
	 * and the file to the url passed in; the url field that sendPost sets is not used.
	 */
	public void uploadFile(String source,String url ){
		
		if (source!=null) {
			File myFile = new File(source);
			System.out.println("文件地址是："+source+"文件是："+myFile);
			// A missing file or one of zero length shows a toast and returns before any request is
			// made.
			if(!myFile.exists()||myFile.length()<=0){
				// A duration of 1 is the value of Toast.LENGTH_LONG.
				Toast.makeText(activity, "文件不存在", 1).show();
				return;
			}
			final AsyncHttpClient client = new AsyncHttpClient();
			final RequestParams params = new RequestParams();
			try {
				params.put("type", "question");
				params.put("file", myFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
			client.post( activity, url, params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] args2) {
							System.out.println("args2++++++" + new String(args2));
							Toast.makeText( activity, "上传成功", 1).show();

						}
						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] args2, Throwable t) {
							System.out.println("args问问企鹅全文++++++" + args2);
							Toast.makeText( activity, "上传失败", 1).show();
						}

						// 文件上传的进度
						@Override
						public void onProgress(int bytesWritten, int totalSize) {
							super.onProgress(bytesWritten, totalSize);
							double time = bytesWritten * 1.0 / totalSize;
							int result = (int) (time * 100);
							Log.e("上传 Progress>>>>>", bytesWritten + " / " + totalSize);
						}
						@Override
						public void onRetry(int retryNo) {
							super.onRetry(retryNo);
						}
					});

		}
	
	}
}
