package com.brariLin.BBTing.ui.circle;

import a.a.d_2;
import a.h;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;

/**
 * Connects TopicDetailActivity's annotated fields and click handlers to views looked up from
 * source.
 */
public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity>
    implements h.d_2<T> {
  @Override public void bind(h.b_2 finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = (PullToRefreshListView) finder.a(view, R.id.lv_content, "field 'lvContent'");
    view = (View) finder.a(source, R.id.page_sum, "field 'pageSum'");
    target.pageSum = (TextView) finder.a(view, R.id.page_sum, "field 'pageSum'");
    view = (View) finder.a(source, R.id.current_page_num, "field 'currentPageNum'");
    target.currentPageNum =
        (TextView) finder.a(view, R.id.current_page_num, "field 'currentPageNum'");
    // collect_btn is both a field and a click target. This lookup feeds the listener below.
    view = (View) finder.a(source, R.id.collect_btn, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = (ImageView) finder.a(view, R.id.collect_btn, "field 'collectBtn'");
    view.setOnClickListener(new d_2() {
      public void doClick(View p0) {
        target.onClick(p0);
      }

    });
    // create_reply has no field. Only its click is routed to onClick.
    view = (View) finder.a(source, R.id.create_reply, "method 'onClick'");
    view.setOnClickListener(new d_2() {
      public void doClick(View p0) {
        target.onClick(p0);
      }

    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.lvContent = null;
    target.pageSum = null;
    target.currentPageNum = null;
    target.collectBtn = null;
  }
}
