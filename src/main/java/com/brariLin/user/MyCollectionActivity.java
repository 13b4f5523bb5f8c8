/*
 * Shows a paged list of questions fetched with type 5 for the stored user. onCreate builds the
 * list and calls getData, which makes the first asynchronous GET. On result 1 it fills
 * questionList, records the last question's id in lastQid, and setList attaches the adapter and
 * the pull listener. Each pull runs GetQuestionData, which POSTs the same query plus qid=lastQid
 * on a background thread. onPostExecute then appends the returned questions to the same list.
 */
package com.brariLin.user;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.homePage.model.HomePageQuestion;
import com.brariLin.user.adapter.PostAdapter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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

public class MyCollectionActivity extends BaseActivity {

	/**
	 * Pull-to-refresh list; it gets its adapter and listener only after a first load with result
	 * 1.
	 */
	private PullToRefreshListView listView;

	/**
	 * Backing list shared by the adapter, the first load and every later page; items are only
	 * appended.
	 */
	private List<HomePageQuestion> questionList;
	private PostAdapter adapter;
	
	private AsyncHttpClient client;
	private RequestParams params;
	/**
	 * Id of the last question received so far; it stays null until a non-empty page arrives and is
	 * overwritten by each later non-empty page.
	 */
	private String lastQid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_post);
		((TextView) findViewById(R.id.title)).setText(R.string.my_collection);
		listView = (PullToRefreshListView) findViewById(R.id.list);
		questionList = new ArrayList<HomePageQuestion>();
		getData();
	}
	
	private void getData(){
		params = new RequestParams();
		client = new AsyncHttpClient();
		params.put("type", 5);
		// A missing USER_ID preference sends uid 0.
		params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		client.get(this, MyURL.circleQuestionsURL, params,new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				try {
					JSONObject jsonObject = new JSONObject(new String(arg2));
					System.out.println("得到的User数据是" + new String(arg2));
					int result = jsonObject.getInt("result");
					if (result == 1) {
						JSONArray questions  = jsonObject.getJSONArray("questions");
						// Only the final element sets lastQid. For example, with three questions
						// lastQid takes the third one's questionId. An empty array leaves it
						// unchanged.
						for(int i=0;i<questions.length();i++){
							HomePageQuestion question = new HomePageQuestion(questions.getJSONObject(i));
							questionList.add(question);
							if(i == questions.length()-1){
								lastQid = question.questionId;
							}
						}
						// setList runs only on result 1, so other results never enable pulling for
						// more.
						setList();
						// Each outcome path, including parse errors and transport failure, ends in
						// dismiss().
						dismiss();
						
					} else {
						dismiss();
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					dismiss();
	
				}
				
			}
	
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				dismiss();
			}
		});
	}

	
	private void setList(){
		adapter = new PostAdapter(questionList, this);
		listView.setAdapter(adapter);
		// Each pull starts a new task. Tasks that overlap would send the same lastQid and could
		// append the same page twice.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				new GetQuestionData().execute();
			}
		});
	}
	
	private class GetQuestionData extends AsyncTask<Void, Void, List<HomePageQuestion>> {

		@Override
		protected List<HomePageQuestion> doInBackground(Void... params) {
			// Returned as-is when anything fails, so the caller sees an empty or partly filled
			// list, never null.
			List<HomePageQuestion> data = new ArrayList<HomePageQuestion>();
			
			HttpPost httpRequest = new HttpPost(MyURL.circleQuestionsURL);

			List<NameValuePair> paramsHttp = new ArrayList<NameValuePair>();
			paramsHttp.add(new BasicNameValuePair("uid", "" + MyApplication.sp.getInt("USER_ID", 0)));
			paramsHttp.add(new BasicNameValuePair("type", "5"));
			// The cursor sent to the server is the id of the last question shown, which makes each
			// pull fetch the next page.
			paramsHttp.add(new BasicNameValuePair("qid", lastQid));
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp, "UTF-8"));
				HttpResponse httpResponse = httpClient.execute(httpRequest);

				// Any non-200 status skips parsing and returns the empty list.
				if (httpResponse.getStatusLine().getStatusCode() == 200) { // 判断是不是连接成功了，实际上就是判断请求码是不是为200
					String strResult = EntityUtils.toString(httpResponse.getEntity());
					System.out.println("尝试取出新拿到的数据" + strResult);

					JSONObject jsonObject = new JSONObject(strResult);

					int result = jsonObject.getInt("result");
					switch (result) {
					case 0:
						break;
					case 1:
						JSONArray questionsJson = jsonObject.getJSONArray("questions");
						for (int i = 0; i < questionsJson.length(); i++) {
							JSONObject questionJson = questionsJson.getJSONObject(i);
							HomePageQuestion question = new HomePageQuestion(questionJson);
							data.add(question);
							if(i == questionsJson.length()-1){
								// lastQid is written here, on the background thread, and is only
								// advanced after the whole array has been read.
								lastQid = question.questionId;
							}
						}
						break;
					}

				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				// A JSONException partway through the array still returns the questions parsed
				// before it, while lastQid keeps its old value.
				e.printStackTrace();
			} finally {
				// The client is created per request, so its connection manager is shut down on
				// every path.
				httpClient.getConnectionManager().shutdown();
			}

			return data;

		}

		@Override
		protected void onPostExecute(List<HomePageQuestion> result) {
			// Appending at the end makes the pull load older pages below the existing ones rather
			// than refresh the top.
			if (result.size() > 0) {
				questionList.addAll(result);
			}

			adapter.notifyDataSetChanged();
			// Called unconditionally so the pull indicator stops even when nothing new arrived.
			listView.onRefreshComplete();
			super.onPostExecute(result);

		}
	}
}
