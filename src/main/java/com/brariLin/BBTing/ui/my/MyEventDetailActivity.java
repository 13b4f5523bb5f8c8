/*
 * Shows one user's application to an event: the event id from the launching intent and the stored
 * user's token build a request, and the reply fills the screen. onCreateExecute binds the views,
 * reads the id and calls getEventDetail; its callback shows progress on start and hides it on
 * success, failure and finish. On a zero error code the application and activity parts of the
 * reply go to setView, which loads the first event image and writes the applicant fields. Any
 * other error code or a failed request shows a toast with the server's or library's message.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.Bind;

import butterknife.ButterKnife;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.bumptech.glide.m;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.Image;
import com.brariLin.BBTing.bean.event.ApplicationData;
import com.brariLin.BBTing.bean.event.EventDetailData;
import com.brariLin.BBTing.bean.event.MyEventDetailResult;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

public class MyEventDetailActivity extends BaseActivity {

    /**
     * These fields are null until ButterKnife.bind runs in onCreateExecute.
     */
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.send_name)
    TextView sendName;
    @Bind(R.id.tv_reply)
    TextView tvReply;
    @Bind(R.id.userApplyFor_rl_ReplyContent)
    RelativeLayout userApplyForRlReplyContent;
    @Bind(R.id.iv_content)
    ImageView ivContent;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_baby_birth)
    TextView tvBabyBirth;

    /**
     * Holds -1 when the intent carries no "id" extra; the request is still sent with that value.
     */
    private int eventId;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_event_detail;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Binding must happen before the request, because setView writes straight into the bound
        // fields.
        ButterKnife.bind(this);
        // The extra is read as an int, so an "id" stored with another type also yields -1.
        eventId = getIntent().getIntExtra("id", -1);

        getEventDetail();
    }

    private void getEventDetail() {
        // The url pattern gets the event id first and the current user's token second, so their
        // order must match the placeholders in UrlUtils.myEventDetail.
        HttpRequest.get(String.format(UrlUtils.myEventDetail, eventId, SharedPreUtil.getInstance().getCurrentUser().getToken()), new BaseHttpRequestCallback<MyEventDetailResult>() {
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
            protected void onSuccess(MyEventDetailResult data) {
                super.onSuccess(data);
                dismissProgress();
                // An error value of 0 means the reply carries data; any other value is shown to
                // the user as a message and the screen stays empty.
                if (data.getError() == 0) {
                    ApplicationData applicationData = data.getData().getApplication();
                    EventDetailData eventDetailData = data.getData().getActivity();

                    setView(applicationData, eventDetailData);

                } else {
                    ToastUtil.showMsg(data.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                dismissProgress();
                ToastUtil.showMsg(msg);
            }
        });

    }

    /**
     * The reply area is hidden every time, so sendName, tvReply and ivAvatar are bound but never
     * filled by this class.
     */
    final void setView(ApplicationData applicationData, EventDetailData eventDetailData) {

        userApplyForRlReplyContent.setVisibility(View.GONE);

        //活动image
        m.a(this)
                //获取url
                .a(((Image) eventDetailData.getImages().get(0)).getBig())
                .j()
                .f()
                .b(R.mipmap.loading_default1)
                .a(App.getInstance().getWidth(), App.getInstance().getWidth()/2)
                //设置显示 ImageView
                .a(ivContent);

        //申请资料
        tvName.setText(applicationData.getName());
        // The applicant text fields are copied one to one from the application part of the reply.
        tvGender.setText(applicationData.getGender());
        tvAge.setText(applicationData.getBaby_age());
        tvPhone.setText(applicationData.getMobile());
        tvCity.setText(applicationData.getCity());
        tvAddress.setText(applicationData.getAddress());
        // tvBabyBirth shows the same getBaby_age value as tvAge.
        tvBabyBirth.setText(applicationData.getBaby_age());

    }

}
