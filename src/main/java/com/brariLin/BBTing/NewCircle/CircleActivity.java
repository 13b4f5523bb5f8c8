/*
 * Shows one circle, chosen by the "tid" extra, as a pull-to-refresh list of either its questions
 * or its users. setListContent picks the mode. Each mode first loads a page through the async
 * client, rebuilds the backing list and sets a new adapter. Pulling the list then runs an
 * AsyncTask that posts the last seen id (lastQuestionId or nextUid) as a cursor, appends the
 * returned page to the same shared list and notifies the adapter. Until a first load succeeds, the
 * cursor fields are null.
 */
package com.brariLin.BBTing.NewCircle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.brariLin.BBTing.NewCircle.adapter.CircleAdapter;
import com.brariLin.BBTing.NewCircle.adapter.CircleAdapterUser;
import com.brariLin.BBTing.NewCircle.model.CircleQuestion;
import com.brariLin.BBTing.NewCircle.model.TopicDetail;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.application.BaseActivity;
import com.brariLin.BBTing.application.util.SharedPreUtil;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.BBTing.common.AsyncHttp.RequestParams;
import com.brariLin.BBTing.common.data.MyURL;
import com.brariLin.BBTing.common.utils.MyData;
import com.brariLin.BBTing.homePage.model.User;
import com.brariLin.BBTing.loginAndRegister.LoginActivity;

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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleActivity extends BaseActivity implements View.OnClickListener,MyData {

	private PullToRefreshListView mListView;    //下拉刷新的ListView 对象
	/**
	 * Backing list for the question adapter; recreated on each Refresh call and appended to only
	 * in GetCircleDataTask.onPostExecute on the UI thread.
	 */
	private LinkedList<CircleQuestion> questionList;
	/**
	 * Set only when the question load succeeds; the user adapter is also handed this value, so it
	 * is null there if users load before any question load has succeeded.
	 */
	private TopicDetail topicDetail;
	private CircleAdapter circleAdapter;
	private CircleAdapterUser circleAdapterUser;
	private AsyncHttpClient client;
	private RequestParams params;

	/**
	 * Circle id read from the launching intent and sent as "tid" in every request and to
	 * CreateCircleActivity.
	 */
	private String tId;
	private String nextQid;
	/**
	 * Paging cursor for users: the uid of the last user in the latest page, sent as "next_id"; an
	 * empty page leaves it unchanged.
	 */
	private String nextUid;
	/**
	 * Paging cursor for questions: the questionId of the last question in the latest page, sent as
	 * "qid"; set by both the first load and each refresh.
	 */
	private String lastQuestionId;

	private List<User> userList;

	/**
	 * Opened on the "userInfo" file in onCreate; Refresh reads COUNT and USER_ID from it.
	 */
	SharedPreferences sp;
	SharedPreferences.Editor editor;

	/**
	 * Public so other code can read the mode; setListContent takes the mode as an argument and
	 * does not read this field.
	 */
	public int flag;
	/**
	 * Set in onCreate to the latest created instance; it is cleared when that instance is
	 * destroyed.
	 */
	public static CircleActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circle_activity);
		mListView = (PullToRefreshListView) findViewById(R.id.circle_list);
		mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, false));
		/**
		 * 设置flag的值，
		 * 	值为0-圈子
		 * 	值为1-用户
		 */
		flag = 0;
		instance = CircleActivity.this;

		sp = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE); //实例化SharedPreferences对象
		editor = sp.edit();//实例化SharedPreferences.Editor对象

		Intent intent = getIntent();
		// The launching intent must carry extras, since getExtras() returns null when there are
		// none and this line would then throw.
		tId = intent.getExtras().getString("tid");

		findViewById(R.id.post).setOnClickListener(this);
		findViewById(R.id.backBtn).setOnClickListener(this);

		setListContent(flag);
	}

	@Override
	protected void onDestroy() {
		// Clears the static only if it still points here, so destroying an older instance leaves a
		// newer one registered.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * Mode switch: 0 reloads questions, 1 reloads users, and any other value does nothing. Each
	 * branch installs its own refresh listener, so later pulls page in whichever mode was chosen
	 * last.
	 */
	public void setListContent(int flag) {
		switch (flag) {
			case 0:
				Refresh();
				break;
			case 1:
				getUser_2();
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.backBtn:
				finish();
				break;
			case R.id.post:
				// Posting needs a login; when logged out only LoginActivity opens and the post
				// screen is not shown.
				if (!SharedPreUtil.getInstance().isLogin()) {
					startActivity(new Intent(this,LoginActivity.class));
				}else {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("tid", tId);
					intent.putExtras(bundle);
					intent.setClass(this, CreateCircleActivity.class);
					startActivity(intent);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 获取圈子用户列表数据
	 */
	private void getUser_2() {
		// Every exit of the response handler below, success, bad result, parse error or failure,
		// calls dismiss() to pair with this show().
		show();
		userList = new ArrayList<User>();// 新建用户数据列表

		// 设置下拉刷新监听
		mListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						new GetUserListTask().execute();
					}
				});

		params = new RequestParams(); // 新建请求参数
		params.put("tid", tId); // 取出话题ID作为请求参数
		client = new AsyncHttpClient(); // 新建异步处理对象
		client.get(this, MyURL.topicUserURL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  byte[] responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(new String(responseBody));
							System.out.println("\u5f97\u5230\u7684User\u6570\u636e\u662f" + new String(responseBody));
							// Only result 1 counts as success; any other value dismisses and keeps
							// whatever adapter was already set.
							if (jsonObject.getInt("result") == 1) {
								JSONArray userArray = jsonObject.getJSONArray("users");
								for (int i = 0; i < userArray.length(); i++) {
									User user = new User(userArray.getJSONObject(i));
									userList.add(user);
									if (i == userArray.length() - 1) {
										nextUid = user.uid;
									}
								}
								// A new adapter is built on every reload, so GetUserListTask later
								// notifies this one.
								circleAdapterUser = new CircleAdapterUser(CircleActivity.this,userList,topicDetail,tId);
								mListView.setAdapter(circleAdapterUser);
								dismiss();
							}else{
								dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							dismiss();
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] responseBody, Throwable error) {
						dismiss();
					}
				});
	}

	/**
	 * 获取圈子中结构数据方法
	 */
	private void Refresh() {
		show();
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				new GetCircleDataTask().execute();
			}
		});
		questionList = new LinkedList<CircleQuestion>();
		params = new RequestParams(); // 新建请求参数
		params.put("tid", tId); // 取出话题ID作为请求参数
		// uid is sent only when the stored COUNT is non-zero; a missing USER_ID is sent as 0.
		if(sp.getInt("COUNT",0) != 0)
			params.put("uid",sp.getInt("USER_ID",0));
		client = new AsyncHttpClient(); // 新建异步处理对象
		client.get(this, MyURL.topicURL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						System.out.println("\u5f97\u5230\u7684Topic\u6570\u636e\u662f" + new String(responseBody));
						try {
							JSONObject jsonObject = new JSONObject(new String(responseBody));
							// This endpoint signals success by msg equal to "succeed", unlike the
							// numeric result field the other requests check.
							if (jsonObject.getString("msg").equals("succeed")) {
								JSONObject topicObject = jsonObject.getJSONObject("topic");
								CircleActivity.this.topicDetail = new TopicDetail(topicObject);
								JSONArray questionJson = jsonObject.getJSONArray("questions");
								int length = questionJson.length();
								for (int i = 0; i < length; i++) {
									JSONObject qjson = questionJson.getJSONObject(i);
									CircleQuestion topic = new CircleQuestion(qjson);
									questionList.add(topic);
									// For a page of three questions, the third one's questionId
									// becomes the cursor the next pull sends as "qid".
									if (i == length - 1) {
										lastQuestionId = topic.questionId;
									}
								}
								circleAdapter = new CircleAdapter(CircleActivity.this,questionList,topicDetail,tId);
								mListView.setAdapter(circleAdapter);
								dismiss();
							} else {
								dismiss();
							}
							dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
							dismiss();
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] responseBody, Throwable error) {
						dismiss();
					}
				});
	}

	/**
	 * Fetches the next page of questions off the UI thread, starting from lastQuestionId, and
	 * hands it to onPostExecute to append.
	 */
	private class GetCircleDataTask extends
			AsyncTask<Void, Void, List<CircleQuestion>> {

		@Override
		protected List<CircleQuestion> doInBackground(Void... params) {
			List<CircleQuestion> data = new LinkedList<CircleQuestion>();// 要返回的数据
			HttpPost httpRequest = new HttpPost(MyURL.circleQuestionsURL);
			List<NameValuePair> paramsHttp = new ArrayList<NameValuePair>();
			// uid is added only for a logged-in user; tid and qid are always sent.
			if(SharedPreUtil.getInstance().isLogin())
				paramsHttp.add(new BasicNameValuePair("uid", SharedPreUtil.getInstance().getUser().getUid()));
			paramsHttp.add(new BasicNameValuePair("tid", tId));  // 必须
			paramsHttp.add(new BasicNameValuePair("qid", lastQuestionId));  // 必须
			System.out.println("\u94fe\u63a5\u662f\uff1a" + MyURL.circleQuestionsURL +
					"\u53c2\u6570\u662f\uff1a" + paramsHttp);
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp,
						HTTP.UTF_8));
				// 获取HttpResponse实例
				HttpResponse httpResponse = httpClient
						.execute(httpRequest);
				// 判断是否请求成功
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					// 获取返回的数据
					String strResult = EntityUtils.toString(httpResponse
							.getEntity());
					System.out.println("\u5c1d\u8bd5\u53d6\u51fa\u65b0\u62ff\u5230\u7684\u6570\u636e" + strResult);
					JSONObject jsonObject = new JSONObject(strResult);
					int tag = jsonObject.getInt("result");
					if (tag != 0) {//1-成功，0-失败
						if (tag == 1) {//成功
							JSONArray qsJson = jsonObject
									.getJSONArray("questions");
							for (int i = 0; i < qsJson.length(); i++) {
								JSONObject qJson = qsJson
										.getJSONObject(i);
								CircleQuestion question = new CircleQuestion(
										qJson);
								data.add(question);
								if (i == qsJson.length() - 1) {
									// Moves the shared cursor forward from the background thread;
									// the next pull reads the new value.
									lastQuestionId = question.questionId;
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
				// Shuts the client's connections down whether the request succeeded or threw.
				httpClient.getConnectionManager().shutdown();
			}
			return data;
		}

		@Override
		protected void onPostExecute(List<CircleQuestion> result) {
			for (int i = 0; i < result.size(); i++) {
				CircleQuestion programData = result.get(i);
				questionList.add(programData);
			}
			// Notifies only when rows were added and the first load has already created the
			// adapter.
			if(result.size() > 0 && circleAdapter != null){
				circleAdapter.notifyDataSetChanged();
			}
			// Ends the pull-to-refresh spinner for every outcome, including an empty or failed
			// page.
			mListView.onRefreshComplete();
			super.onPostExecute(result);
		}

	}


	/**
	 * 异步更新圈子用户列表
	 */
	private class GetUserListTask extends AsyncTask<Void, Void, List<User>> {

		@Override
		protected List<User> doInBackground(Void... params) {
			// Same flow as GetCircleDataTask, but for users, posting nextUid as "next_id".
			List<User> data = new LinkedList<User>();// 要返回的数据
			HttpPost httpRequest = new HttpPost(MyURL.topicUserURL);
			List<NameValuePair> paramsHttp = new ArrayList<NameValuePair>();
			paramsHttp.add(new BasicNameValuePair("tid", tId));  // 必须
			paramsHttp.add(new BasicNameValuePair("next_id", nextUid));  // 必须
			try {
				httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp,
						HTTP.UTF_8));
				// 获取HttpResponse实例
				HttpResponse httpResponse = new DefaultHttpClient()
						.execute(httpRequest);
				// 判断是否请求成功
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					// 获取返回的数据
					String strResult = EntityUtils.toString(httpResponse
							.getEntity());
					System.out.println("\u5c1d\u8bd5\u53d6\u51fa\u65b0\u62ff\u5230\u7684\u6570\u636e" + strResult);
					JSONObject jsonObject = new JSONObject(strResult);
					int tag = jsonObject.getInt("result");
					if (tag != 0) {//1-成功，0-失败
						if (tag == 1) {//成功
							JSONArray userArray = jsonObject.getJSONArray("users");
							for (int i = 0; i < userArray.length(); i++) {
								User user = new User(userArray.getJSONObject(i));
								data.add(user);
								if (i == userArray.length() - 1) {
									// Moves the user cursor forward to the last uid in this page.
									nextUid = user.uid;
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
			}
			return data;
		}

		@Override
		protected void onPostExecute(List<User> result) {
			for (int i = 0; i < result.size(); i++) {
				User user = result.get(i);
				userList.add(user);
			}
			// Notifies even when nothing came back, once the adapter exists.
			if (circleAdapterUser != null) {
				circleAdapterUser.notifyDataSetChanged();
			}
			// Stops the refresh spinner whether or not any users came back.
			mListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
}
