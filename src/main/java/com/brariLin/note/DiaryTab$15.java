/*
 * Callback for an asynchronous HTTP request. On success it parses the body as JSON and, when the
 * result field is 1, passes the diarys array to DiaryTab._access$2700. On failure it shows a short
 * toast, using DiaryTab._access$1900 as the context.
 */
package com.brariLin.note;

import android.widget.Toast;

import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DiaryTab$15 extends AsyncHttpResponseHandler {
    final DiaryTab diaryTab;

    DiaryTab$15(DiaryTab diaryTab) {
        this.diaryTab = diaryTab;
    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
        // The raw body is printed first, so it stays visible even when the JSON parsing below
        // fails.
        System.out.println("所有项目" + new String(arg2));
        try {
            JSONObject jsonObject = new JSONObject(new String(arg2));
            int result = jsonObject.getInt("result");
            // Only result 1 forwards data. A result of 0, or any other value, is ignored. A
            // missing result or diarys field raises JSONException, which is printed and then
            // ignored.
            if (result == 0) {
            } else if (result == 1) {
                JSONArray project_data = jsonObject.getJSONArray("diarys");

                DiaryTab._access$2700(diaryTab, project_data);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                          Throwable arg3) {

        Toast.makeText(DiaryTab._access$1900(diaryTab), "创建失败", Toast.LENGTH_SHORT).show();
    }
}
