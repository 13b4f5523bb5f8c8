/*
 * Shows a paged list of questions fetched with type 1 for the stored user. onCreate sets the title
 * and list and calls getData for the first GET. A result of 1 fills questionList and sets lastQid
 * to the last question's id, then setList installs the adapter and the pull listener. Each pull
 * runs GetQuestionData, which POSTs type 1, uid and qid=lastQid off the main thread and appends
 * the returned questions in onPostExecute.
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

public class MyPostActivity extends BaseActivity {

	/**
	 * Pull-to-refresh list; its adapter and listener exist only after a first load with result 1.
	 */
	private PullToRefreshListView listView;

	/**
	 * The one list the adapter shows; the first load and each later page append to it.
	 */
	private List<HomePageQuestion> questionList;
	private PostAdapter adapter;
	
	private AsyncHttpClient client;
	private RequestParams params;
	/**
	 * Paging cursor holding the id of the newest-received last question. It stays null until a
	 * non-empty page arrives.
	 */
	private String lastQid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_post);
		((TextView) findViewById(R.id.title)).setText(R.string.my_post);
		listView = (PullToRefreshListView) findViewById(R.id.list);
		questionList = new ArrayList<HomePageQuestion>();
		getData();
	}
	
	private void getData(){
		params = new RequestParams();
		client = new AsyncHttpClient();
		params.put("type", 1);
		// uid falls back to 0 when no USER_ID preference is stored.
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
						// lastQid is set only on the final index. For example, with five questions
						// it becomes the fifth one's questionId, and with none it is untouched.
						for(int i=0;i<questions.length();i++){
							HomePageQuestion question = new HomePageQuestion(questions.getJSONObject(i));
							questionList.add(question);
							if(i == questions.length()-1){
								lastQid = question.questionId;
							}
						}
						// Without result 1, setList never runs, so the list has no adapter and
						// pulling does nothing.
						setList();
						// dismiss() is reached on success, on other results, on parse errors and
						// on failure alike.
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
		// A new task starts per pull. Overlapping tasks would share one lastQid and could fetch
		// the same page twice.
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
			// Any failure returns this list, empty or partly filled, never null.
			List<HomePageQuestion> data = new LinkedList<HomePageQuestion>();
			
			HttpPost httpRequest = new HttpPost(MyURL.circleQuestionsURL);

			List<NameValuePair> paramsHttp = new ArrayList<NameValuePair>();
			paramsHttp.add(new BasicNameValuePair("uid", "" + MyApplication.sp.getInt("USER_ID", 0)));
			paramsHttp.add(new BasicNameValuePair("type", "1"));
			// Sending the last shown id asks the server for the questions that follow it.
			paramsHttp.add(new BasicNameValuePair("qid", lastQid));
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp, "UTF-8"));
				HttpResponse httpResponse = httpClient.execute(httpRequest);

				// Any status other than 200 returns the empty list without parsing.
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
								// Written on the background thread; it advances only after the
								// loop reaches the final element.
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
				// On a JSONException midway, the questions already parsed are still returned and
				// lastQid keeps its previous value.
				e.printStackTrace();
			} finally {
				// Each request has its own client, whose connections are closed here on every
				// path.
				httpClient.getConnectionManager().shutdown();
			}

			return data;

		}

		@Override
		protected void onPostExecute(List<HomePageQuestion> result) {
			// New questions go to the end, so a pull extends the list downward.
			if (result.size() > 0) {
				questionList.addAll(result);
			}

			adapter.notifyDataSetChanged();
			// Always called so the pull indicator stops, whether or not new data came back.
			listView.onRefreshComplete();
			super.onPostExecute(result);

		}
	}
}
