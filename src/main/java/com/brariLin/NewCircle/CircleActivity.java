/*
 * Shows one topic as a pull-to-refresh list in one of two modes: the topic's questions (flag 0) or
 * its users (flag 1). setListContent picks the mode. Each mode calls show(), fetches a first page
 * with AsyncHttpClient, rebuilds its list and adapter from the JSON, calls dismiss(), and installs
 * a pull listener whose AsyncTask posts the last item's id (lastQuestionId or nextUid) to append
 * the next page. Adapter click handlers reach the screen through the static instance and flip flag
 * before calling setListContent. User mode reads topicDetail, which only a successful question
 * response sets, so questions must load first.
 */
package com.brariLin.NewCircle;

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
import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.adapter.CircleAdapter;
import com.brariLin.NewCircle.adapter.CircleAdapterUser;
import com.brariLin.NewCircle.model.CircleQuestion;
import com.brariLin.NewCircle.model.TopicDetail;
import com.brariLin.application.BaseActivity;
import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.common.utils.MyData;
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

public class CircleActivity extends BaseActivity implements View.OnClickListener,
		MyData {
	/**
	 * Set in onCreate and onResume so adapter click handlers can switch the list mode; holds the
	 * screen last shown, and is cleared when that screen is destroyed.
	 */
	public static CircleActivity instance;
	/**
	 * List mode, where 0 shows questions and 1 shows users. onCreate sets 0; CircleAdapter$2 moves
	 * 0 to 1 and CircleAdapterUser$2 moves 1 to 0, each followed by the matching setListContent
	 * call.
	 */
	public int flag;
	/**
	 * The "userInfo" preferences; a nonzero COUNT here adds USER_ID as the uid parameter of the
	 * first question request.
	 */
	SharedPreferences sp;
	SharedPreferences.Editor editor;
	//ListView
	private PullToRefreshListView mListView;
	// 各种数据
	private List<User> userList;
	/**
	 * Paging cursor for user mode: the uid of the last user received, sent as next_id by
	 * GetUserListTask.
	 */
	private String nextUid;
	/**
	 * Backing list for circleAdapter; Refresh replaces it and GetCircleDataTask appends each later
	 * page to it.
	 */
	private LinkedList<CircleQuestion> questionList;
	private String nextQid;
	/**
	 * Paging cursor for question mode: the questionId of the last question received, sent as qid;
	 * an empty page leaves it unchanged.
	 */
	private String lastQuestionId;
	/**
	 * Built from the "topic" object of the first question response and handed to both adapters.
	 */
	private TopicDetail topicDetail;
	// 适配器
	private CircleAdapterUser circleAdapterUser;
	/**
	 * Each first load of a mode builds a new adapter and replaces the matching reference.
	 */
	private CircleAdapter circleAdapter;
	// 网络
	private AsyncHttpClient client;
	private RequestParams params;
	//tid
	private String tId;
	
	/**
	 * onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circle_activity);
		mListView=(PullToRefreshListView)findViewById(R.id.circle_list);
		// With both flags false, Universal Image Loader keeps loading images while the list
		// scrolls or flings.
		mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, false));
		flag=0;
		instance=this;
		sp=getSharedPreferences("userInfo", 0);
		editor=sp.edit();
		Intent it=getIntent();
		// The launching intent must carry extras with a "tid" string.
		tId=it.getExtras().getString("tid");
		findViewById(R.id.post).setOnClickListener(this);
		findViewById(R.id.backBtn).setOnClickListener(this);
		// Starts in question mode, which also sets topicDetail for a later switch to user mode.
		setListContent(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pointing instance at the resumed screen makes adapter clicks act on the visible one when
		// more than one CircleActivity exists.
		instance=this;
	}

	@Override
	protected void onDestroy() {
		// Cleared only if it still points here, so destroying an older screen does not drop a
		// newer screen's reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	/**
	 * 0 reloads questions from the first page and 1 loads users; any other value does nothing.
	 * Callers set flag themselves before calling.
	 */
	public void setListContent(int type) {
		switch (type) {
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
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.backBtn:
				finish();
				break;
			case R.id.post:
				// Posting needs a positive COUNT in MyApplication.sp, otherwise the login screen
				// opens instead; CreateCircleActivity receives this topic's tid.
				if(MyApplication.sp.getInt("COUNT", 0)>0){
					Intent intent=new Intent();
					Bundle b=new Bundle();
					b.putString("tid", tId);
					intent.putExtras(b);
					intent.setClass(CircleActivity.this, CreateCircleActivity.class);
					startActivity(intent);
				}
				else{
					startActivity(new Intent(CircleActivity.this, LoginActivity.class));
				}
				
				break;
		}
	}
	
	/**
	 * 人群
	 */
	private void getUser_2(){
		show();
		// A fresh list per call, so returning to user mode starts from the first page instead of
		// appending to old users.
		userList=new ArrayList<User>();
		// Replaces the question pull listener, so pulls now page users.
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				new GetUserListTask().execute(); 
			}
		});
		params = new RequestParams();
		params.put("tid", tId);
		client = new AsyncHttpClient();
		// The first user page is a GET with only tid; later pages come from GetUserListTask with
		// next_id.
		client.get(CircleActivity.this,MyURL.topicUserURL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						try {
							JSONObject jsonObject = new JSONObject(new String(
									arg2));

							System.out.println("得到的User数据是"+new String(arg2));
							
							if (jsonObject.getInt("result")==1) {
								JSONArray users=jsonObject.getJSONArray("users");
								for(int i=0;i<users.length();i++){
									User user=new User(users.getJSONObject(i));
									userList.add(user);
									// The last user's uid becomes the cursor: for users A, B, C,
									// nextUid ends as C's uid; an empty array leaves the old
									// value.
									if(i==users.length()-1)
										nextUid=user.uid;
								}
								// The list is replaced only when result is 1; otherwise the
								// previous adapter stays. The header shows the follow state as it is now.
								topicDetail.isFocus = CircleAdapter.focusFlag;
								circleAdapterUser = new CircleAdapterUser(CircleActivity.this, userList,
										topicDetail, tId);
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
					public void onFailure(int arg0, Header[] arg1,
							byte[] arg2, Throwable arg3) {
						dismiss();
					}
				});
	}
	
	/**
	 * 上拉提示刷新最新推荐
	 */
	private void Refresh() {
		show();
		// Replaces any user pull listener, so pulls now page questions.
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				 
				new GetCircleDataTask().execute(); 
			}
		});
		// A new list drops questions from any earlier load; the adapter built below receives this
		// list.
		questionList = new LinkedList<CircleQuestion>();
		params = new RequestParams();
		params.put("tid", tId);
		// The uid goes only with a nonzero COUNT; USER_ID defaults to 0 when missing.
		if(sp.getInt("COUNT", 0)!=0)
			params.put("uid", sp.getInt("USER_ID", 0));
		client = new AsyncHttpClient();
		client.get(CircleActivity.this, MyURL.topicURL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						System.out.println("得到的Topic数据是"+new String(arg2));
						try {
							JSONObject jsonObject = new JSONObject(new String(arg2));
							// Success here is msg equal to "succeed", whereas the other three
							// responses are checked by result == 1; any other msg leaves the old
							// adapter in place.
							if(jsonObject.getString("msg").equals("succeed")){
								JSONObject topic = jsonObject.getJSONObject("topic");
								topicDetail = new TopicDetail(topic);
								JSONArray questionsJson=jsonObject.getJSONArray("questions");
								int size=questionsJson.length();
								for(int i=0;i<size;i++){
									final JSONObject question = questionsJson.getJSONObject(i);
									CircleQuestion circleQuestion=new CircleQuestion(question);
									questionList.add(circleQuestion);
									// Same cursor rule as for users: the last question's
									// questionId is kept for the next qid.
									if(i==size-1)
										lastQuestionId=circleQuestion.questionId;
								}
								circleAdapter = new CircleAdapter(CircleActivity.this,
										questionList, topicDetail, tId);
								mListView.setAdapter(circleAdapter);
								dismiss();
							}else{
								dismiss();
							}
							dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
							dismiss();
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							byte[] arg2, Throwable arg3) {
						dismiss();	
					}
				});
	}
	
	/**
	 * Runs on a worker thread, posting tid and next_id as a UTF-8 form to topicUserURL and
	 * returning the parsed users; it updates nextUid as it goes.
	 */
	private class GetUserListTask extends
			AsyncTask<Void, Void, List<User>> {
		@Override
		protected List<User> doInBackground(Void... params) {
			List<User> data = new LinkedList<User>();
			HttpPost httpRequest=new HttpPost(MyURL.topicUserURL);
            List <NameValuePair> paramsHttp=new ArrayList<NameValuePair>();   
            paramsHttp.add(new BasicNameValuePair("tid", tId));
            paramsHttp.add(new BasicNameValuePair("next_id", nextUid));  
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try  
            {  
                httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp, "UTF-8"));  
                HttpResponse httpResponse=httpClient.execute(httpRequest);  
                // Only a 200 response is parsed; any other status or a caught exception returns
                // the users parsed so far, possibly none.
                if (httpResponse.getStatusLine().getStatusCode() == 200)
                {  
                	//取出数据
                    String strResult=EntityUtils.toString(httpResponse.getEntity()); 
                    System.out.println("尝试取出新拿到的数据"+strResult);
                    JSONObject jsonObject = new JSONObject(strResult);
                    if (jsonObject.getInt("result")==1) {
                    	JSONArray users=jsonObject.getJSONArray("users");
                    	for(int i=0;i<users.length();i++){
                    		User user=new User(users.getJSONObject(i));
                    		data.add(user);
                    		// Advancing the cursor lets the next pull continue after this page.
                    		if(i==users.length()-1)
                    			nextUid=user.uid;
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
				// In finally, so each task's client is shut down on every path.
				httpClient.getConnectionManager().shutdown();
			}
			return data;
		}

		@Override
		protected void onPostExecute(List<User> result) {
			// Back on the UI thread, appends to userList, the list given to circleAdapterUser.
			for (int i = 0; i < result.size(); i++) {
				User user = result.get(i);
				userList.add(user);
			}

			// Notifies only once circleAdapterUser exists, which a successful first user request
			// creates.
			if(circleAdapterUser!=null)
				circleAdapterUser.notifyDataSetChanged();
			// Call onRefreshComplete when the list has been refreshed.
			mListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Question-mode paging task: posts uid (when COUNT in MyApplication.sp is nonzero), tid and
	 * qid to circleQuestionsURL, a different address from the first-page topicURL.
	 */
	private class GetCircleDataTask extends  AsyncTask<Void, Void, List<CircleQuestion>> {  
        @Override  
        protected List<CircleQuestion> doInBackground(Void... params) {  
            List<CircleQuestion>data = new LinkedList<CircleQuestion>();
            HttpPost httpRequest=new HttpPost(MyURL.circleQuestionsURL);
            List <NameValuePair> paramsHttp=new ArrayList<NameValuePair>(); 
            if(MyApplication.sp.getInt("COUNT", 0)!=0)
                paramsHttp.add(new BasicNameValuePair("uid",""+ MyApplication.sp.getInt("USER_ID", 0)));  
            paramsHttp.add(new BasicNameValuePair("tid", tId));
            paramsHttp.add(new BasicNameValuePair("qid", lastQuestionId));  
            System.out.println("链接是："+MyURL.circleQuestionsURL+ "参数是："+ paramsHttp );
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try  
            {  
                httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp, "UTF-8"));  
                HttpResponse httpResponse=httpClient.execute(httpRequest);  
                if (httpResponse.getStatusLine().getStatusCode() == 200)
                {  
                    String strResult=EntityUtils.toString(httpResponse.getEntity()); 
                    System.out.println("尝试取出新拿到的数据"+strResult);
                    JSONObject jsonObject = new JSONObject(strResult);
                    // Only result 1 yields questions; otherwise data stays empty.
                    int result =jsonObject.getInt("result");
                    if(result==1){
                    	JSONArray questionsJson=jsonObject.getJSONArray("questions");
                    	for(int i=0;i<questionsJson.length();i++){
                    		JSONObject questionJson=questionsJson.getJSONObject(i);
                    		CircleQuestion question=new CircleQuestion(questionJson);
                    		data.add(question);
                    		// Moves lastQuestionId to this page's last question; an empty page
                    		// keeps it, so the next pull asks with the same qid again.
                    		if(i==questionsJson.length()-1)
                    			lastQuestionId=question.questionId;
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
				httpClient.getConnectionManager().shutdown();
			}
            return data;  
        }  
  
        @Override  
        protected void onPostExecute(List<CircleQuestion> result) {  
            for(int i=0;i<result.size();i++){
            	CircleQuestion question=result.get(i);
            	questionList.add(question);
            }
            // Notifies only when questions were added and an adapter exists.
            if(result.size()>0 && circleAdapter!=null)
            	circleAdapter.notifyDataSetChanged();  
            // Call onRefreshComplete when the list has been refreshed.  
            mListView.onRefreshComplete();  
            super.onPostExecute(result);  
        }  
    }
}
