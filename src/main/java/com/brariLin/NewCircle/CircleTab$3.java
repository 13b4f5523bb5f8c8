/*
 * Handles the response to the first full question load of a CircleTab. On a "succeed" message it
 * appends each returned question to the tab's question list, stores the count, and records the id
 * of the last question as the paging cursor; it then calls setData. A failed request only shows a
 * toast.
 */
package com.brariLin.NewCircle;

import android.widget.Toast;

import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CircleTab$3 extends AsyncHttpResponseHandler
{
  final CircleTab circleTab;

  CircleTab$3(CircleTab circleTab)
  {
    this.circleTab = circleTab;
  }

  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
  {
    Toast.makeText(CircleTab.getActivity(circleTab), "无网络", 0)
      .show();
  }

  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
  {
    System.out.println("args2" + new String(responseBody));
    try
    {
      JSONObject jsonObject = new JSONObject(new String(responseBody));
      System.out.println("所有的问题是：" + jsonObject);
      if (jsonObject.getString("msg").equals("succeed"))
      {
        JSONArray questionsJson = jsonObject.getJSONArray("questions");
        // The stored count sets the loop bound, so it must be set before the loop.
        CircleTab.setQuestionCount(circleTab, questionsJson.length());
        for (int i1=0; i1 < CircleTab.getQuestionCount(circleTab); ++i1) {
          JSONObject question = questionsJson.getJSONObject(i1);
          CircleQuestion circleQuestion = new CircleQuestion(question);
          // Entries are appended, not replacing earlier ones. An empty array sets the count to 0,
          // leaves the cursor as it was, and still calls setData.
          CircleTab.getQuestionList(circleTab).add(circleQuestion);

          // Only the final entry moves the cursor. With three questions, the id at index 2 becomes
          // the last question id that GetCircleDataTask sends as qid.
          if (i1 == CircleTab.getQuestionCount(circleTab) - 1) {
            CircleTab.setLastQuestionId(circleTab, circleQuestion.questionId);
          }

        }

        circleTab.setData();
      }
    } catch (JSONException jE){

      jE.printStackTrace();
    }
  }
}
