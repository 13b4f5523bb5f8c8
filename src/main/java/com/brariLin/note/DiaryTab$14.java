/*
 * Callback for an asynchronous HTTP request that loads diaries into a view. On success, with
 * result 1, it wraps the diarys array through DiaryTab._access$2500 in a new CreateDialogAdapter.
 * It then installs that adapter on the view from _access$2600. On failure it only shows a short
 * toast.
 */
package com.brariLin.note;

import android.widget.Toast;

import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DiaryTab$14 extends AsyncHttpResponseHandler {
    final DiaryTab diaryTab;

    DiaryTab$14(DiaryTab diaryTab) {
        this.diaryTab = diaryTab;
    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
        System.out.println("所有项目" + new String(arg2));
        try {
            JSONObject jsonObject = new JSONObject(new String(arg2));
            int result = jsonObject.getInt("result");
            // Any result other than 1 leaves the current adapter in place. A missing field throws
            // JSONException, which is printed and then swallowed.
            if (result == 0) {
            } else if (result == 1) {
                JSONArray project_data = jsonObject.getJSONArray("diarys");

                // The adapter is replaced rather than updated, so previous rows are dropped. An
                // empty diarys array still installs an adapter, built from whatever _access$2500
                // returns for that array.
                DiaryTab._access$2600(diaryTab).setAdapter(new CreateDialogAdapter(
                        DiaryTab._access$1900(diaryTab),
                        DiaryTab._access$2500(diaryTab, project_data)
                ));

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
