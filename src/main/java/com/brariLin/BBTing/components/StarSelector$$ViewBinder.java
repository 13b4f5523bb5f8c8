/*
 * Connects the five star ImageViews declared in a StarSelector's layout to its star1 to star5
 * fields and sends a click on any of them to the same target.onClick method. bind runs once for
 * each star in order, and each star takes the same three steps: look up the view by id, cast it
 * into the field, attach the click listener. unbind only nulls the fields and leaves the listeners
 * in place.
 */
package com.brariLin.BBTing.components;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;
import android.widget.ImageView;

import com.brariLin.BBTing.R;

public class StarSelector$$ViewBinder<T extends StarSelector> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the source, and the quoted text names
        // the field and method that need it in that error.
        view = finder.findRequiredView(source, R.id.star1, "field 'star1' and method 'onClick'");
        target.star1 = finder.castView(view, R.id.star1, "field 'star1'");
        // The debouncing listener drops repeat taps until the previous click has been handled, so
        // a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.star2, "field 'star2' and method 'onClick'");
        target.star2 = finder.castView(view, R.id.star2, "field 'star2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.star3, "field 'star3' and method 'onClick'");
        target.star3 = finder.castView(view, R.id.star3, "field 'star3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.star4, "field 'star4' and method 'onClick'");
        target.star4 = finder.castView(view, R.id.star4, "field 'star4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.star5, "field 'star5' and method 'onClick'");
        target.star5 = finder.castView(view, R.id.star5, "field 'star5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the references so the target no longer holds its child views.
     */
    @Override public void unbind(T target) {
        target.star1 = null;
        target.star2 = null;
        target.star3 = null;
        target.star4 = null;
        target.star5 = null;
    }
}
