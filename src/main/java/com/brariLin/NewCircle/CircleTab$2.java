/*
 * Handles the response to a topic request for a CircleTab. On a "succeed" message it rebuilds the
 * tab's topicList from the returned topics and then refreshes the topic views. A failed request
 * only shows a short toast.
 */
package com.brariLin.NewCircle;

import android.widget.Toast;

import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;

import java.util.LinkedList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CircleTab$2 extends AsyncHttpResponseHandler
{
  final CircleTab circleTab;

  CircleTab$2(CircleTab circleTab)
  {
    this.circleTab = circleTab;
  }

  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
  {
    // Every failure, whatever the status, leaves topicList unchanged.
    Toast.makeText(CircleTab.getActivity(circleTab), "\u65e0\u7f51\u7edccccccccccccccc", 0)
      .show();
  }

  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
  {
    System.out.println("args2" + new String(responseBody));
    try
    {
      JSONObject jsonObject = new JSONObject(new String(responseBody));
      // Any other msg value, or a missing msg key (caught below), leaves the current topics in
      // place.
      if (jsonObject.getString("msg").equals("succeed"))
      {
        JSONArray topics = jsonObject.getJSONArray("topics");
        // The list is replaced instead of appended to before updateTopicViews runs.
        circleTab.topicList = new LinkedList();
        int i = 0;

        while (i < topics.length())
        {
          circleTab.topicList.add(new TopicTemp(topics.getJSONObject(i)));
          ++i;
        }

        CircleTab.updateTopicViews(circleTab);
      }
    }
    catch (JSONException jSONException)
    {
      jSONException.printStackTrace();
    }
  }
}
