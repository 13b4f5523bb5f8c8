/*
 * Shows the signed-in user's replied questions in a pull-to-refresh list. onCreate calls getData,
 * which makes one GET with type 4 and the stored user id, parses the "questions" array into
 * questionList, keeps the last question's id in lastQid and then calls setList. setList puts the
 * adapter over that same list and only then attaches the refresh listener, so pull-to-refresh
 * exists only after a successful first load. Each pull runs GetQuestionData, which posts the same
 * fields plus qid set to lastQid off the UI thread and appends what it gets to questionList.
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

public class MyReplyActivity extends BaseActivity {
    private PullToRefreshListView listView;
    /**
     * Shared by the adapter and both loaders; new pages are added to this same list instance so
     * notifyDataSetChanged sees them.
     */
    private List<HomePageQuestion> questionList;
    private PostAdapter adapter;
    private AsyncHttpClient client;
    private RequestParams params;
    /**
     * Id of the last question received so far, sent as qid on the next refresh; stays null until a
     * load returns at least one question.
     */
    private String lastQid;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post);
        ((TextView) findViewById(R.id.title)).setText(R.string.my_reply);
        listView = (PullToRefreshListView) findViewById(R.id.list);
        questionList = new ArrayList<HomePageQuestion>();
        getData();
    }

    /**
     * USER_ID defaults to 0 when no user is stored, and that 0 is still sent as uid. Every outcome
     * (result 1, any other result, a JSON error or an HTTP failure) ends in dismiss().
     */
    private void getData() {
        params = new RequestParams();
        client = new AsyncHttpClient();
        params.put("type",4);
        params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
        client.get(this, MyURL.circleQuestionsURL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(new String(responseBody));
                    System.out.println("得到的User数据是" + new String(responseBody));
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        JSONArray questions = jsonObject.getJSONArray("questions");
                        // lastQid is taken from the final element only; with three questions it
                        // becomes the third one's questionId, and with an empty array it is left
                        // unchanged.
                        for (int i = 0; i < questions.length(); i++) {
                            HomePageQuestion question = new HomePageQuestion(questions.getJSONObject(i));
                            questionList.add(question);
                            if (i == questions.length() - 1) {
                                lastQid = question.questionId;
                            }
                        }
                        // Reached only when result is 1; on any other result questionList stays
                        // empty and no adapter or refresh listener is set.
                        setList();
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dismiss();
            }
        });
    }

    private void setList() {
        adapter = new PostAdapter(questionList, this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh( PullToRefreshBase<ListView> refreshView ) {
                new GetQuestionData().execute();
            }
        });
    }


    /**
     * Background page load for pull-to-refresh; it returns a possibly empty list and never null,
     * so onPostExecute can always read its size.
     */
    private class GetQuestionData extends AsyncTask<Void,Void,List<HomePageQuestion>>{

        @Override
        protected List<HomePageQuestion> doInBackground( Void... params ) {
            List<HomePageQuestion> data = new LinkedList<HomePageQuestion>();
            HttpPost httpRequest =new HttpPost(MyURL.circleQuestionsURL);
            List<NameValuePair> paramsHttp=new ArrayList<NameValuePair>();
            // Sent as a form-encoded POST body in UTF-8, unlike the first load's GET through
            // AsyncHttpClient.
            paramsHttp.add(new BasicNameValuePair("uid", "" + MyApplication.sp.getInt("USER_ID", 0)));
            paramsHttp.add(new BasicNameValuePair("type","4"));
            paramsHttp.add(new BasicNameValuePair("qid",lastQid));
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try
            {
                httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp,"UTF-8"));
                HttpResponse httpResponse=httpClient.execute(httpRequest);
                // A non-200 status, result 0, any other result and every caught exception all fall
                // through to returning the empty list.
                if(httpResponse.getStatusLine().getStatusCode()==200)
                {//取出回应字串
                    String strResult = EntityUtils.toString(httpResponse.getEntity());
                    System.out.println("尝试取出新拿到的数据" + strResult);
                    JSONObject jsonObject = new JSONObject(strResult);
                    int result = jsonObject.getInt("result");
                    switch (result){
                        case 0 :
                            break;
                        case 1 :
                            JSONArray questionsJson = jsonObject.getJSONArray("questions");
                            for(int i=0;i<questionsJson.length();i++){
                                JSONObject questionJson = questionsJson.getJSONObject(i);
                                HomePageQuestion question = new HomePageQuestion(questionJson);
                                data.add(question);
                                if(i==questionsJson.length()-1){
                                    // Updated on the background thread so the next pull sends the
                                    // newest last id; if this page is empty lastQid keeps its
                                    // previous value.
                                    lastQid = question.questionId;
                                }
                            }
                            break;
                    }
                }
            }
            catch (ClientProtocolException e)
            {
                e.printStackTrace();
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            } catch ( JSONException e ) {
                e.printStackTrace();
            }
            finally
            {
                // Runs on every path, shutting down the connection manager of this per-call
                // DefaultHttpClient.
                httpClient.getConnectionManager().shutdown();
            }
            return data;
        }

        @Override
        protected void onPostExecute( List<HomePageQuestion> result ) {
            // An empty page leaves the list as it is, but the adapter is still notified and
            // onRefreshComplete is still called on every result.
            if(result.size()>0){
                questionList.addAll(result);
            }
            // adapter is non-null here because this task is only started from the listener that
            // setList installs after creating it.
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
}
