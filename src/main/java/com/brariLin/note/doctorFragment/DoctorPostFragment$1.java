/*
 * Handles the HTTP reply for a doctor's posts: when the JSON body has result 1, the "diarys" array
 * is handed to the fragment's showDiaries for display.
 */
package com.brariLin.note.doctorFragment;

import android.widget.Toast;

import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DoctorPostFragment$1 extends AsyncHttpResponseHandler {
    final DoctorPostFragment fragment;

    DoctorPostFragment$1(DoctorPostFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        System.out.println("所有项目" + new String(responseBody));
        try {
            // The body bytes are decoded with the platform default charset.
            JSONObject jsonObject = new JSONObject(new String(responseBody));
            int result = jsonObject.getInt("result");
            // Result 0 and any other value are ignored; parse errors are printed and nothing is
            // shown.
            if (result == 0) {
            } else if (result == 1) {
                JSONArray diarys = jsonObject.getJSONArray("diarys");
                DoctorPostFragment.showDiaries(fragment, diarys);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A failed request shows a short toast instead.
        Toast.makeText(DoctorPostFragment.getContext(fragment), "创建失败", Toast.LENGTH_SHORT)
                .show();
    }
}
