/*
 * Connects ArticleDetailActivity's two view fields to views found in the source by resource ID,
 * and routes clicks on the collect button to the activity's onClick. bind must run before either
 * field is read, and unbind sets both fields back to null. Clicks pass through a
 * DebouncingOnClickListener subclass whose doClick forwards to the activity.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

import com.brariLin.BBTing.R;

public class ArticleDetailActivity$$ViewBinder<T extends ArticleDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    public ArticleDetailActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.articleContentList = finder.castView(finder.findRequiredView(source, R.id.article_content_list, "field 'articleContentList'"), R.id.article_content_list, "field 'articleContentList'");
        // One lookup serves both the field and the listener. The description names the field and
        // the method so that findRequiredView can report both if the view is missing.
        View view = finder.findRequiredView(source, R.id.collect_btn, "field 'collectBtn' and method 'onClick'");
        target.collectBtn = finder.castView(view, R.id.collect_btn, "field 'collectBtn'");
        view.setOnClickListener(new CollectClickListener(this, target));
    }

    public void unbind(T target) {
        target.articleContentList = null;
        target.collectBtn = null;
    }

    /**
     * doClick forwards to target.onClick with whatever view it receives; the binder reference is
     * only stored.
     */
    static class CollectClickListener extends DebouncingOnClickListener {
      final ArticleDetailActivity$$ViewBinder binder;
      final ArticleDetailActivity target;

      CollectClickListener(ArticleDetailActivity$$ViewBinder binder, ArticleDetailActivity target) {
        this.binder = binder;
        this.target = target;
      }

      public void doClick(View view) {
        target.onClick(view);
      }
    }
}
