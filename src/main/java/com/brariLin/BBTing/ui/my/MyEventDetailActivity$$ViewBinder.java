package com.brariLin.BBTing.ui.my;

import butterknife.ButterKnife;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brariLin.BBTing.R;

/**
 * Fills the view fields of MyEventDetailActivity by id and clears them again. Each field set here
 * must match an annotated field in the activity, with the same id and a compatible type.
 */
public class MyEventDetailActivity$$ViewBinder<T extends MyEventDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field is looked up twice with the same id, first from source and then from the
        // returned view. The quoted field name goes along with both lookups.
        view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = (View) finder.findRequiredView(source, R.id.send_name, "field 'sendName'");
        target.sendName = (TextView) finder.castView(view, R.id.send_name, "field 'sendName'");
        view = (View) finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
        target.tvReply = (TextView) finder.castView(view, R.id.tv_reply, "field 'tvReply'");
        view = (View) finder.findRequiredView(source, R.id.userApplyFor_rl_ReplyContent, "field 'userApplyForRlReplyContent'");
        target.userApplyForRlReplyContent = (RelativeLayout) finder.castView(view, R.id.userApplyFor_rl_ReplyContent, "field 'userApplyForRlReplyContent'");
        view = (View) finder.findRequiredView(source, R.id.iv_content, "field 'ivContent'");
        target.ivContent = (ImageView) finder.castView(view, R.id.iv_content, "field 'ivContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
        target.tvGender = (TextView) finder.castView(view, R.id.tv_gender, "field 'tvGender'");
        view = (View) finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
        target.tvAge = (TextView) finder.castView(view, R.id.tv_age, "field 'tvAge'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = (View) finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = (TextView) finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = (View) finder.findRequiredView(source, R.id.tv_baby_birth, "field 'tvBabyBirth'");
        target.tvBabyBirth = (TextView) finder.castView(view, R.id.tv_baby_birth, "field 'tvBabyBirth'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind. A field added to bind needs a matching line here,
        // or its view reference stays on the target after unbinding.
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
