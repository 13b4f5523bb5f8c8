/*
 * Connects DiscoveryFragment to its layout. bind looks up each view id in source, stores six of
 * the views in the fragment's fields, and gives eight of them a click listener that forwards to
 * the fragment's onClick. unbind clears only those six stored fields and leaves the listeners
 * attached to the views.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

import com.brariLin.BBTing.R;

// Looked up by class name at bind time, so the name must stay as is.
public class DiscoveryFragment$$ViewBinder<T extends com.brariLin.BBTing.ui.discovery.DiscoveryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field and method if the id is not in
    // the layout, so every id listed here must exist in the inflated view.
    View view = finder.findRequiredView(source, R.id.banner_article1, "field 'bannerArticle1' and method 'onClick'");
    // castView checks the view against the field's declared type, ImageView here, and reports a
    // mismatch using the quoted field name.
    target.bannerArticle1 = finder.castView(view, R.id.banner_article1, "field 'bannerArticle1'");
    // ButterKnife's debouncing listener shares one enabled flag across all its instances, so a
    // burst of taps on any of these views reaches onClick once until the flag resets on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The single view variable is reused for each lookup, so each listener must be attached before
    // the next findRequiredView call.
    view = finder.findRequiredView(source, R.id.banner_article2, "field 'bannerArticle2' and method 'onClick'");
    target.bannerArticle2 = finder.castView(view, R.id.banner_article2, "field 'bannerArticle2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.article_with_title1, "field 'articleWithTitle1' and method 'onClick'");
    target.articleWithTitle1 = finder.castView(view, R.id.article_with_title1, "field 'articleWithTitle1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.article_with_title2, "field 'articleWithTitle2' and method 'onClick'");
    target.articleWithTitle2 = finder.castView(view, R.id.article_with_title2, "field 'articleWithTitle2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.article_with_title3, "field 'articleWithTitle3' and method 'onClick'");
    target.articleWithTitle3 = finder.castView(view, R.id.article_with_title3, "field 'articleWithTitle3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The topic list gets no click listener here, because its row clicks are set in the fragment
    // with setOnItemClickListener.
    view = finder.findRequiredView(source, R.id.topic_list, "field 'topicList'");
    target.topicList = finder.castView(view, R.id.topic_list, "field 'topicList'");
    // The three buttons are looked up only to attach listeners and are not stored in any field.
    view = finder.findRequiredView(source, R.id.consultation_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expert_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.school_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind nulls only the stored fields; the fragment's success callback checks one of them to
   * tell that the views are gone.
   */
  @Override
  public void unbind(T target) {
    target.bannerArticle1 = null;
    target.bannerArticle2 = null;
    target.articleWithTitle1 = null;
    target.articleWithTitle2 = null;
    target.articleWithTitle3 = null;
    target.topicList = null;
  }
}
