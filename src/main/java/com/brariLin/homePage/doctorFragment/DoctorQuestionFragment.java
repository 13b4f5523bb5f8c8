/*
 * Lists the questions for the user in uId, with pull gestures in both directions. onCreateView
 * starts one GET with type 3. On success, it fills questionList and records the ids of the first
 * and last question as cursors. Only then does it bind DoctorQuestionAdapter and attach the pull
 * listener. Each pull runs GetCircleDataTask in the background. The task posts type 3 with a qid
 * cursor, advances that cursor and merges the results into the shared questionList on the UI
 * thread.
 */
package com.brariLin.homePage.doctorFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.homePage.model.HomePageQuestion;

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

public class DoctorQuestionFragment extends Fragment {
	private Activity activity;
	private PullToRefreshListView mListView;
	private String uId;

	private RequestParams params;
	private AsyncHttpClient client;
	private LinkedList<HomePageQuestion> questionList;//问题列表
	private DoctorQuestionAdapter mListAdapter;
	/**
	 * Id of the bottom question; it is the qid for a type 0 (pull-down) task and is moved to the
	 * last item that task receives.
	 */
	private String lastQuestionId;
	/**
	 * Id of the top question; it is the qid for a type 1 (pull-up) task and is replaced by the
	 * first item that task receives.
	 */
	private String lastTopQuestionId;

	/**
	 * activity and uId stay null with this constructor; the requests below need both, so the
	 * two-argument form must be used.
	 */
	public DoctorQuestionFragment() {
		
	}
	@SuppressLint("ValidFragment")
	public DoctorQuestionFragment(Activity activity,String uId) {
		this();
		this.activity=activity;
		this.uId=uId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Created before getQuestions so the async callback has a list to fill; a recreated view
		// starts again from empty.
		questionList=new LinkedList<HomePageQuestion>();
		View v = inflater.inflate(R.layout.fragment_doctor3, container, false);
		mListView = (PullToRefreshListView) v.findViewById(R.id.list);
		getQuestions();
		return v;

	}

	/**
	 * 获取该大师所有的问题列表
	 * 
	 */
	private void getQuestions() {
		params = new RequestParams();
		params.put("uid", uId);

		// Type 3 is used both for this first load and by the background task, so both fetch the
		// same question set.
		params.put("type", 3);
		client = new AsyncHttpClient();
		client.get(activity, MyURL.circleQuestionsURL, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						System.out.println("args2" + new String(arg2));

						try {
							JSONObject jsonObject = new JSONObject(new String(
									arg2));
							// Success here depends on msg being "succeed", whereas the task checks
							// the numeric result field. Any other msg leaves the list unbound and
							// the pull gestures inactive.
							if (jsonObject.getString("msg").equals("succeed")) {
								JSONArray questionsJson = jsonObject.getJSONArray("questions");
								for (int i = 0; i < questionsJson.length(); i++) {
									JSONObject question = questionsJson.getJSONObject(i);
									HomePageQuestion circleQuestion = new HomePageQuestion(question);
									questionList.add(circleQuestion);
									//将最底部问题的ID赋给lastQuestionId
									if (i == questionsJson.length() - 1) {
										lastQuestionId = circleQuestion.questionId;
									}
									//将第一个问题的ID赋给lastTopQuestionId
									if (i == 0) {
										lastTopQuestionId = circleQuestion.questionId;
									}
								}
								mListAdapter = new DoctorQuestionAdapter(
										activity, questionList);
								mListView.setAdapter(mListAdapter);
								mListView
										.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

											@Override
											public void onPullDownToRefresh(
													PullToRefreshBase<ListView> refreshView) {
												// Pull-down runs type 0, which fetches after
												// lastQuestionId and appends at the bottom.
												new GetCircleDataTask(0)
														.execute();
											}

											@Override
											public void onPullUpToRefresh(
													PullToRefreshBase<ListView> refreshView) {
												// Pull-up runs type 1, which fetches with
												// lastTopQuestionId and inserts at the top.
												new GetCircleDataTask(1)
														.execute();
											}

										});
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						// On failure only a toast is shown; no adapter or pull listener is set up,
						// and there is no retry.
						Toast.makeText(activity, "无网络aaaaaaaaaaaaaa",
								Toast.LENGTH_SHORT).show();
					}

				});

	}

	private class GetCircleDataTask extends
			AsyncTask<Void, Void, List<HomePageQuestion>> {
		int type; // 0:取数据 1:刷新数据

		public GetCircleDataTask(int type) {
			this.type = type;
		}

		@Override
		protected List<HomePageQuestion> doInBackground(Void... params) {
			List<HomePageQuestion> data = new LinkedList<HomePageQuestion>();
			HttpPost httpRequest = new HttpPost(MyURL.circleQuestionsURL);
			// 添加post参数
			List<NameValuePair> paramsHttp = new ArrayList<NameValuePair>();
			paramsHttp.add(new BasicNameValuePair("uid", uId));
			// The type sent is always 3; the task's own type field only picks which cursor goes in
			// qid.
			paramsHttp.add(new BasicNameValuePair("type", "3"));
			//当type为0时，取数据
			switch (type) {
			case 0:
				paramsHttp.add(new BasicNameValuePair("qid", lastQuestionId));
				break;
			//当type为1时，刷新数据
			case 1:
				paramsHttp.add(new BasicNameValuePair("qid", lastTopQuestionId));
				break;
			}
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp,
						"UTF-8"));
				HttpResponse httpResponse = httpClient
						.execute(httpRequest);
				// A status other than 200 returns an empty list, and onPostExecute then just
				// closes the pull indicator.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					// 获取相应的字符串
					String strResult = EntityUtils.toString(httpResponse
							.getEntity());

					System.out.println("尝试取出新拿到的数据" + strResult);

					JSONObject jsonObject = new JSONObject(strResult);
					int result = jsonObject.getInt("result");
					// Only result 1 yields rows; zero or any other value returns an empty list.
					if (result != 0) {

						if (result == 1) {
							JSONArray questionsJson = jsonObject
									.getJSONArray("questions");
							for (int i = 0; i < questionsJson.length(); i++) {
								JSONObject questionJson = questionsJson
										.getJSONObject(i);
								HomePageQuestion question = new HomePageQuestion(
										questionJson);
								data.add(question);

								// Cursors move here, in the background, as each item is parsed. If
								// an exception comes later in the loop, the items already parsed
								// and the cursor moved so far are kept.
								switch (type) {
								//如果是取数据（type为0）,则将最底部问题的id赋给lastQid
								case 0:
									if (i == questionsJson.length() - 1)
										lastQuestionId = question.questionId;
									break;
								//如果是刷新数据（type为1）,则将第一个问题的id赋给lastTopQid
								case 1:
									if (i == 0)
										lastTopQuestionId = question.questionId;
									break;
								}
							}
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
			} finally {
				// Each task owns its DefaultHttpClient, so shutting down its connection manager on
				// every path releases its connections.
				httpClient.getConnectionManager().shutdown();
			}
			return data;
		}

		@Override
		protected void onPostExecute(List<HomePageQuestion> result) {
			switch (type) {
			//如果是取数据（type为0）,则将获取到的数据添加更新的到链表的尾部
			case 0:
				for (int i = 0; i < result.size(); i++) {
					HomePageQuestion question = result.get(i);
					questionList.addLast(question);
				}
				break;
			//如果是刷新数据（type为1）,则将获取到的数据添加更新的到链表的头部
			case 1:
				// Adding each item at the front reverses the batch: fetched [x, y] on [a, b] gives
				// [y, x, a, b].
				for (int i = 0; i < result.size(); i++) {
					HomePageQuestion question = result.get(i);
					questionList.addFirst(question);
				}
				break;
			}
			//如果数据长度>0，通知适配器更新
			if (result.size() > 0) {
				mListAdapter.notifyDataSetChanged();
			}
			// Runs on every outcome so the pull indicator always closes.
			mListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

}
