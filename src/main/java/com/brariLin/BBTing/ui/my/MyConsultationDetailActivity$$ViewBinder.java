/*
 * Generated binder for a MyConsultationDetailActivity. It finds the question, author, expert,
 * answer, consult-button, answer-container and notice views and assigns each to its field. The
 * consult button also gets a listener that forwards clicks to the activity's onClick. unbind sets
 * all nine fields back to null.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class MyConsultationDetailActivity$$ViewBinder<T extends com.brariLin.BBTing.ui.my.MyConsultationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.author_name, "field 'authorName'");
    target.authorName = finder.castView(view, R.id.author_name, "field 'authorName'");
    view = finder.findRequiredView(source, R.id.author_info, "field 'authorInfo'");
    target.authorInfo = finder.castView(view, R.id.author_info, "field 'authorInfo'");
    view = finder.findRequiredView(source, R.id.expert_avatar, "field 'expertAvatar'");
    target.expertAvatar = finder.castView(view, R.id.expert_avatar, "field 'expertAvatar'");
    view = finder.findRequiredView(source, R.id.expert_name, "field 'expertName'");
    target.expertName = finder.castView(view, R.id.expert_name, "field 'expertName'");
    view = finder.findRequiredView(source, R.id.answer_content, "field 'answerContent'");
    target.answerContent = finder.castView(view, R.id.answer_content, "field 'answerContent'");
    // The description names both the field and the click method, so an error for a missing view
    // points to both uses of it.
    view = finder.findRequiredView(source, R.id.consultation_btn, "field 'consultationBtn' and method 'onClick'");
    target.consultationBtn = finder.castView(view, R.id.consultation_btn, "field 'consultationBtn'");
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession
    // before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    // answerView is a plain View, so it is assigned without a cast.
    target.answerView = finder.findRequiredView(source, R.id.answer_view, "field 'answerView'");
    view = finder.findRequiredView(source, R.id.notice, "field 'notice'");
    target.notice = finder.castView(view, R.id.notice, "field 'notice'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.authorName = null;
    target.authorInfo = null;
    target.expertAvatar = null;
    target.expertName = null;
    target.answerContent = null;
    target.consultationBtn = null;
    target.answerView = null;
    target.notice = null;
  }
}
