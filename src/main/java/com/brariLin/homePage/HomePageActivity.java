package com.brariLin.homePage;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.homePage.adapter.HomePageAdapter;
import com.brariLin.homePage.model.HomePageQuestion;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The older version's home: the user row, the shortcuts to every feature, the picture carousel
 * and the recommended questions (circleQuestionsURL, type 2); pulling the list reloads them.
 */
public class HomePageActivity extends BaseActivity {

	public static HomePageActivity instance;

	private PullToRefreshListView mListView;
	private HomePageAdapter adapter;
	private List<HomePageQuestion> questionList = new ArrayList<HomePageQuestion>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);
		instance = this;
		mListView = (PullToRefreshListView) findViewById(R.id.list);
		adapter = new HomePageAdapter(this, questionList);
		mListView.setAdapter(adapter);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				getQuestions();
			}
		});
		getQuestions();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// the user row follows a login or logout made on another screen
		findViews();
	}

	@Override
	protected void onDestroy() {
		adapter.stopScroll();
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/** Shows the user row again (after a login, logout or profile change). */
	public void findViews() {
		adapter.notifyDataSetChanged();
	}

	/** Shows the user's new avatar. */
	public void setNewAvatar() {
		adapter.notifyDataSetChanged();
	}

	private void getQuestions() {
		RequestParams params = new RequestParams();
		params.put("type", 2);
		params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		new AsyncHttpClient().get(this, MyURL.circleQuestionsURL, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject jsonObject = new JSONObject(new String(responseBody));
					if (jsonObject.getInt("result") == 1) {
						JSONArray questions = jsonObject.getJSONArray("questions");
						questionList.clear();
						for (int i = 0; i < questions.length(); i++) {
							questionList.add(new HomePageQuestion(questions.getJSONObject(i)));
						}
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(HomePageActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
				}
				mListView.onRefreshComplete();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(HomePageActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
				mListView.onRefreshComplete();
			}
		});
	}
}
