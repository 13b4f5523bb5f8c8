/*
 * Shows one consultation's question and, when there is one, the expert's answer. onCreateExecute
 * reads the consultation id and type from the intent, then getEventDetail requests the detail. On
 * success, setView fills the question views and shows either the answer block or the notice. The
 * consult button opens QuickConsultationActivity.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.Bind;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.m;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.consultation.ConsultationAnswerData;
import com.brariLin.BBTing.bean.consultation.ConsultationData;
import com.brariLin.BBTing.bean.consultation.ConsultationDetailResult;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.home.QuickConsultationActivity;
import com.brariLin.BBTing.utils.GlideCircleTransform;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

public class MyConsultationDetailActivity extends BaseActivity{

    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.author_name)
    TextView authorName;
    @Bind(R.id.author_info)
    TextView authorInfo;
    @Bind(R.id.expert_avatar)
    ImageView expertAvatar;
    @Bind(R.id.expert_name)
    TextView expertName;
    @Bind(R.id.answer_content)
    TextView answerContent;

    @Bind(R.id.consultation_btn)
    Button consultationBtn;

    @Bind(R.id.answer_view)
    View answerView;

    @Bind(R.id.notice)
    TextView notice;

    /**
     咨询id
     */
    private int consulId;

    /**
     * Passed on from MyConsultationActivity. 0 sends the detail request without a token, and any
     * other value, including the -1 default, sends it with one.
     */
    private int  type;//0 快速咨询，，1 我的咨询



    @Override
    protected int getContentView() {
        return R.layout.activity_my_consultation_detail;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {

        ButterKnife.bind(this);

        // Gets -1 when the extra is absent, and that value is still formatted into the request
        // URL.
        consulId = getIntent().getIntExtra("id", -1);

        type = getIntent().getIntExtra("type", -1);

        getEventDetail();
    }

    private void getEventDetail(){

        // The pattern takes the id and then a query suffix. The token form is built first for
        // every type and is then replaced for type 0 by an empty suffix, so getCurrentUser() is
        // read even in that case.
        String url = String.format(UrlUtils.consultationDetail, consulId, "?access_token=" + SharedPreUtil.getInstance().getCurrentUser().getToken());

        if (type == 0){
            url = String.format(UrlUtils.consultationDetail, consulId, "");
        }


        HttpRequest.get(url, new BaseHttpRequestCallback<ConsultationDetailResult>() {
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
            protected void onSuccess(ConsultationDetailResult json) {
                super.onSuccess(json);
                dismissProgress();

                // An error of 0 means success. Otherwise the server message is shown and the views
                // keep their layout content.
                if (json.getError() == 0){

                    ConsultationData data = json.getData().getQuestion();

                    // The answer can be null; setView handles that by showing the notice instead
                    // of the answer block.
                    ConsultationAnswerData answerData = json.getData().getAnswer();

                    setView(data, answerData);
                }
                else {
                    ToastUtil.showMsg(json.getMessage());
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                dismissProgress();
                ToastUtil.showMsg(strMsg);
            }
        });

    }

    /**
     * Always sets the question text and author name. A non-null answer shows the answer block and
     * hides the notice; a null answer does the reverse, so exactly one of the two is visible.
     */
    final void setView(ConsultationData data, ConsultationAnswerData answerData ){

        titleView.setText(data.getContent());
        authorName.setText(data.getAuthor_name());

        if (answerData != null){

            notice.setVisibility(View.GONE);

            answerView.setVisibility(View.VISIBLE);

            m.a(this)
                    .a(answerData.getSpecialist().getAvatar().getSmall())
                    .a(new BitmapTransformation[]{new GlideCircleTransform(this)})
                    .a(expertAvatar);
            expertName.setText(answerData.getSpecialist().getName());
            answerContent.setText(answerData.getContent());
        }
        else {
            answerView.setVisibility(View.GONE);
            notice.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.consultation_btn)
    protected void onClick(View v) {

        // Only the consult button is wired to this method, so the default branch does nothing.
        switch (v.getId()){

            //用户点击咨询按钮
            case R.id.consultation_btn:
                startActivity(new Intent(this, QuickConsultationActivity.class));
                break;

            default:
                break;
        }

    }
}
