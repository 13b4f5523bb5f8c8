package com.brariLin.BBTing.ui.discovery;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

class ArticleDetailActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final ArticleDetailActivity$$ViewBinder binder;
  final ArticleDetailActivity target;
  
  ArticleDetailActivity$$ViewBinder$1(ArticleDetailActivity$$ViewBinder binder, ArticleDetailActivity target) {
    this.binder = binder;
    this.target = target;
  }
  
  /**
   * Every click on the bound collect_btn goes to the activity's onClick, which switches on the
   * view id.
   */
  public void doClick(View view) {
    target.onClick(view);
  }
}
