/*
 * Shows the circle directory as tabs. It fetches the root topics, labels three tab buttons with
 * the first three titles, and for each root topic fetches its child topics into a list chosen by
 * that topic's position. Positions 0, 1 and 2 fill mListView1, mListView2 and mListView3; any
 * later position is fetched but dropped by the default branch. onClick shows one list and
 * highlights its tab after resetColor clears all four, and the fourth tab hides every list.
 */
package com.brariLin.BBTing.NewCircle;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.NewCircle.adapter.CircleListAdapter;
import com.brariLin.BBTing.NewCircle.model.Topic;
import com.brariLin.BBTing.NewCircle.model.TopicTemp;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.application.BaseActivity;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.BBTing.common.AsyncHttp.RequestParams;
import com.brariLin.BBTing.common.data.MyURL;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子列表的界面
 *
 */
public class CircleListActivity extends BaseActivity implements
		View.OnClickListener {

	private View back;
	private TextView hotTopic,project,location,another;
	private List<Topic> topicList;
	private AsyncHttpClient client;
	private RequestParams params; 
	
	/**
	 * One list per tab, filled by getListData for root topic positions 0 to 2.
	 */
	private PullToRefreshListView mListView1,mListView2,mListView3;
	private CircleListAdapter listAdapter1,listAdapter2,listAdapter3;
	private List<TopicTemp> list1,list2,list3;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circle_list_activity);

		findViews();
	}

	/**
	 * A result other than 1, a parse error or a failed request dismisses the progress indicator;
	 * an empty topic array also returns before any labels are set.
	 */
	private void getRootTopics(){//获取根话题的数据
		show();
		params = new RequestParams(); // 新建请求参数
		client = new AsyncHttpClient(); // 新建异步处理对象
		client.get(this, MyURL.rootTopicURL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						System.out.println("args2" + new String(responseBody));// 打印请求到的结果
						try {
							JSONObject jsonObject = new JSONObject(new String(responseBody));
							int result = jsonObject.getInt("result");
							if (result == 1) {
								JSONArray dataArray = jsonObject.getJSONArray("topics");
								topicList = new LinkedList<Topic>();
								for (int i = 0; i < dataArray.length(); i++) {
									topicList.add(new Topic(dataArray.getJSONObject(i)));
								}
								if (topicList.isEmpty()) {
									dismiss();
									return;
								}
								// Starts one child request per root topic. Each reply is routed by
								// its index i, not by arrival order, so if the reply for topic 2
								// arrives first it still goes to mListView3.
								for (int i = 0; i < topicList.size(); i++) {
									getListData(topicList.get(i).topicId,i);
								}
								// Tab labels follow the order of topics in the response.
								hotTopic.setText(topicList.get(0).topicTitle);
								project.setText(topicList.get(1).topicTitle);
								location.setText(topicList.get(2).topicTitle);
							} else {
								dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							dismiss();
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						dismiss();
					}
				});
	}
	/**
	 * params and client are overwritten on each call, but every request keeps its own handler;
	 * type is final so the anonymous handler can capture it.
	 */
	private void getListData(int id,final int type){
		params = new RequestParams(); // 新建请求参数
		client = new AsyncHttpClient(); // 新建异步处理对象
		params.put("tid", id);
		client.get(this, MyURL.topicsURL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						System.out.println("args2" + new String(responseBody));// 打印请求到的结果
						try {
							JSONObject jsonObject = new JSONObject(new String(responseBody));
							if (jsonObject.getInt("result") == 1) {
								JSONArray dataArray = jsonObject.getJSONArray("data");
								// type picks which list, adapter and view receive the parsed
								// TopicTemp rows; each reply replaces that list rather than
								// appending.
								switch (type) {
									case 0:
										list1 = new LinkedList<TopicTemp>();
										for (int i = 0; i < dataArray.length(); i++) {
											list1.add(new TopicTemp(dataArray.getJSONObject(i)));
										}
										listAdapter1 = new CircleListAdapter(CircleListActivity.this,list1);
										mListView1.setAdapter(listAdapter1);
										break;
									case 1:
										list2 = new LinkedList<TopicTemp>();
										for (int i = 0; i < dataArray.length(); i++) {
											list2.add(new TopicTemp(dataArray.getJSONObject(i)));
										}
										listAdapter2 = new CircleListAdapter(CircleListActivity.this,list2);
										mListView2.setAdapter(listAdapter2);
										break;
									case 2:
										list3 = new LinkedList<TopicTemp>();
										for (int i = 0; i < dataArray.length(); i++) {
											list3.add(new TopicTemp(dataArray.getJSONObject(i)));
										}
										listAdapter3 = new CircleListAdapter(CircleListActivity.this,list3);
										mListView3.setAdapter(listAdapter3);
										break;
									default:
										break;
								}
								// Runs after each successful reply, so with three root topics it
								// can run three times.
								dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							dismiss();
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						dismiss();
					}
				});
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.hot_topic:
			resetColor();
			mListView1.setVisibility(View.VISIBLE);
			mListView2.setVisibility(View.GONE);
			mListView3.setVisibility(View.GONE);
			hotTopic.setBackgroundResource(R.drawable.button_linear2);
			break;
		case R.id.project:
			resetColor();
			mListView1.setVisibility(View.GONE);
			mListView2.setVisibility(View.VISIBLE);
			mListView3.setVisibility(View.GONE);
			project.setBackgroundResource(R.drawable.button_linear2);
			break;
		case R.id.location:
			resetColor();
			mListView1.setVisibility(View.GONE);
			mListView2.setVisibility(View.GONE);
			mListView3.setVisibility(View.VISIBLE);
			location.setBackgroundResource(R.drawable.button_linear2);
			break;
		// The fourth tab has no list of its own and hides all three.
		case R.id.another:
			resetColor();
			mListView1.setVisibility(View.GONE);
			mListView2.setVisibility(View.GONE);
			mListView3.setVisibility(View.GONE);
			another.setBackgroundResource(R.drawable.button_linear2);
			break;
		default:
			break;
		}
	}
	/**
	 * Paints all four tabs gray; each click branch then sets the chosen tab's drawable, so only
	 * one tab looks selected.
	 */
	private void resetColor(){
		hotTopic.setBackgroundColor(getResources().getColor(R.color.head_changed_gray));
		project.setBackgroundColor(getResources().getColor(R.color.head_changed_gray));
		location.setBackgroundColor(getResources().getColor(R.color.head_changed_gray));
		another.setBackgroundColor(getResources().getColor(R.color.head_changed_gray));
	}
	/**
	 * Besides binding views it starts the root topic request and selects the first tab, so it must
	 * run after setContentView.
	 */
	private void findViews(){
		back = findViewById(R.id.backBtn);
		hotTopic = (TextView) findViewById(R.id.hot_topic);
		project = (TextView) findViewById(R.id.project);
		location = (TextView) findViewById(R.id.location);
		another = (TextView) findViewById(R.id.another);
		mListView1 = (PullToRefreshListView) findViewById(R.id.circle_list);
		mListView2 = (PullToRefreshListView) findViewById(R.id.circle_list2);
		mListView3 = (PullToRefreshListView) findViewById(R.id.circle_list3);
		resetColor();
		getRootTopics();
		mListView1.setVisibility(View.VISIBLE);
		mListView2.setVisibility(View.GONE);
		mListView3.setVisibility(View.GONE);
		hotTopic.setBackgroundResource(R.drawable.button_linear2);
		back.setOnClickListener(this);
		hotTopic.setOnClickListener(this);
		project.setOnClickListener(this);
		location.setOnClickListener(this);
		another.setOnClickListener(this);
	}
}
