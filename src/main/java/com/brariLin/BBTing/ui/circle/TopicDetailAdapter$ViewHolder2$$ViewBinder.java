/*
 * Fills the eleven view fields of a TopicDetailAdapter.ViewHolder2, the reply row holder, from its
 * layout and clears them again. bind finds each view by resource id, type-checks it, and stores it
 * on the holder; unbind nulls the same fields. ButterKnife runs bind from ButterKnife.bind(this,
 * view) in the holder's constructor.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class TopicDetailAdapter$ViewHolder2$$ViewBinder<T extends TopicDetailAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
    /**
     * All eleven views are required: a missing id makes findRequiredView fail with the quoted
     * field description instead of leaving the field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.reply_avatar, "field 'replyAvatar'");
        view = (android.widget.ImageView) finder.castView(view, R.id.reply_avatar, "field 'replyAvatar'");
        target.replyAvatar = (android.widget.ImageView) view;

        // user_name, title_view and topicDetail_hflv_replies are also looked up by the header
        // row's binder, so both row layouts must keep these ids.
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        view = (android.widget.TextView) finder.castView(view, R.id.user_name, "field 'userName'");
        target.userName = (android.widget.TextView) view;

        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        view = (android.widget.LinearLayout) finder.castView(view, R.id.title_view, "field 'titleView'");
        target.titleView = (android.widget.LinearLayout) view;

        view = finder.findRequiredView(source, R.id.reply_content, "field 'replyContent'");
        view = (android.widget.TextView) finder.castView(view, R.id.reply_content, "field 'replyContent'");
        target.replyContent = (android.widget.TextView) view;

        view = finder.findRequiredView(source, R.id.topicDetail_hflv_replies, "field 'topicDetailHflvReplies'");
        view = (com.brariLin.BBTing.components.HeightFixedListView) finder.castView(view, R.id.topicDetail_hflv_replies, "field 'topicDetailHflvReplies'");
        target.topicDetailHflvReplies = (com.brariLin.BBTing.components.HeightFixedListView) view;

        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        view = (android.widget.TextView) finder.castView(view, R.id.time, "field 'time'");
        target.time = (android.widget.TextView) view;

        view = finder.findRequiredView(source, R.id.reply_btn, "field 'replyBtn'");
        view = (android.widget.TextView) finder.castView(view, R.id.reply_btn, "field 'replyBtn'");
        target.replyBtn = (android.widget.TextView) view;

        view = finder.findRequiredView(source, R.id.reply_image_list, "field 'replyImageList'");
        // The reply image grid is a project view class, and the layout must declare it with that
        // class or a subclass for castView to accept it.
        view = (com.brariLin.BBTing.components.HeightFixedGridView) finder.castView(view, R.id.reply_image_list, "field 'replyImageList'");
        target.replyImageList = (com.brariLin.BBTing.components.HeightFixedGridView) view;

        view = finder.findRequiredView(source, R.id.more_reply, "field 'moreReply'");
        view = (android.widget.TextView) finder.castView(view, R.id.more_reply, "field 'moreReply'");
        target.moreReply = (android.widget.TextView) view;

        // replyDivider is declared as a plain View, so there is no castView check and any view
        // type in the layout is accepted.
        view = finder.findRequiredView(source, R.id.reply_divider, "field 'replyDivider'");
        target.replyDivider = (android.view.View) view;

        view = finder.findRequiredView(source, R.id.is_author, "field 'isAuthor'");
        view = (android.widget.ImageView) finder.castView(view, R.id.is_author, "field 'isAuthor'");
        target.isAuthor = (android.widget.ImageView) view;
    }

    /**
     * Nulls every field that bind assigned, so the holder no longer references the reply row's
     * views.
     */
    @Override
    public void unbind(final T target) {
        target.replyAvatar = null;

        target.userName = null;

        target.titleView = null;

        target.replyContent = null;

        target.topicDetailHflvReplies = null;

        target.time = null;

        target.replyBtn = null;

        target.replyImageList = null;

        target.moreReply = null;

        target.replyDivider = null;

        target.isAuthor = null;
    }
}
