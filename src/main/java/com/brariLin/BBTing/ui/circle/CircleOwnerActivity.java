/*
 * Shows the users returned for one zone in a grid. onCreateExecute binds the grid, reads the zone
 * id from the launching intent and starts a GET request. The callback shows a progress indicator
 * while the request runs. On success it fills the grid with an OwnerAdapter, or shows the server's
 * message as a toast.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.Bind;

import butterknife.ButterKnife;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.user.UserEntityListResult;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.utils.ToastUtil;

public class CircleOwnerActivity extends BaseActivity {
    @Bind(R.id.lv_content)
    GridView lvContent;

    @Override
    protected int getContentView() {
        return R.layout.activity_circle_owner;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra gives -1, and that value is still put into the URL.
        int zoneId = intent.getIntExtra("zone_id", -1);
        HttpRequest.get(String.format(UrlUtils.ownerList, zoneId), new BaseHttpRequestCallback<UserEntityListResult>() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }

            @Override
            protected void onSuccess(UserEntityListResult result) {
                super.onSuccess(result);
                dismissProgress();
                // An error code of 0 marks success. Any other value shows the returned message
                // instead of filling the grid.
                if (result.getError() == 0) {
                    OwnerAdapter adapter = new OwnerAdapter(CircleOwnerActivity.this,result.getData(), R.layout.list_item_expert_fans);
                    lvContent.setAdapter(adapter);
                } else {
                    ToastUtil.showMsg(result.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }
}
