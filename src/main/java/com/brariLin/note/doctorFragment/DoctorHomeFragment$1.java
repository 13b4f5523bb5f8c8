/*
 * Handles the HTTP reply for a doctor's details: on a JSON body with result 1 it wraps the
 * "doctor" object in a DoctorDet, stores it on the fragment and only then redraws the fragment's
 * views.
 */
package com.brariLin.note.doctorFragment;

import android.widget.Toast;

import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.note.DoctorDet;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DoctorHomeFragment$1 extends AsyncHttpResponseHandler {
    final DoctorHomeFragment fragment;

    DoctorHomeFragment$1(DoctorHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        System.out.println("所有项目" + new String(responseBody));
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody));
            int result = jsonObject.getInt("result");
            // A result of 0, or any value other than 1, leaves the fragment untouched; a missing
            // key or malformed body throws JSONException, which is only printed.
            if (result == 0) {
            } else if (result == 1) {
                JSONObject doctorDet = jsonObject.getJSONObject("doctor");
                DoctorHomeFragment.setDoctorDet(fragment, new DoctorDet(doctorDet));
                DoctorHomeFragment.updateView(fragment);    //更新视图
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A transport or HTTP error shows a short toast on the fragment's context instead.
        Toast.makeText(DoctorHomeFragment.getContext(fragment), "创建失败", Toast.LENGTH_SHORT)
                .show();
    }
}
