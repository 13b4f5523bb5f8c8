/*
 * Wires CircleContentFragment's annotated views for ButterKnife. bind looks up each view by id in
 * source and stores it in the target's field. It gives the three top buttons a debounced listener
 * that forwards to target.onClick. unbind nulls every bound field, so code that runs after the
 * view is torn down sees null instead of a stale view.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class CircleContentFragment$$ViewBinder<T extends CircleContentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // inflated layout, so the layout must contain all six ids.
        view = finder.findRequiredView(source, R.id.circle_post_btn, "field 'circlePostBtn' and method 'onClick'");
        target.circlePostBtn = finder.castView(view, R.id.circle_post_btn, "field 'circlePostBtn'");
        // The debouncing wrapper drops rapid repeated taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.circle_essence_btn, "field 'circleEssenceBtn' and method 'onClick'");
        target.circleEssenceBtn = finder.castView(view, R.id.circle_essence_btn, "field 'circleEssenceBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.circle_owner_btn, "field 'circleOwnerBtn' and method 'onClick'");
        target.circleOwnerBtn = finder.castView(view, R.id.circle_owner_btn, "field 'circleOwnerBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lvContent = finder.castView(finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
        target.topBtnList = finder.castView(finder.findRequiredView(source, R.id.top_btn_list, "field 'topBtnList'"), R.id.top_btn_list, "field 'topBtnList'");
        // The divider is kept as a plain View, so no cast is needed.
        target.circleContentDivider = finder.findRequiredView(source, R.id.circle_content_divider, "field 'circleContentDivider'");
    }

    @Override
    public void unbind(T target) {
        // The fragment's HTTP callbacks check lvContent for null, relying on this reset once the
        // view is gone.
        target.circlePostBtn = null;
        target.circleEssenceBtn = null;
        target.circleOwnerBtn = null;
        target.lvContent = null;
        target.topBtnList = null;
        target.circleContentDivider = null;
    }
}
