package com.brariLin.BBTing.ui.circle;

import a.h;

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
public class ReplyDetailActivity$$ViewBinder<T extends ReplyDetailActivity> implements h.d_2<T> {
    @Override
    public void bind(h.b_2 finder, final T target, Object source) {
        // Each cast must match the view type declared in the layout, or binding throws
        // ClassCastException.
        View view;
        view = (View) finder.a(source, R.id.reply_avatar, "field 'replyAvatar'");
        target.replyAvatar = (ImageView) finder.a(view, R.id.reply_avatar, "field 'replyAvatar'");

        view = (View) finder.a(source, R.id.user_name, "field 'userName'");
        target.userName = (TextView) finder.a(view, R.id.user_name, "field 'userName'");

        view = (View) finder.a(source, R.id.is_author, "field 'isAuthor'");
        target.isAuthor = (ImageView) finder.a(view, R.id.is_author, "field 'isAuthor'");

        view = (View) finder.a(source, R.id.title_view, "field 'titleView'");
        target.titleView = (LinearLayout) finder.a(view, R.id.title_view, "field 'titleView'");

        view = (View) finder.a(source, R.id.reply_content, "field 'replyContent'");
        target.replyContent = (TextView) finder.a(view, R.id.reply_content, "field 'replyContent'");

        view = (View) finder.a(source, R.id.image1, "field 'image1'");
        target.image1 = (ImageView) finder.a(view, R.id.image1, "field 'image1'");

        view = (View) finder.a(source, R.id.image2, "field 'image2'");
        target.image2 = (ImageView) finder.a(view, R.id.image2, "field 'image2'");

        view = (View) finder.a(source, R.id.image3, "field 'image3'");
        target.image3 = (ImageView) finder.a(view, R.id.image3, "field 'image3'");

        view = (View) finder.a(source, R.id.reply_image_list, "field 'replyImageList'");
        target.replyImageList = (HeightFixedGridView) finder.a(view, R.id.reply_image_list, "field 'replyImageList'");

        view = (View) finder.a(source, R.id.time, "field 'time'");
        target.time = (TextView) finder.a(view, R.id.time, "field 'time'");

        view = (View) finder.a(source, R.id.reply_btn, "field 'replyBtn'");
        target.replyBtn = (TextView) finder.a(view, R.id.reply_btn, "field 'replyBtn'");

        view = (View) finder.a(source, R.id.topicDetail_hflv_replies, "field 'topicDetailHflvReplies'");
        target.topicDetailHflvReplies = (HeightFixedListView) finder.a(view, R.id.topicDetail_hflv_replies, "field 'topicDetailHflvReplies'");

        view = (View) finder.a(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = (PullToRefreshScrollView) finder.a(view, R.id.lv_content, "field 'lvContent'");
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
