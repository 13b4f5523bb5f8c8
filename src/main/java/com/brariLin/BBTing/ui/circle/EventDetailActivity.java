/*
 * Shows one event fetched by id and offers a button to act on it. onCreateExecute binds the views,
 * reads "event_id" and starts the GET. onSuccess sizes the image views, fills in the text and
 * images, and stores the data in eventDetailData, which onClick reads to decide where the apply
 * button leads. Until a request succeeds, the button does nothing.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.Bind;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.bumptech.glide.m;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.event.EventDetailData;
import com.brariLin.BBTing.bean.event.EventDetailResult;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.my.LoginActivity;
import com.brariLin.BBTing.utils.ScreenUtils;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

public class EventDetailActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_image)
    ImageView titleImage;
    @Bind(R.id.image1)
    ImageView image1;
    @Bind(R.id.image2)
    ImageView image2;
    @Bind(R.id.image3)
    ImageView image3;

    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.introduce)
    TextView introduce;
    @Bind(R.id.participation_mode)
    TextView participationMode;

    @Override
    protected int getContentView() {
        return R.layout.activity_event_detail;
    }

    private int eventId;
    @Override
    protected void onCreateExecute(Bundle bundle) {
        ButterKnife.bind(this);
        // A missing extra gives -1, which is still formatted into the URL and requested.
        eventId = getIntent().getIntExtra("event_id",-1);
        getEventDetail();
    }

    /**
     * Null until a successful response. It is set last in onSuccess, so onClick sees it only after
     * the views are filled.
     */
    EventDetailData eventDetailData;

    private void getEventDetail() {
        // eventId is formatted into the UrlUtils.eventDetail pattern with String.format.
        HttpRequest.get(String.format(UrlUtils.eventDetail, eventId), new BaseHttpRequestCallback<EventDetailResult>() {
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
            protected void onSuccess(EventDetailResult result) {
                super.onSuccess(result);
                dismissProgress();
                // Success needs both error 0 and non-null data. Otherwise the server's msg is
                // toasted and the views stay as laid out.
                if (result.getError() == 0&&result.getData()!=null) {
                    title.setText(result.getData().getName());

                    // The header image spans the screen width minus dip2px(32) at a 2:1 ratio,
                    // with a left margin of dip2px(16). With a width of 1080 and dip2px(32) = 96,
                    // it is 984 by 492.
                    int width = App.getInstance().getWidth() - ScreenUtils.dip2px(32);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width / 2);
                    params.leftMargin = ScreenUtils.dip2px(16);
                    titleImage.setLayoutParams(params);

                    // The three thumbnails share the width left after dip2px(72). With a width of
                    // 1080 and dip2px(72) = 216, each is (1080 - 216) / 3 = 288 square.
                    int width2 = (App.getInstance().getWidth() - ScreenUtils.dip2px(72)) / 3;

                    image1.setLayoutParams(new LinearLayout.LayoutParams(width2, width2));

                    image2.setLayoutParams(new LinearLayout.LayoutParams(width2, width2));

                    image3.setLayoutParams(new LinearLayout.LayoutParams(width2, width2));

                    if(result.getData().getImages()!=null){
                        // The first image's large URL and titleImage go through the m call chain,
                        // and images 2 to 4 pass their small URLs with image1 to image3. Thumbnail
                        // views without an image are set GONE. Counts of 0 or above 4 match no
                        // case, so every image view keeps its layout state.
                        switch (result.getData().getImages().size()){
                            case 1:
                                m.a(EventDetailActivity.this).a(result.getData().getImages().get(0).getLarge()).a(titleImage);
                                image1.setVisibility(View.GONE);
                                image2.setVisibility(View.GONE);
                                image3.setVisibility(View.GONE);
                                break;
                            case 2:
                                m.a(EventDetailActivity.this).a(result.getData().getImages().get(0).getLarge()).a(titleImage);
                                m.a(EventDetailActivity.this).a(result.getData().getImages().get(1).getSmall()).a(image1);
                                image2.setVisibility(View.GONE);
                                image3.setVisibility(View.GONE);
                                break;
                            case 3:
                                m.a(EventDetailActivity.this).a(result.getData().getImages().get(0).getLarge()).a(titleImage);
                                m.a(EventDetailActivity.this).a(result.getData().getImages().get(1).getSmall()).a(image1);
                                m.a(EventDetailActivity.this).a(result.getData().getImages().get(2).getSmall()).a(image2);
                                image3.setVisibility(View.GONE);
                                break;
                            case 4:
                                m.a(EventDetailActivity.this).a(result.getData().getImages().get(0).getLarge()).a(titleImage);
                                m.a(EventDetailActivity.this).a(result.getData().getImages().get(1).getSmall()).a(image1);
                                m.a(EventDetailActivity.this).a(result.getData().getImages().get(2).getSmall()).a(image2);
                                m.a(EventDetailActivity.this).a(result.getData().getImages().get(3).getSmall()).a(image3);
                                break;
                        }
                    }
                    // The start and end times are joined with "至" into one line.
                    time.setText(result.getData().getStart_time()+"至"+result.getData().getEnd_time());
                    introduce.setText(result.getData().getContent());

                    eventDetailData = result.getData();
                }else {
                    ToastUtil.showMsg(result.getMsg());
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


    @OnClick(R.id.apply_for_btn)
    public void onClick() {
        if(eventDetailData!=null){
            // Type 1 opens ApplyForActivity with the event id, but sends a user who is not logged
            // in to LoginActivity instead. Type 2 opens TopicDetailActivity with the event's topic
            // id. Any other type does nothing.
            switch (eventDetailData.getActivity_type()){
                case 1:
                if (SharedPreUtil.getInstance().isLogin()) {
                    startActivity(new Intent(this,ApplyForActivity.class).putExtra("activity_id",eventDetailData.getId()));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                    break;
                case 2:
                    startActivity(new Intent(this, TopicDetailActivity.class).putExtra("id",eventDetailData.getTopic_id()));
                    break;
            }

        }
    }

}
