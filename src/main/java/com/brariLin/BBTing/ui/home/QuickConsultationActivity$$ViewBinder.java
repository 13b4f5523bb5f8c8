/*
 * Binds the consultation screen: bind stores the content EditText and the switch TextView in the
 * target's fields and forwards debounced commit-button clicks to the target's onClick, while
 * unbind nulls both fields.
 */
package com.brariLin.BBTing.ui.home;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brariLin.BBTing.R;

@SuppressWarnings(value={"deprecation","unchecked"})
public class QuickConsultationActivity$$ViewBinder<T extends QuickConsultationActivity>
  implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder,
                   final T target, Object source) {
    View view;
    view=(View)finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent=(EditText)finder.castView(view, R.id.et_content, "field 'etContent'");

    view=(View)finder.findRequiredView(source, R.id.switch_btn, "field 'switchBtn'");
    target.switchBtn=(TextView)finder.castView(view, R.id.switch_btn, "field 'switchBtn'");

    view=(View)finder.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
		// The commit button gets only this listener; switchBtn's own click listener is set
		// separately in the activity's onCreateExecute.
		view.setOnClickListener(new DebouncingOnClickListener(){
      public void doClick(android.view.View p0){
        target.onClick(p0);
      }
    });
  }

  // The commit button has no field, so only the two bound fields are cleared.
  public void unbind(T target) {
    target.etContent=null;
    target.switchBtn = null;
  }
  }
