/*
 * Processes the hospital-detail response for HospitalHomeFragment. On result 1 it turns the
 * "hospital" JSON into a HospitalDet, stores it on the fragment, then refreshes the fragment's
 * views and its pager in that order. Any other result, or a JSON parse error, leaves the fragment
 * as it was. A transport failure shows a short toast.
 */
package com.brariLin.note.hospitalFragment;

import android.widget.Toast;

import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.note.HospitalDet;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class HospitalHomeFragment$1 extends AsyncHttpResponseHandler {
    final HospitalHomeFragment fragment;

    HospitalHomeFragment$1(HospitalHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        System.out.println("所有项目" + new String(responseBody));
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody));
            // A result of 0 skips the switch entirely; values other than 0 and 1 fall through the
            // switch untouched.
            if(jsonObject.getInt("result") != 0) {
                switch(jsonObject.getInt("result")) {
                    case 1: {
                        JSONObject hospitalJson = jsonObject.getJSONObject("hospital");
                        // Stored before either refresh call, so both run after the new details are
                        // in place.
                        HospitalHomeFragment.setHospitalDet(this.fragment, new HospitalDet(hospitalJson));
                        HospitalHomeFragment.refreshViews(this.fragment);
                        HospitalHomeFragment.refreshPager(this.fragment);
                        break;
                    }
                }
            }
        }
        catch(JSONException e) {
            // The error goes to the stack trace only; no toast is shown.
            e.printStackTrace();
        }
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A Fragment is not a Context, so its host activity, reached through a static accessor,
        // supplies one for the toast.
        Toast.makeText(HospitalHomeFragment.getActivity(this.fragment), "创建失败", 0).show();
   }
}
