package com.brariLin.BBTing.ui.circle;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.m;
import com.brariLin.BBTing.bean.circle.ReplyResult;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.utils.GlideCircleTransform;
import com.brariLin.BBTing.utils.ScreenUtils;
import com.brariLin.BBTing.utils.ToastUtil;

/**
 * Handles one page of reply detail. Offset 0 builds the whole screen; any other offset appends
 * sub-replies.
 */
class ReplyDetailActivity$1 extends BaseHttpRequestCallback<ReplyResult> {
    final ReplyDetailActivity activity;

    ReplyDetailActivity$1(ReplyDetailActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgress();
        activity.lvContent.onRefreshComplete();
    }

    @Override
    protected void onSuccess(ReplyResult replyresult) {
        super.onSuccess(replyresult);
        activity.dismissProgress();
        if(replyresult.getError() == 0) {
            if(offset == 0) {
                // A fresh adapter of type 0 shows every sub-reply, and a pull-down replaces the
                // old adapter instead of clearing it.
                activity.adapter =  new ReplyToCommentAdapter(replyresult.getData().getSubreplies(), 0);
                activity.topicDetailHflvReplies.setAdapter(activity.adapter);
                m.a(activity).a(replyresult.getData().getReply().getUser().getAvatar().getSmall()).a(new BitmapTransformation[] {
                    new GlideCircleTransform(activity)
                }).a(activity.replyAvatar);
                activity.userName.setText(replyresult.getData().getReply().getUser().getName());
                activity.replyContent.setText(replyresult.getData().getReply().getContent());
                // Three square tiles share the width left after 68 dp. At 1080 px, with 68 dp as
                // 204 px, each tile is (1080 - 204) / 3 = 292 px.
                int i = (App.getInstance().getWidth() - ScreenUtils.dip2px(68F)) / 3;
                activity.replyImageList.setAdapter(new TopicImageAdapter(replyresult.getData().getReply().getImages(), activity, i, i));
                activity.replyBtn.setOnClickListener(new ReplyDetailActivity$1$1(this));
            } else if(replyresult.getData().getSubreplies() != null && replyresult.getData().getSubreplies().size() > 0) {
                activity.adapter.addItems(replyresult.getData().getSubreplies());
            }
        } else {
            ToastUtil.showMsg(replyresult.getMessage());
        }
        // Ends the refresh in every branch, including errors.
        activity.lvContent.onRefreshComplete();
    }

    @Override
    public void onFailure(int i,  String s) {
        super.onFailure(i, s);
        activity.dismissProgress();
        ToastUtil.showMsg(s);
        activity.lvContent.onRefreshComplete();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showProgress();
    }

    final int offset;
}
