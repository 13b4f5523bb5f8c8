/*
 * Binds five fields of MyFavoriteActivity and wires the two tab buttons to its onClick. bind first
 * fills the text, underline and pager fields, then attaches a click listener to topic_btn and to
 * article_btn that both call target.onClick. unbind nulls the five fields but leaves the click
 * listeners on the views.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class MyFavoriteActivity$$ViewBinder<T extends MyFavoriteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.topic_btn_text, "field 'topicBtnText'");
        target.topicBtnText = finder.castView(view, R.id.topic_btn_text, "field 'topicBtnText'");
        view = finder.findRequiredView(source, R.id.topic_btn_view, "field 'topicBtnView'");
        // The underline fields are declared as plain View, so the found view is stored without a
        // cast.
        target.topicBtnView = view;
        view = finder.findRequiredView(source, R.id.article_btn_text, "field 'articleBtnText'");
        target.articleBtnText = finder.castView(view, R.id.article_btn_text, "field 'articleBtnText'");
        view = finder.findRequiredView(source, R.id.article_btn_view, "field 'articleBtnView'");
        target.articleBtnView = view;
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.topic_btn, "method 'onClick'");
        // The debouncing listener drops extra clicks that arrive before the first one has been
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // target is final so this inner listener can capture it; onClick tells the buttons
                // apart by view id.
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.article_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the listeners still hold target until the views are discarded.
        target.topicBtnText = null;
        target.topicBtnView = null;
        target.articleBtnText = null;
        target.articleBtnView = null;
        target.viewPager = null;
    }
}
