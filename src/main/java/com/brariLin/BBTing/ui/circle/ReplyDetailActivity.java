/*
 * Shows one reply with its sub-replies. onCreateExecute reads topic_id and id from the intent,
 * each -1 when absent, requests offset 0 and registers for pull-to-refresh on the scroll
 * container. A ReplyPageCallback carries its request's offset. An offset-0 success builds a new
 * ReplyToCommentAdapter and fills the header: avatar, name, content, image grid and reply button.
 * Later offsets append sub-replies to that adapter. The reply button opens CreateTopicActivity for
 * a logged-in user with request code 1133, or LoginActivity otherwise, and a RESULT_OK return
 * requests the rows after those already shown.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.Bind;
import butterknife.ButterKnife;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.circle.ReplyResult;
import com.brariLin.BBTing.components.HeightFixedGridView;
import com.brariLin.BBTing.components.HeightFixedListView;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.my.LoginActivity;
import com.brariLin.BBTing.utils.GlideCircleTransform;
import com.brariLin.BBTing.utils.ScreenUtils;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.m;

public class ReplyDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    @Bind(R.id.reply_avatar)
    ImageView replyAvatar;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.is_author)
    ImageView isAuthor;
    @Bind(R.id.title_view)
    LinearLayout titleView;
    @Bind(R.id.reply_content)
    TextView replyContent;
    @Bind(R.id.image1)
    ImageView image1;
    @Bind(R.id.image2)
    ImageView image2;
    @Bind(R.id.image3)
    ImageView image3;
    @Bind(R.id.reply_image_list)
    HeightFixedGridView replyImageList;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.reply_btn)
    TextView replyBtn;
    @Bind(R.id.topicDetail_hflv_replies)
    HeightFixedListView topicDetailHflvReplies;
    @Bind(R.id.lv_content)
    PullToRefreshScrollView lvContent;

    /**
     * topicId is only passed on to the reply composer; replyId selects the reply that is fetched
     * and replied to.
     */
    int topicId;
    int replyId;
    /**
     * Replaced rather than cleared on each offset-0 success, so a pull-down rebuilds the list from
     * the returned sub-replies.
     */
    ReplyToCommentAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_reply_detail;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Binding must come first because lvContent is used two lines later, and the callbacks use
        // the other fields.
        ButterKnife.bind(this);
        topicId = getIntent().getIntExtra("topic_id", -1);
        replyId = getIntent().getIntExtra("id", -1);
        getReplyDetail(0);
        lvContent.setOnRefreshListener(this);

    }

    private void getReplyDetail(final int offset) {
        // UrlUtils.replyDetail is formatted with the reply id, page size 10 and offset, in that
        // order; for example, replyId 42 at offset 10 formats 42, 10, 10.
        String url = String.format(UrlUtils.replyDetail, replyId, 10, offset);
        HttpRequest.get(url, new ReplyPageCallback(this, offset));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so a RESULT_OK from any request code triggers a load.
        switch (resultCode) {
            case RESULT_OK:
                // Loads past the rows already shown; for example, with 10 sub-replies listed it
                // requests offset 10 and appends what comes back.
                getReplyDetail(adapter.getCount());
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Offset 0 rebuilds both the header views and the sub-reply adapter.
        getReplyDetail(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // adapter is created only by a successful offset-0 load; until then the first page is requested.
        getReplyDetail(adapter == null ? 0 : adapter.getCount());
    }

    /**
     * Holds the page callback rather than the activity, and reaches the activity and its ids
     * through callback.activity.
     */
    static class ReplyClickListener implements View.OnClickListener {
        final ReplyPageCallback callback;
        ReplyClickListener(ReplyPageCallback callback1) {
            callback = callback1;
        }


        @Override
        public void onClick(View view) {
            if(SharedPreUtil.getInstance().isLogin()) {
                Intent intent = new Intent(callback.activity, CreateTopicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("topic_tag", 1112);
                bundle.putInt("topic_id", callback.activity.topicId);
                bundle.putInt("reply_to_id", callback.activity.replyId);
                intent.putExtras(bundle);
                // The result returns through onActivityResult, which reacts only to RESULT_OK.
                callback.activity.startActivityForResult(intent, 1133);
            } else {
                // Login is started without a result, so nothing reloads when the user comes back.
                callback.activity.startActivity(new Intent(callback.activity, LoginActivity.class));
            }
        }
    }

    static class ReplyPageCallback extends BaseHttpRequestCallback<ReplyResult> {
        final ReplyDetailActivity activity;

        ReplyPageCallback(ReplyDetailActivity activity, int offset) {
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
            // Progress is hidden before the result is applied; onFinish hides it again.
            activity.dismissProgress();
            if(replyresult.getError() == 0) {
                if(offset == 0) {
                    // Type 0 makes the adapter count every sub-reply, with no cap on the rows.
                    activity.adapter =  new ReplyToCommentAdapter(replyresult.getData().getSubreplies(), 0);
                    activity.topicDetailHflvReplies.setAdapter(activity.adapter);
                    m.a(activity).a(replyresult.getData().getReply().getUser().getAvatar().getSmall()).a(new BitmapTransformation[] {
                        new GlideCircleTransform(activity)
                    }).a(activity.replyAvatar);
                    activity.userName.setText(replyresult.getData().getReply().getUser().getName());
                    activity.replyContent.setText(replyresult.getData().getReply().getContent());
                    // Each grid cell side is a third of what remains after 68dp is taken from the
                    // App width; for example, 1080 pixels at 3x density gives (1080 - 204) / 3 =
                    // 292.
                    int i = (App.getInstance().getWidth() - ScreenUtils.dip2px(68F)) / 3;
                    activity.replyImageList.setAdapter(new TopicImageAdapter(replyresult.getData().getReply().getImages(), activity, i, i));
                    // The reply button gets its listener only here, so it has none until a
                    // first-page load succeeds.
                    activity.replyBtn.setOnClickListener(new ReplyClickListener(this));
                } else if(replyresult.getData().getSubreplies() != null && replyresult.getData().getSubreplies().size() > 0) {
                    activity.adapter.addItems(replyresult.getData().getSubreplies());
                }
            } else {
                ToastUtil.showMsg(replyresult.getMessage());
            }
            // The refresh is ended for both a success and an error result; onFinish ends it again.
            activity.lvContent.onRefreshComplete();
        }

        @Override
        public void onFailure(int i,  String s) {
            super.onFailure(i, s);
            activity.dismissProgress();
            ToastUtil.showMsg(s);
            // After a failure the current rows are kept; only the message is shown and the refresh
            // is ended.
            activity.lvContent.onRefreshComplete();
        }

        @Override
        public void onStart() {
            super.onStart();
            activity.showProgress();
        }

        final int offset;
    }
}
