/*
 * Shows a pull-to-refresh list of circle questions for the user in uId. onCreateView starts one
 * AsyncHttpClient POST (refreshDiary). On success, that call fills questionList and records two
 * cursors: the id of the newest question and the id of the oldest one. Only after that first load
 * does initDiaryList bind DoctorPostAdapter and install the pull listener. Each later pull runs
 * GetCircleDataTask on a background thread. The task posts the same query plus a qid cursor,
 * updates the cursor and merges the new rows into the same questionList that the adapter reads.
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
import com.brariLin.NewCircle.model.CircleQuestion;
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

public class DoctorPostFragment extends Fragment {
	private Activity activity;
	private PullToRefreshListView mListView;
	private String uId;
	private RequestParams params;
	private AsyncHttpClient client;
	private DoctorPostAdapter mAdapter;
	private LinkedList<CircleQuestion> questionList;//问题列表
	/**
	 * Id of the last (bottom) question in questionList; it is sent as qid by a type 0 task and
	 * moved to the newest bottom item after each such fetch.
	 */
	private String lastQuestionId;
	/**
	 * Id of the first (top) question; a type 1 task sends it as qid and replaces it with the first
	 * item it receives.
	 */
	private String lastTopQuestionId;

	/**
	 * This constructor leaves activity and uId null; only the two-argument constructor sets them,
	 * and every request here reads both.
	 */
	public DoctorPostFragment() {
		super();
	}
	
	@SuppressLint("ValidFragment")
	public DoctorPostFragment (Activity activity,String uId) {
		this();
		this.activity=activity;
		this.uId=uId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_doctor_diary, container,
				false);
		mListView = (PullToRefreshListView) v.findViewById(R.id.list);
		// The list must exist before refreshDiary runs, because the async callback appends to it.
		// It is rebuilt on each onCreateView, so a recreated view starts empty.
		questionList = new LinkedList<CircleQuestion>();
		refreshDiary();
		return v;

	}

	private void refreshDiary() {
		// A fresh RequestParams and client are built on every call, so no parameters carry over
		// from an earlier request.
		params = new RequestParams();
		client = new AsyncHttpClient();
		// The first load sends type 1 and no qid. Later pulls send type 1 plus a qid cursor.
		params.put("type", 1);
		params.put("uid", uId);
		client.post(activity, MyURL.circleQuestionsURL, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						System.out.println("所有项目" + new String(responseBody));
						try {

							JSONObject jsonObject = new JSONObject(new String(
									responseBody));
							// Only result 1 fills the list. Any other value, or a JSONException,
							// leaves it empty, binds no adapter and installs no pull listener.
							if (jsonObject.getInt("result") == 1) {
								JSONArray questionsJson = jsonObject
										.getJSONArray("questions");

								for (int i = 0; i < questionsJson.length(); i++) {
									JSONObject question = questionsJson
											.getJSONObject(i);
									CircleQuestion circleQuestion = new CircleQuestion(
											question);
									questionList.add(circleQuestion);
									// For three questions with ids a, b, c, the loop leaves
									// lastQuestionId = c (index 2) and lastTopQuestionId = a
									// (index 0).
									if (i == questionsJson.length() - 1) {
										lastQuestionId = circleQuestion.questionId;
									}
									if (i == 0) {
										lastTopQuestionId = circleQuestion.questionId;
									}
								}
								// Called after the loop, so the adapter is created with the full
								// first page already in questionList.
								initDiaryList();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							byte[] arg2, Throwable arg3) {
						// On a network or HTTP failure only a toast appears; the list stays
						// unbound and there is no retry.
						Toast.makeText(activity, "创建失败", Toast.LENGTH_SHORT)
								.show();
					}

				});
	}

	private void initDiaryList() {
		mAdapter = new DoctorPostAdapter(activity, questionList);
		// The pull listener is attached only here, so pulling does nothing until the first load
		// has succeeded.
		mListView.setAdapter(mAdapter);
		mListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						 // Type 0 asks for questions after lastQuestionId and appends them at the
						 // bottom.
						 new GetCircleDataTask(0).execute();
						
					}

				});

	}

	/**
	 * 更新动态问题
	 * 
	 */
	private class GetCircleDataTask extends
			AsyncTask<Void, Void, List<CircleQuestion>> {
		/**
		 * Selects the cursor: 0 sends lastQuestionId and appends, 1 sends lastTopQuestionId and
		 * prepends; any other value sends no qid and adds nothing.
		 */
		int type; 
		public GetCircleDataTask(int type) {
			this.type = type;
		}

		@Override
		protected List<CircleQuestion> doInBackground(Void... params) {
			List<CircleQuestion> data = new LinkedList<CircleQuestion>();
			HttpPost httpRequest = new HttpPost(MyURL.circleQuestionsURL);
			// 添加post参数
			List<NameValuePair> paramsHttp = new ArrayList<NameValuePair>();
			paramsHttp.add(new BasicNameValuePair("uid", uId));

			// The type sent to the server stays 1 for both cases; only the qid cursor differs.
			paramsHttp.add(new BasicNameValuePair("type", "1"));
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
				// Any status other than 200 skips parsing, and the task returns an empty list.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {

					// 获取相应的字符串
					String strResult = EntityUtils.toString(httpResponse
							.getEntity());

					System.out.println("尝试取出新拿到的数据" + strResult);

					JSONObject jsonObject = new JSONObject(strResult);
					int result = jsonObject.getInt("result");
					if (result != 0) {

						if (result == 1) {
							JSONArray questionsJson = jsonObject
									.getJSONArray("questions");
							for (int i = 0; i < questionsJson.length(); i++) {
								JSONObject questionJson = questionsJson
										.getJSONObject(i);
								CircleQuestion question = new CircleQuestion(
										questionJson);
								data.add(question);

								// 如果是取数据（type为0）,则将最底部问题的id赋给lastQid
								switch (type) {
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
				// Each task builds its own DefaultHttpClient, so its connections are shut down
				// here on every path.
				httpClient.getConnectionManager().shutdown();
			}
			return data;
		}
		// 更新数据
		@Override
		protected void onPostExecute(List<CircleQuestion> result) {
			switch (type) {
			//如果是取数据（type为0）,则将获取到的数据添加更新的到链表的尾部
			case 0:
				for (int i = 0; i < result.size(); i++) {
					CircleQuestion question = result.get(i);
					questionList.addLast(question);
				}
				break;
			//如果是刷新数据（type为1）,则将获取到的数据添加更新的到链表的头部
			case 1:
				// Calling addFirst in order reverses the batch. Fetched [x, y] on a list [a, b]
				// gives [y, x, a, b].
				for (int i = 0; i < result.size(); i++) {
					CircleQuestion question = result.get(i);
					questionList.addFirst(question);
				}
				break;
			}

			// Redraws only when rows were added; an empty or failed fetch leaves the list as it
			// is.
			if (result.size() > 0) {
			mAdapter.notifyDataSetChanged();
			}
			// Always called, so the pull indicator closes even when the fetch failed or returned
			// nothing.
			mListView.onRefreshComplete();

			super.onPostExecute(result);
		}
	}
}
