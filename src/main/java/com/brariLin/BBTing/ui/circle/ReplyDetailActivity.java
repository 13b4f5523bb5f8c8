package com.brariLin.BBTing.ui.circle;

import butterknife.Bind;
import butterknife.ButterKnife;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.components.HeightFixedGridView;
import com.brariLin.BBTing.components.HeightFixedListView;
import com.brariLin.BBTing.config.UrlUtils;

/**
 * Shows one reply with its sub-replies, ten per page. Pulling down rebuilds the screen and pulling
 * up appends.
 */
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

    int topicId;
    int replyId;
    ReplyToCommentAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_reply_detail;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Both ids default to -1 when the extra is missing; only replyId goes into the request
        // URL.
        topicId = getIntent().getIntExtra("topic_id", -1);
        replyId = getIntent().getIntExtra("id", -1);
        getReplyDetail(0);
        lvContent.setOnRefreshListener(this);

    }

    private void getReplyDetail(final int offset) {
        // Format arguments are reply id, page size 10, then offset, and their order must match the
        // replyDetail pattern.
        String url = String.format(UrlUtils.replyDetail, replyId, 10, offset);
        HttpRequest.get(url, new ReplyDetailActivity$1(this, offset));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK fetches the sub-replies after those already shown. With 10 shown, the
        // request starts at offset 10.
        switch (resultCode) {
            case RESULT_OK:
                getReplyDetail(adapter.getCount());
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getReplyDetail(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // adapter is created only by a successful offset-0 load; until then the first page is requested.
        getReplyDetail(adapter == null ? 0 : adapter.getCount());
    }
}
