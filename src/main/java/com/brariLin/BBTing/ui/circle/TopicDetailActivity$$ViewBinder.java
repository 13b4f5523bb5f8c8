/*
 * Attaches TopicDetailActivity's layout views to its fields and sends clicks on the collect and
 * create-reply views to its onClick. On unbind it clears those fields again.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;
import android.widget.TextView;

import com.brariLin.BBTing.R;

public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if its id is missing from the source, so every one of these
   * views must exist in the layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.page_sum, "field 'pageSum'");
    target.pageSum = finder.castView(view, R.id.page_sum, "field 'pageSum'");
    view = finder.findRequiredView(source, R.id.current_page_num, "field 'currentPageNum'");
    target.currentPageNum =
        (TextView) finder.castView(view, R.id.current_page_num, "field 'currentPageNum'");
    view = finder.findRequiredView(source, R.id.collect_btn, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = finder.castView(view, R.id.collect_btn, "field 'collectBtn'");
    // The debouncing listener drops repeat clicks that arrive close together, so a double tap does
    // not send two favorite requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }

    });
    view = finder.findRequiredView(source, R.id.create_reply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }

    });
  }

  /**
   * Only views held in fields are cleared here; the create-reply view was only given a listener.
   */
  @Override public void unbind(T target) {
    target.lvContent = null;
    target.pageSum = null;
    target.currentPageNum = null;
    target.collectBtn = null;
  }
}
