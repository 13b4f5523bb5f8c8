/*
 * Fills the eleven view fields of a TopicDetailAdapter.ViewHolder from a row layout and clears
 * them again. bind looks up each view by resource id, checks its type, and stores it on the
 * holder. unbind sets the same eleven fields back to null. ButterKnife runs bind when the holder's
 * constructor calls ButterKnife.bind(this, view).
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

/**
 * The bound on T lets this binder serve any subclass of ViewHolder, since it only writes fields
 * declared on ViewHolder.
 */
public class TopicDetailAdapter$ViewHolder$$ViewBinder<T extends TopicDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: findRequiredView fails with the quoted field description when the
     * id is absent from the row. A layout change that drops one of these ids therefore stops
     * binding, rather than leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each result is stored on the target before the
        // next lookup overwrites it.
        View view;

        view = finder.findRequiredView(source, R.id.ad_img, "field 'adImg'");
        // castView checks the found view against the field's type and reports a mismatch with the
        // same description, before the plain cast stores it.
        view = (android.widget.ImageView) finder.castView(view, R.id.ad_img, "field 'adImg'");
        target.adImg = (android.widget.ImageView) view;

        view = finder.findRequiredView(source, R.id.topic_title, "field 'topicTitle'");
        view = (android.widget.TextView) finder.castView(view, R.id.topic_title, "field 'topicTitle'");
        target.topicTitle = (android.widget.TextView) view;

        view = finder.findRequiredView(source, R.id.page_view, "field 'pageView'");
        view = (android.widget.TextView) finder.castView(view, R.id.page_view, "field 'pageView'");
        target.pageView = (android.widget.TextView) view;

        view = finder.findRequiredView(source, R.id.comment_no, "field 'commentNo'");
        view = (android.widget.TextView) finder.castView(view, R.id.comment_no, "field 'commentNo'");
        target.commentNo = (android.widget.TextView) view;

        view = finder.findRequiredView(source, R.id.sum_layout, "field 'sumLayout'");
        view = (android.widget.LinearLayout) finder.castView(view, R.id.sum_layout, "field 'sumLayout'");
        target.sumLayout = (android.widget.LinearLayout) view;

        view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
        view = (android.widget.ImageView) finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
        target.userAvatar = (android.widget.ImageView) view;

        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        view = (android.widget.TextView) finder.castView(view, R.id.user_name, "field 'userName'");
        target.userName = (android.widget.TextView) view;

        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        view = (android.widget.LinearLayout) finder.castView(view, R.id.title_view, "field 'titleView'");
        target.titleView = (android.widget.LinearLayout) view;

        view = finder.findRequiredView(source, R.id.user_info, "field 'userInfo'");
        view = (android.widget.TextView) finder.castView(view, R.id.user_info, "field 'userInfo'");
        target.userInfo = (android.widget.TextView) view;

        view = finder.findRequiredView(source, R.id.topic_content, "field 'topicContent'");
        view = (android.widget.TextView) finder.castView(view, R.id.topic_content, "field 'topicContent'");
        target.topicContent = (android.widget.TextView) view;

        view = finder.findRequiredView(source, R.id.topicDetail_hflv_replies, "field 'topicDetailHflvReplies'");
        // The reply list is a project view class, so the layout must declare this id with that
        // class or a subclass for the cast to succeed.
        view = (com.brariLin.BBTing.components.HeightFixedListView) finder.castView(view, R.id.topicDetail_hflv_replies, "field 'topicDetailHflvReplies'");
        target.topicDetailHflvReplies = (com.brariLin.BBTing.components.HeightFixedListView) view;
    }

    /**
     * Clears exactly the fields bind set, in the same order, so the holder stops referencing the
     * row's views; the source object is not touched.
     */
    @Override
    public void unbind(final T target) {
        target.adImg = null;

        target.topicTitle = null;

        target.pageView = null;

        target.commentNo = null;

        target.sumLayout = null;

        target.userAvatar = null;

        target.userName = null;

        target.titleView = null;

        target.userInfo = null;

        target.topicContent = null;

        target.topicDetailHflvReplies = null;
    }
}
