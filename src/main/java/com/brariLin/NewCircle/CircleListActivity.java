/*
 * Shows a screen with four tabs over three pull-to-refresh lists of circle topics. On creation the
 * views are bound and one request fetches the root topics. Each root topic then starts its own
 * request, and that response fills the list matching the topic's position; the first three root
 * titles become the tab labels. Tab clicks switch which list is visible and move the highlight
 * background to the clicked tab. The progress indicator opened by the first request is closed by
 * the responses.
 */
package com.brariLin.NewCircle;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.adapter.CircleListAdapter;
import com.brariLin.NewCircle.model.Topic;
import com.brariLin.NewCircle.model.TopicTemp;
import com.brariLin.application.BaseActivity;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子话题列表界面
 */
public class CircleListActivity extends BaseActivity implements View.OnClickListener
{
	private View back;// 返回界面
	private TextView hotTopic;// 热点话题
	private TextView project;// 项目话题
	private TextView location;// 地域话题
	/**
	 * The fourth tab has no list of its own: clicking it hides all three lists.
	 */
	private TextView another;// 话题的另一个分类
	/**
	 * Lists 1, 2 and 3 show the entries of root topics 0, 1 and 2. The adapters and entry lists
	 * below use the same numbering and are rebuilt on each successful list response.
	 */
	private PullToRefreshListView mListView1;
	private PullToRefreshListView mListView2;
	private PullToRefreshListView mListView3;
	private CircleListAdapter listAdapter1;
	private CircleListAdapter listAdapter2;
	private CircleListAdapter listAdapter3;
	private List<TopicTemp> list1;
	private List<TopicTemp> list2;
	private List<TopicTemp> list3;
	/**
	 * Root topics in server order; a topic's position decides which list and tab label it feeds.
	 */
	private List<Topic> topicList;
	/**
	 * Shared request objects that getRootTopics and getListData replace on every call, so each
	 * request is built with fresh parameters instead of the previous request's.
	 */
	private RequestParams params;
	private AsyncHttpClient client;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circle_list_activity);
		// findViews also starts the network load, so the layout must be set first; before
		// setContentView the view lookups find nothing.
		findViews();
	}
	
	/**
	 * 找到固定的话题名称
	 */
	private void getRootTopics()
	{
		// The progress indicator opened here is closed on failure, on a parse error, on a root
		// result other than 1, or by each list response.
		show();
		// Nothing is put into the parameters, so the root request carries no query values.
		params = new RequestParams();
		client = new AsyncHttpClient();
		client.get(CircleListActivity.this, MyURL.rootTopicURL, params, new AsyncHttpResponseHandler()
		{
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2)
			{
				System.out.println("args2" + new String(arg2));
				JSONObject jsonObject;
				try
				{
					jsonObject = new JSONObject(new String(arg2));
					int result = jsonObject.getInt("result");
					// Any result other than 1 ends the load here, and no list request is sent.
					if(result == 1)
					{
						JSONArray topics = jsonObject.getJSONArray("topics");
						topicList = new LinkedList<Topic>();
						for(int i = 0; i < topics.length(); i ++)
						{
							topicList.add(new Topic(topics.getJSONObject(i)));
						}
						// Sends one list request per root topic and passes its position as the
						// type. With five topics, positions 3 and 4 still send a request each, but
						// getListData drops their data in its default branch.
						for(int i = 0; i < topicList.size(); i ++)
						{
							getListData(topicList.get(i).topicId, i);
						}
						// Labels come from positions 0, 1 and 2, so the response is expected to
						// hold at least three topics. The labels are set after the list requests
						// have been issued.
						hotTopic.setText(topicList.get(0).topicTitle);
						project.setText(topicList.get(1).topicTitle);
						location.setText(topicList.get(2).topicTitle);
					}
					else
					{
						dismiss();
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					dismiss();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3)
			{
				dismiss();
			}
		});
	}
	
	/**
	 * 根据话题名称获取数据
	 * @param tId
	 * @param type
	 */
	private void getListData(int tId, final int type)
	{
		// type is final so the handler created below can still read it when the response arrives;
		// it selects which list, adapter and view get rebuilt.
		params = new RequestParams();
		client = new AsyncHttpClient();
		params.put("tid", tId);
		// Each response writes only its own list, adapter and view, so the different types do not
		// depend on which response returns first.
		client.get(CircleListActivity.this, MyURL.topicsURL, params, new AsyncHttpResponseHandler()
		{
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2)
			{
				System.out.println("args2" + new String(arg2));
				JSONObject jsonObject;
				try
				{
					jsonObject = new JSONObject(new String(arg2));
					// With a result other than 1 the current list stays as it was.
					if(jsonObject.getInt("result") == 1)
					{
						JSONArray data = jsonObject.getJSONArray("data");
						switch (type)
						{
						case 0:
							// A fresh list and adapter replace the previous ones instead of
							// appending, so a repeated load shows only the latest data.
							list1 = new LinkedList<TopicTemp>();
							for(int i = 0; i < data.length(); i ++)
							{
								list1.add(new TopicTemp(data.getJSONObject(i)));
							}
							listAdapter1 = new CircleListAdapter(CircleListActivity.this, list1);
							mListView1.setAdapter(listAdapter1);
							break;
						case 1:
							list2 = new LinkedList<TopicTemp>();
							for(int i = 0; i < data.length(); i ++)
							{
								list2.add(new TopicTemp(data.getJSONObject(i)));
							}
							listAdapter2 = new CircleListAdapter(CircleListActivity.this, list2);
							mListView2.setAdapter(listAdapter2);
							break;
						case 2:
							list3 = new LinkedList<TopicTemp>();
							for(int i = 0; i < data.length(); i ++)
							{
								list3.add(new TopicTemp(data.getJSONObject(i)));
							}
							listAdapter3 = new CircleListAdapter(CircleListActivity.this, list3);
							mListView3.setAdapter(listAdapter3);
							break;

						default:
							break;
						}
					}
					// Reached for every parsed response, including results other than 1 and types
					// above 2. The failure and parse-error paths dismiss too, so the indicator is
					// closed once per list response.
					dismiss();
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					dismiss();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3)
			{
				dismiss();
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.backBtn:
			finish();
			break;
		// Each tab case clears all highlights first, then shows its one list and highlights its
		// own tab, which leaves only the clicked tab highlighted.
		case R.id.location:
			resetColor();
			mListView1.setVisibility(View.GONE);
			mListView2.setVisibility(View.GONE);
			mListView3.setVisibility(View.VISIBLE);
			location.setBackgroundResource(R.drawable.button_linear2);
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
		// Hides every list; this tab loads no data.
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
	 * Paints all four tabs plain gray. Callers apply the highlight afterwards, because the later
	 * setBackgroundResource replaces this color.
	 */
	private void resetColor()
	{
		hotTopic.setBackgroundColor(getResources().getColor(
				R.color.head_changed_gray));
		project.setBackgroundColor(getResources().getColor(
				R.color.head_changed_gray));
		location.setBackgroundColor(getResources().getColor(
				R.color.head_changed_gray));
		another.setBackgroundColor(getResources().getColor(
				R.color.head_changed_gray));
	}

	private void findViews()
	{
		back = this.findViewById(R.id.backBtn);
		hotTopic = (TextView) findViewById(R.id.hot_topic);
		project = (TextView) findViewById(R.id.project);
		location = (TextView) findViewById(R.id.location);
		another = (TextView) findViewById(R.id.another);
		mListView1 = (PullToRefreshListView) findViewById(R.id.circle_list);
		mListView2 = (PullToRefreshListView) findViewById(R.id.circle_list2);
		mListView3 = (PullToRefreshListView) findViewById(R.id.circle_list3);
		// Colors are reset before hot topic is highlighted below, which matches list 1 starting
		// out visible.
		resetColor();
		// Starts the load chain: root topics first, then one list request for each root topic.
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
