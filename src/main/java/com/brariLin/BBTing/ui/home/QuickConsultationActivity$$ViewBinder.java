package com.brariLin.BBTing.ui.home;

import a.a.d_2;
import a.h;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brariLin.BBTing.R;

@SuppressWarnings(value={"deprecation","unchecked"})
public class QuickConsultationActivity$$ViewBinder<T extends QuickConsultationActivity>
  implements h.d_2<T> {

  public void bind(final h.b_2 finder,
                   final T target, Object source) {
    View view;
    view=(View)finder.a(source, R.id.et_content, "field 'etContent'");
    target.etContent=(EditText)finder.a(view, R.id.et_content, "field 'etContent'");

    view=(View)finder.a(source, R.id.switch_btn, "field 'switchBtn'");
    target.switchBtn=(TextView)finder.a(view, R.id.switch_btn, "field 'switchBtn'");

    // commit_btn clicks are routed to target.onClick, whose switch matches R.id.commit_btn.
    view=(View)finder.a(source, R.id.commit_btn, "method 'onClick'");
		((View)view).setOnClickListener(new d_2(){
      public void doClick(android.view.View p0){
        target.onClick(p0);
      }
    });
  }

  // Only the fields are cleared; the listener on commit_btn stays attached.
  public void unbind(T target) {
    target.etContent=null;
    target.switchBtn = null;
  }
  }
