/*
 * Binds twelve views of the event detail layout into the matching fields of a
 * MyEventDetailActivity, and clears them again. bind looks up each view by id through the finder
 * on the given source and casts it to its field's type. unbind sets the same twelve fields back to
 * null so the activity no longer holds its views.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

/**
 * T is any MyEventDetailActivity subclass, so the fields it writes must be visible from this
 * package.
 */
public class MyEventDetailActivity$$ViewBinder<T extends MyEventDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each found view is stored in its field before the
        // next lookup.
        View view;
        // findRequiredView fails with an error quoting the given description when the layout has
        // no view with this id, so a missing id stops binding here rather than leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        // castView converts the found view to the field's declared type, here ImageView, and
        // reports the same field description if the view has another type.
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.send_name, "field 'sendName'");
        target.sendName = finder.castView(view, R.id.send_name, "field 'sendName'");
        view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
        target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
        // The id and field name differ in case and underscores; the description string only names
        // the field for error messages.
        view = finder.findRequiredView(source, R.id.userApplyFor_rl_ReplyContent, "field 'userApplyForRlReplyContent'");
        target.userApplyForRlReplyContent = finder.castView(view, R.id.userApplyFor_rl_ReplyContent, "field 'userApplyForRlReplyContent'");
        view = finder.findRequiredView(source, R.id.iv_content, "field 'ivContent'");
        target.ivContent = finder.castView(view, R.id.iv_content, "field 'ivContent'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
        target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
        view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
        target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tv_baby_birth, "field 'tvBabyBirth'");
        target.tvBabyBirth = finder.castView(view, R.id.tv_baby_birth, "field 'tvBabyBirth'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order bind filled them; after this any method touching
        // these views would hit a null.
        target.ivAvatar = null;
        target.sendName = null;
        target.tvReply = null;
        target.userApplyForRlReplyContent = null;
        target.ivContent = null;
        target.tvName = null;
        target.tvGender = null;
        target.tvAge = null;
        target.tvPhone = null;
        target.tvCity = null;
        target.tvAddress = null;
        target.tvBabyBirth = null;
    }
}
