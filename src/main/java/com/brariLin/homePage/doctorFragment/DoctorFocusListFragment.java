/*
 * Shows the users returned by the users endpoint for a given type and uid, with pull-to-refresh in
 * both directions. onCreateView inflates the layout and calls initData, which posts type and uid
 * asynchronously. When the reply's result is 1, the users are appended to userList, the last one's
 * uid is kept in nextId, and setData attaches the adapter and the refresh listener. Each pull then
 * runs GetUserDataTask, which posts to the same endpoint off the main thread with next_id, and
 * onPostExecute appends the returned users and ends the refresh animation.
 */
package com.brariLin.homePage.doctorFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.homePage.model.User;
import com.brariLin.loginAndRegister.LoginActivity;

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

public class DoctorFocusListFragment extends Fragment {
	private Activity  activity;
	private FocusListAdapter listAdapter;
	private PullToRefreshListView mListView;
	/**
	 * Reset in onCreateView, so a recreated view starts from an empty list.
	 */
	private LinkedList<User> userList = new LinkedList<>();
	private int type;
	private RequestParams params;
	private AsyncHttpClient client;
	/**
	 * nextId stays null until the first successful reply. It holds the uid of the last user of the
	 * latest page and is sent as next_id on the next pull.
	 */
	private String uId,nextId;
	public DoctorFocusListFragment() {
	}
	
	/**
	 * This constructor passes its arguments directly instead of through a Bundle. The no-arg
	 * constructor leaves activity, type and uId unset.
	 */
	@SuppressLint("ValidFragment")
	public DoctorFocusListFragment(Activity activity,int type,String uId){
		this();
		this.activity = activity;
		this.type = type;
		this.uId = uId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		userList = new LinkedList<>();
		View v = inflater.inflate(R.layout.fragment_doctor3, container,false);
		mListView = (PullToRefreshListView) v.findViewById(R.id.list);
		initData();
		return v;
	}

	/**
	 * setData runs only after a successful first reply, so until then the list has no adapter and
	 * no refresh listener.
	 */
	private void initData() {
		params = new RequestParams();
		client = new AsyncHttpClient();
		params.put("type", type);
		params.put("uid", uId);
		System.out.println("返回数据"+params);
		client.post(activity,MyURL.usersURL , params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				System.out.println("所有项目"+new String(arg2));
				try {
					JSONObject jsonObject = new JSONObject(new String(arg2));
					// A result other than 1 leaves the list empty without any message, and a
					// malformed body is only printed.
					int result = jsonObject.getInt("result");
					if (result==1) {
						JSONArray users = jsonObject.getJSONArray("user");
						for (int i = 0; i < users.length(); i++) {
							User user = new User(users.getJSONObject(i));
							userList.addLast(user);
							// For a reply with three users, nextId becomes the uid of the third.
							if (i==users.length()-1) {
								nextId = user.uid;
							}
						}
						setData();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				// On failure only a toast appears and setData is never called, so pulling the list
				// then has no effect.
				Toast.makeText(activity, "创建失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * The adapter wraps userList itself, so rows appended later in onPostExecute appear after
	 * notifyDataSetChanged.
	 */
	private void setData() {
		 listAdapter = new FocusListAdapter(activity, userList);
		mListView.setAdapter(listAdapter);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The task's own type field shadows the fragment's type, so the request sends
				// these 0 and 1 values as type instead of the list type.
				new GetUserDataTask(0).execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				new GetUserDataTask(1).execute();
			}
		});
	}

	/** 
	 * 下拉刷新和上拉加载，可在服务器端依照type分别设定两种模式 
	 */ 
	private class GetUserDataTask extends AsyncTask<Void, Void, List<User>> {
		int type;
		public GetUserDataTask(int type) {
			this.type=type;
		}

		@Override
		protected List<User> doInBackground(Void... params) {
			List<User> data = new  LinkedList<>();
			HttpPost httpRequest = new HttpPost(MyURL.usersURL);
			List<NameValuePair> paramsHttp = new ArrayList<NameValuePair>();
			// When COUNT in the shared preferences is 0, the login screen opens and uid is left
			// out, but the request is still sent with type and next_id.
			if (MyApplication.sp.getInt("COUNT", 0) == 0) {  
				startActivity(new Intent(activity, LoginActivity.class));  
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);  
			}else{
				paramsHttp.add(new BasicNameValuePair("uid", uId));
			}
			paramsHttp.add(new BasicNameValuePair("type", "" + type));
			paramsHttp.add(new BasicNameValuePair("next_id", nextId));
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp, "UTF-8"));
				HttpResponse httpResponse = httpClient.execute(httpRequest);
				// A non-200 response, like a result other than 1, produces an empty list.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					String strResult = EntityUtils.toString(httpResponse.getEntity());
					System.out.println("尝试取出新拿到的数据"+strResult);
					JSONObject jsonObject = new JSONObject(strResult);
					int result = jsonObject.getInt("result");
					if (result==1) {
						JSONArray usersJson = jsonObject.getJSONArray("user");
						for (int i = 0; i < usersJson.length(); i++) {
							JSONObject userJson = usersJson.getJSONObject(i);
							User user = new User(userJson);
							data.add(user);
							if (i==usersJson.length()-1) {
								nextId = user.uid;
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
				// Shutting down the connection manager in finally releases the client on every
				// path, including when an exception is thrown.
				httpClient.getConnectionManager().shutdown();
			}
			return data;
		}

		@Override
		protected void onPostExecute(List<User> result) {
			// Both pull directions append to the end of userList; nothing is removed or inserted
			// at the front.
			for (int i = 0; i < result.size(); i++) {
				User user = result.get(i);
				userList.addLast(user);
			}
			// The adapter is notified only when rows were added, while onRefreshComplete runs in
			// every case so the refresh indicator always stops.
			if(result.size()>0){
				listAdapter.notifyDataSetChanged();
			}
			mListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
}
