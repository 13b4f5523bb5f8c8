package com.brariLin.BBTing.ui.circle;

import butterknife.ButterKnife;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.components.HeightFixedGridView;
import com.brariLin.BBTing.components.HeightFixedListView;

/**
 * Binds the thirteen views of activity_reply_detail to ReplyDetailActivity fields by id. Each
 * field takes two finder.a calls with the same id and label, first on source, then on the view
 * that came back. That second result is cast to the field's type.
 */
public class ReplyDetailActivity$$ViewBinder<T extends ReplyDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each cast must match the view type declared in the layout, or binding throws
        // ClassCastException.
        View view;
        view = (View) finder.findRequiredView(source, R.id.reply_avatar, "field 'replyAvatar'");
        target.replyAvatar = (ImageView) finder.castView(view, R.id.reply_avatar, "field 'replyAvatar'");

        view = (View) finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = (TextView) finder.castView(view, R.id.user_name, "field 'userName'");

        view = (View) finder.findRequiredView(source, R.id.is_author, "field 'isAuthor'");
        target.isAuthor = (ImageView) finder.castView(view, R.id.is_author, "field 'isAuthor'");

        view = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = (LinearLayout) finder.castView(view, R.id.title_view, "field 'titleView'");

        view = (View) finder.findRequiredView(source, R.id.reply_content, "field 'replyContent'");
        target.replyContent = (TextView) finder.castView(view, R.id.reply_content, "field 'replyContent'");

        view = (View) finder.findRequiredView(source, R.id.image1, "field 'image1'");
        target.image1 = (ImageView) finder.castView(view, R.id.image1, "field 'image1'");

        view = (View) finder.findRequiredView(source, R.id.image2, "field 'image2'");
        target.image2 = (ImageView) finder.castView(view, R.id.image2, "field 'image2'");

        view = (View) finder.findRequiredView(source, R.id.image3, "field 'image3'");
        target.image3 = (ImageView) finder.castView(view, R.id.image3, "field 'image3'");

        view = (View) finder.findRequiredView(source, R.id.reply_image_list, "field 'replyImageList'");
        target.replyImageList = (HeightFixedGridView) finder.castView(view, R.id.reply_image_list, "field 'replyImageList'");

        view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");

        view = (View) finder.findRequiredView(source, R.id.reply_btn, "field 'replyBtn'");
        target.replyBtn = (TextView) finder.castView(view, R.id.reply_btn, "field 'replyBtn'");

        view = (View) finder.findRequiredView(source, R.id.topicDetail_hflv_replies, "field 'topicDetailHflvReplies'");
        target.topicDetailHflvReplies = (HeightFixedListView) finder.castView(view, R.id.topicDetail_hflv_replies, "field 'topicDetailHflvReplies'");

        view = (View) finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = (PullToRefreshScrollView) finder.castView(view, R.id.lv_content, "field 'lvContent'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind sets. A field added to bind without a line here keeps its
        // view after unbind.
        target.replyAvatar = null;
        target.userName = null;
        target.isAuthor = null;
        target.titleView = null;
        target.replyContent = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;
        target.replyImageList = null;
        target.time = null;
        target.replyBtn = null;
        target.topicDetailHflvReplies = null;
        target.lvContent = null;
    }
}
