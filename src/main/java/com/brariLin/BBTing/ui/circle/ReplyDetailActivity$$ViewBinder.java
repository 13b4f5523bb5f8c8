/*
 * Looks up each of the reply screen's thirteen annotated view fields by its layout id and assigns
 * it cast to the field's declared type. unbind sets the same thirteen fields back to null. Every
 * lookup uses findRequiredView, so a layout missing any of these ids stops binding with an error
 * whose message names the field, instead of leaving a null field to fail later.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class ReplyDetailActivity$$ViewBinder<T extends ReplyDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.reply_avatar, "field 'replyAvatar'");
        // castView converts the found view to the field's declared type, so a view of another type
        // in the layout fails at this line.
        target.replyAvatar = finder.castView(view, R.id.reply_avatar, "field 'replyAvatar'");

        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");

        view = finder.findRequiredView(source, R.id.is_author, "field 'isAuthor'");
        target.isAuthor = finder.castView(view, R.id.is_author, "field 'isAuthor'");

        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");

        view = finder.findRequiredView(source, R.id.reply_content, "field 'replyContent'");
        target.replyContent = finder.castView(view, R.id.reply_content, "field 'replyContent'");

        view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
        target.image1 = finder.castView(view, R.id.image1, "field 'image1'");

        view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
        target.image2 = finder.castView(view, R.id.image2, "field 'image2'");

        view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
        target.image3 = finder.castView(view, R.id.image3, "field 'image3'");

        view = finder.findRequiredView(source, R.id.reply_image_list, "field 'replyImageList'");
        target.replyImageList = finder.castView(view, R.id.reply_image_list, "field 'replyImageList'");

        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");

        view = finder.findRequiredView(source, R.id.reply_btn, "field 'replyBtn'");
        target.replyBtn = finder.castView(view, R.id.reply_btn, "field 'replyBtn'");

        // The id uses a different naming style from the field, topicDetail_hflv_replies against
        // topicDetailHflvReplies; the message string names the field so errors point to it.
        view = finder.findRequiredView(source, R.id.topicDetail_hflv_replies, "field 'topicDetailHflvReplies'");
        target.topicDetailHflvReplies = finder.castView(view, R.id.topicDetail_hflv_replies, "field 'topicDetailHflvReplies'");

        // lvContent is bound last, and the activity registers its refresh listener on it only
        // after bind returns.
        view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    }

    @Override
    public void unbind(T target) {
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
