/*
 * Loads the next page of circle questions off the main thread when the user pulls up, and adds it
 * to the tab. The background step posts the saved user id when logged in, together with the id of
 * the last question already loaded. It then reads the returned questions and moves that last id
 * forward. The main-thread step appends them to the tab's list, refreshes the adapter, and ends
 * the refresh gesture.
 */
package com.brariLin.NewCircle;

import android.content.Intent;
import android.os.AsyncTask;

import com.brariLin.application.MyApplication;
import com.brariLin.common.data.MyURL;
import com.brariLin.loginAndRegister.LoginActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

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

class CircleTab$GetCircleDataTask extends AsyncTask<Void, Void, List<CircleQuestion>>
{
  private final CircleTab circleTab;

  CircleTab$GetCircleDataTask(CircleTab circleTab){

    this.circleTab = circleTab;
  }

  protected List<CircleQuestion> doInBackground(Void[] params)
  {
    List<CircleQuestion> data = new LinkedList();
    HttpPost httpRequest = new HttpPost(MyURL.circleQuestionsURL);

    List<NameValuePair> paramsHttp = new ArrayList();

    // A nonzero COUNT counts as logged in. Otherwise the login screen is opened, and the request
    // still goes ahead without a uid.
    if (MyApplication.sp.getInt("COUNT", 0)!=0) {

      //如果已经登录
         String str = MyApplication.sp.getInt("User_ID", 0) + "";
         paramsHttp.add(new BasicNameValuePair("uid", str));
    }
    else
    {
       // 如果尚未登录
       CircleTab.getActivity(this.circleTab).startActivity(new Intent(CircleTab.getActivity(this.circleTab), LoginActivity.class));
    }

    // qid is the paging cursor: the id of the last question loaded so far, first set by the full
    // load and moved forward by each page.
    paramsHttp.add(new BasicNameValuePair("qid", CircleTab.getLastQuestionId(circleTab)));
    DefaultHttpClient httpClient = new DefaultHttpClient();
    try
    {
      httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp, "UTF-8"));
      HttpResponse httpResponse = httpClient.execute(httpRequest);
      // Any status other than 200, or a result other than 1, returns an empty page.
      if (httpResponse.getStatusLine().getStatusCode() == 200)
      {
        String strResult = EntityUtils.toString(httpResponse.getEntity());
        System.out.println("尝试取出新拿到的数据" + strResult);
        JSONObject jsonObject = new JSONObject(strResult);
        int result = jsonObject.getInt("result");
        if (result == 1)
        {
          JSONArray questionsJson = jsonObject.getJSONArray("questions");
          // Questions are added one at a time, so a parse error midway returns the ones before it
          // and leaves the cursor unmoved. Three valid entries move the cursor to the third one's
          // id.
          for (int i1=0; i1 < questionsJson.length(); ++i1) {

            JSONObject questionJson = questionsJson.getJSONObject(i1);
            CircleQuestion cQ = new CircleQuestion(questionJson);
            data.add(cQ);

            if (i1 == questionsJson.length() - 1) {
              CircleTab.setLastQuestionId(circleTab, cQ.questionId);
            }
          }
        }

      }
    }
    catch (ClientProtocolException e1)
    {
      e1.printStackTrace();
    } catch (UnsupportedEncodingException e2) {
      e2.printStackTrace();
    } catch (IOException e3){
      e3.printStackTrace();
    } catch (JSONException e4) {
      e4.printStackTrace();
    } finally {
      // Runs on every path and releases the connections of this task's own client.
      httpClient.getConnectionManager().shutdown();
    }

    return data;
  }

  protected void onPostExecute(List<CircleQuestion> result)
  {
    for (int i=0; i < result.size(); ++i) {
      CircleQuestion circleQuestion = result.get(i);
      circleTab.list.add(circleQuestion);
    }
    // The adapter refresh is skipped for an empty page. The refresh below still ends, so the
    // pull-up indicator stops after errors as well.
    if (result.size() > 0) {
      CircleTabAdapter cTA = CircleTab.getAdapter(circleTab);
      cTA.notifyDataSetChanged();
    }

    CircleTab.getListView(circleTab).onRefreshComplete();

    super.onPostExecute(result);
  }
}
