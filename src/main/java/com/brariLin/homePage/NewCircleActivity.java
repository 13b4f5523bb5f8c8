/*
 * Loads the user's followed topics, then the circle's questions, and shows both in a
 * pull-to-refresh list. Each pull fetches the questions after the last one shown and appends them.
 * getFocusTopics fills topicList and, only on a "succeed" reply, calls getFocusQuestion, which
 * fills questionList, records lastQuestionId and calls setData to build the adapter from both
 * lists. GetCircleDataTask sends lastQuestionId as "qid", appends what comes back to questionList
 * and moves lastQuestionId forward, so the adapter and the paging cursor share those fields. The
 * pull listener is set only in setData, so paging cannot start before the first load succeeds.
 */
package com.brariLin.homePage;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.adapter.CircleTabAdapter;
import com.brariLin.NewCircle.model.CircleQuestion;
import com.brariLin.NewCircle.model.TopicTemp;
import com.brariLin.application.BaseActivity;
import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCircleActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshListView mNewsListView;
	/**
	 * Backs the adapter built in setData; GetCircleDataTask appends to this same list object,
	 * which is how new rows reach the adapter without creating a new one.
	 */
	private LinkedList<CircleQuestion> questionList;
	private CircleTabAdapter newsAdapter;
	private Dialog showPhotoDialog;
	private Activity activity;
	List<TopicTemp> topicList;

	/**
	 * Points at the most recently created instance of this screen until it is destroyed.
	 */
	public static NewCircleActivity instance;

	private RequestParams params;
	private AsyncHttpClient client;
	private int size;
	/**
	 * Id of the last question received, sent as "qid" so the next page starts after it; for a
	 * reply of three questions it becomes the id at index 2. It stays null until something loads,
	 * and an empty reply leaves it unchanged.
	 */
	private String lastQuestionId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circle_tab);
		mNewsListView = (PullToRefreshListView) findViewById(R.id.circle_list);
		instance = this;
		activity = this;
		getFocusTopics();
		findViewById(R.id.post).setVisibility(View.INVISIBLE);
		findViewById(R.id.backBtn).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only when it still points here, so destroying an older
		// screen after a newer one was created does not wipe out the newer instance.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Called once questionList is filled; the adapter keeps references to questionList and
	 * topicList, so the refresh task can append rows without building a new adapter.
	 */
	public void setData(){
		newsAdapter = new CircleTabAdapter(activity, questionList, topicList);
		mNewsListView.setAdapter(newsAdapter);
		// Image loading pauses while the list is scrolled and while it flings.
		mNewsListView.setOnScrollListener(new PauseOnScrollListener(
				ImageLoader.getInstance(), true, true));
		mNewsListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// A new task is created for each pull, since an AsyncTask can be executed
						// only once.
						new GetCircleDataTask().execute();
					}
				});
		dismiss();
	}
	
	/**
	 * Starts the loading chain with show(); each handled outcome here and in getFocusQuestion ends
	 * in dismiss(), either directly or through setData.
	 */
	public void getFocusTopics(){
		show();
		params = new RequestParams();
		// The user id is sent only when the stored "COUNT" value is non-zero; otherwise the
		// request carries no parameters.
		if (MyApplication.sp.getInt("COUNT", 0) != 0)
			params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		client = new AsyncHttpClient();
		client.get(activity, MyURL.myFocusedTopicURL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						System.out.println("args2"+new String(responseBody));
						try {
							JSONObject jo = new JSONObject(new String(responseBody));
							if(jo.getString("msg").equals("succeed")){							
								JSONArray ja = jo.getJSONArray("topics");
								// A fresh list is built for each reply and handed to the adapter
								// later, in setData.
								topicList = new LinkedList<TopicTemp>();
								for (int i = 0; i < ja.length(); i++) {
									TopicTemp question = new TopicTemp(ja
											.getJSONObject(i));
									topicList.add(question);
								} 
								// The question request starts only after the topics arrive,
								// because setData needs both lists; a non-"succeed" reply or bad
								// JSON stops the chain, and no list is shown.
								getFocusQuestion();
							} else {
								dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							dismiss();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						Toast.makeText(activity, "\u65e0\u7f51\u7edccccccccccccccc", Toast.LENGTH_SHORT)
						.show();
						dismiss();
					}
				});
	}
	public void getFocusQuestion() {
		// Created before the request so the success callback can fill it; it becomes the adapter's
		// list in setData.
		questionList = new LinkedList<CircleQuestion>();
		params = new RequestParams();
		if (MyApplication.sp.getInt("COUNT", 0) != 0)
			params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		client = new AsyncHttpClient();
		client.get(activity, MyURL.circleQuestionsURL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						System.out.println("args2"+new String(responseBody));
						try {
							JSONObject jo = new JSONObject(new String(responseBody));
							System.out.println("所有的问题是："+jo);
							if(jo.getString("msg").equals("succeed")){							
								JSONArray ja = jo.getJSONArray("questions");
								// size is kept to spot the last index, which is where
								// lastQuestionId is taken from.
								size = ja.length();								
								for (int i = 0; i < size; i++) {
									JSONObject json = ja.getJSONObject(i);
									CircleQuestion question = new CircleQuestion(json);
									questionList.add(question);
									if (i == size - 1)
										lastQuestionId = question.questionId;
								}
								dismiss();
								setData();	
							} else {
								dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							dismiss();
						}
						
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						Toast.makeText(activity, "无网络", Toast.LENGTH_SHORT).show();
						dismiss();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image:
			showPhotoDialog.dismiss();
			break;
		case R.id.backBtn:
			this.activity.finish();
		default:
			break;
		}
	}

	/**
	 * Fetches the next page of questions on a worker thread with a blocking form POST, then hands
	 * the parsed list to onPostExecute on the UI thread.
	 */
	private class GetCircleDataTask extends
			AsyncTask<Void, Void, List<CircleQuestion>> {
		@Override
		protected List<CircleQuestion> doInBackground(Void... params) {
			List<CircleQuestion> data = new LinkedList<CircleQuestion>();
			HttpPost httpRequest = new HttpPost(MyURL.circleQuestionsURL);
			List<NameValuePair> paramsHttp = new ArrayList<NameValuePair>();
			if (MyApplication.sp.getInt("COUNT", 0) != 0)
				paramsHttp.add(new BasicNameValuePair("uid", ""
						+ MyApplication.sp.getInt("USER_ID", 0)));
			// lastQuestionId marks where the next page starts; it is read here and advanced
			// further down in this same method.
			paramsHttp.add(new BasicNameValuePair("qid", lastQuestionId));
			System.out.println("链接是：" + MyURL.circleQuestionsURL + "参数是：" + paramsHttp);
			try {
				httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp,
						"UTF-8"));
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpResponse httpResponse;
				try {
					httpResponse = httpClient.execute(httpRequest);
					// The body is buffered into memory before the connection manager is shut down
					// in the finally block, so it can still be read after the shutdown.
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						httpResponse.setEntity(new org.apache.http.entity.BufferedHttpEntity(
								httpResponse.getEntity()));
					}
				} finally {
					httpClient.getConnectionManager().shutdown();
				}
				// A non-200 reply returns an empty list, which ends the refresh without touching
				// the adapter.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					String strResult = EntityUtils.toString(httpResponse
							.getEntity());
					System.out.println("尝试取出新拿到的数据"+strResult);
					JSONObject jsonResult = new JSONObject(strResult);
					int result = jsonResult.getInt("result");
					// Here success means "result" equal to 1, unlike the "msg" check that the
					// first load of the same URL uses.
					if (result == 1) {
						JSONArray ja = jsonResult.getJSONArray("questions");
						for (int i = 0; i < ja.length(); i++) {
							JSONObject json = ja.getJSONObject(i);
							CircleQuestion question = new CircleQuestion(json);
							data.add(question);
							// lastQuestionId is written from the worker thread, and only when a
							// non-empty page arrives, so an empty page leaves the cursor in place
							// for the next pull.
							if (i == ja.length() - 1)
								lastQuestionId = question.questionId;
						}
					}
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// After a caught error, whatever was parsed before it is returned, possibly an empty
			// list.
			return data;
		}

		@Override
		protected void onPostExecute(List<CircleQuestion> result) {
			// New questions go to the end, after the rows already shown.
			for (int i = 0; i < result.size(); i++) {
				CircleQuestion question = result.get(i);
				questionList.add(question);
			}
			// The adapter is notified only when something was added.
			if (result.size() > 0)
				newsAdapter.notifyDataSetChanged();
			// Always ends the pull indicator, including after errors and empty pages.
			mNewsListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
}
