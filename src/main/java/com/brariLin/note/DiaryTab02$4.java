/*
 * HTTP callback for a DiaryTab02. On failure it shows a short toast through the tab's _access$500
 * context. On success it parses the body as JSON and passes the "diarys" array to _access$400.
 */
package com.brariLin.note;

import android.widget.Toast;

import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DiaryTab02$4 extends AsyncHttpResponseHandler {
  final DiaryTab02 tab;

  DiaryTab02$4(DiaryTab02 tab) {
    super();
    this.tab = tab;
  }
  
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    Toast.makeText(DiaryTab02._access$500(tab), "创建失败", 0).show();
  }
  
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    System.out.println("所有项目" + new String(responseBody));
    try {
      JSONObject jsonObject = new JSONObject(new String(responseBody));
      int result = jsonObject.getInt("result");
      // Only a result of 1 reaches the tab. A result of 0, any other value or a JSONException
      // leaves it untouched, and the exception is only printed.
      if (result == 0) {
        return;
      }
      if (result == 1) {
        JSONArray diarys = jsonObject.getJSONArray("diarys");
        DiaryTab02._access$400(tab, diarys);
        return;
      }
      return;
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
