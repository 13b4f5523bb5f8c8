/*
 * Parses a JSON user-info reply and hands the result to the UserHomeFragment it was built with. On
 * success it reads "result" and, only when it is 1, wraps the "user" object in a UserDet. It then
 * calls setUserDet, refreshUserInfo and setupPager on the fragment, in that order. Any other
 * result value, or a JSONException, leaves the fragment untouched. A transport failure shows a
 * short toast instead.
 */
package com.brariLin.note.userFragment;

import android.widget.Toast;

import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.note.UserDet;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoResponseHandler extends AsyncHttpResponseHandler {
    /**
     * Fragment that receives the parsed user and the failure toast's context; it is fixed at
     * construction.
     */
    final UserHomeFragment fragment;

    UserInfoResponseHandler(UserHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        System.out.println("所有项目" + new String(response));
        try {
            // The body is decoded with the platform default charset, and the text is parsed again
            // here after the log line.
            JSONObject jsonObject = new JSONObject(new String(response));

            // A missing or non-integer "result" throws JSONException, which is caught below and
            // only printed.
            int result = jsonObject.getInt("result");
            switch (result) {
                case 0:
                    break;
                case 1:
                    JSONObject userDet = jsonObject.getJSONObject("user");
                    // The new UserDet is stored first, so refreshUserInfo and setupPager are only
                    // reached after it is set.
                    UserHomeFragment.setUserDet(fragment, new UserDet(userDet));
                    UserHomeFragment.refreshUserInfo(fragment);
                    UserHomeFragment.setupPager(fragment);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
        // Status code, body and exception are ignored, so every failure shows the same message.
        Toast.makeText(UserHomeFragment.getHostContext(fragment), "创建失败", Toast.LENGTH_SHORT).show();
    }

}
