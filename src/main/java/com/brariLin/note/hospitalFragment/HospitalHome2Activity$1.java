/*
 * Handles the HTTP reply that brings a hospital's details to HospitalHome2Activity. The body is
 * decoded with the platform default charset and parsed as JSON. When result is 1, the "hospital"
 * object becomes a HospitalDet stored on the activity, and the views are then redrawn. Other
 * result values change nothing. A request failure shows a short toast.
 */
package com.brariLin.note.hospitalFragment;

import android.widget.Toast;

import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.note.HospitalDet;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class HospitalHome2Activity$1 extends AsyncHttpResponseHandler {
    final HospitalHome2Activity activity;

    HospitalHome2Activity$1(HospitalHome2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Logs the raw body before parsing.
        System.out.println("所有项目" + new String(responseBody));
        try {
            JSONObject jsonObj = new JSONObject(new String(responseBody));
            // A missing or non-numeric result field throws JSONException, which is caught below.
            if(jsonObj.getInt("result") != 0) {
                switch(jsonObj.getInt("result")) {
                    case 1: {
                        JSONObject jsonObject = jsonObj.getJSONObject("hospital");
                        HospitalHome2Activity.setHospitalDet(this.activity, new HospitalDet(jsonObject));
                        HospitalHome2Activity.refreshViews(this.activity);
                    }
                }
            }
        }
        catch(JSONException e) {
            // Parse errors are only printed; the screen keeps its old data and shows no message.
            e.printStackTrace();
        }
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // 0 is Toast.LENGTH_SHORT; the activity itself is the Context.
        Toast.makeText(this.activity, "创建失败", 0).show();
   }
}
