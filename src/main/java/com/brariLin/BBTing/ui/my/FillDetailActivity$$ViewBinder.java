/*
 * Binds FillDetailActivity's annotated views from a source object into the activity's fields and
 * routes clicks on four views to the single target.onClick method. bind must run before any of
 * those fields are used. unbind later clears the fields it set.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class FillDetailActivity$$ViewBinder<T extends FillDetailActivity> implements ButterKnife.ViewBinder<T> {
    public FillDetailActivity$$ViewBinder() {
    }

    /**
     * findRequiredView uses the quoted description only to build its error when an id is not found
     * in source, so a layout without any of these six ids fails here rather than leaving a field
     * null.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.avatarImg = finder.castView(finder.findRequiredView(source, R.id.avatar_img, "field \'avatarImg\'"), R.id.avatar_img, "field \'avatarImg\'");
        target.nickNameEt = finder.castView(finder.findRequiredView(source, R.id.nick_name_et, "field \'nickNameEt\'"), R.id.nick_name_et, "field \'nickNameEt\'");
        // retry is both a bound field and a click target, so the view is looked up once and kept
        // in a local for both the cast and the listener.
        View retryView = finder.findRequiredView(source, R.id.retry, "field \'retry\' and method \'onClick\'");
        target.retry = finder.castView(retryView, R.id.retry, "field \'retry\'");
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            // ButterKnife's debouncing listener drops a click that arrives too soon after a
            // previous one. All four listeners simply forward to target.onClick, which tells the
            // views apart by id.
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.loading = finder.castView(finder.findRequiredView(source, R.id.loading, "field \'loading\'"), R.id.loading, "field \'loading\'");
        // select_sex fills the field named sexTv, so the field name and the id differ here.
        View view = finder.findRequiredView(source, R.id.select_sex, "field \'sexTv\' and method \'onClick\'");
        target.sexTv = finder.castView(view, R.id.select_sex, "field \'sexTv\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        ((View)finder.findRequiredView(source, R.id.select_avatar, "method \'onClick\'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        ((View)finder.findRequiredView(source, R.id.next_btn, "method \'onClick\'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Only the five fields are set to null. The click listeners attached in bind stay on their
     * views.
     */
    public void unbind(T target) {
        target.avatarImg = null;
        target.nickNameEt = null;
        target.retry = null;
        target.loading = null;
        target.sexTv = null;
    }
}
