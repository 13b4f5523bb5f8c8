/*
 * Wires the expert-details screen's views into an ExpertDetailsActivity. bind looks up each
 * required view by id in the source, casts it to the field's type and stores it on the target. For
 * the intro, post and fans buttons it also installs a click listener that forwards the clicked
 * view to target.onClick. unbind clears the same eight fields, so bind must run before any code
 * reads them.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class ExpertDetailsActivity$$ViewBinder<T extends com.brariLin.BBTing.ui.discovery.ExpertDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the three buttons, because each one needs both a field assignment and a
        // listener.
        View view;
        target.avatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
        target.expertName = finder.castView(finder.findRequiredView(source, R.id.expert_name, "field 'expertName'"), R.id.expert_name, "field 'expertName'");
        target.expertLevel = finder.castView(finder.findRequiredView(source, R.id.expert_level, "field 'expertLevel'"), R.id.expert_level, "field 'expertLevel'");
        target.qualifications = finder.castView(finder.findRequiredView(source, R.id.qualifications, "field 'qualifications'"), R.id.qualifications, "field 'qualifications'");
        // The description names both the field and the method, so a missing view reports both uses
        // of this id.
        view = finder.findRequiredView(source, R.id.intro_btn, "field 'introBtn' and method 'onClick'");
        target.introBtn = finder.castView(view, R.id.intro_btn, "field 'introBtn'");
        // DebouncingOnClickListener drops rapid repeated clicks and then calls doClick, which
        // passes the clicked view on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.post_btn, "field 'postBtn' and method 'onClick'");
        target.postBtn = finder.castView(view, R.id.post_btn, "field 'postBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.fans_btn, "field 'fansBtn' and method 'onClick'");
        target.fansBtn = finder.castView(view, R.id.fans_btn, "field 'fansBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind assigned, the same eight, so the activity keeps no view
        // references after unbinding.
        target.avatar = null;
        target.expertName = null;
        target.expertLevel = null;
        target.qualifications = null;
        target.introBtn = null;
        target.postBtn = null;
        target.fansBtn = null;
        target.viewPager = null;
    }
}
