/*
 * Connects the inquiry card detail screen to its layout: bind finds eleven required views by id,
 * casts each to TextView and stores it in the matching target field, then attaches a click handler
 * to the edit button. unbind nulls the same eleven fields; the edit button is held in no field, so
 * there is nothing of it to clear.
 */
package com.brariLin.BBTing.ui.home;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.ButterKnife;

import android.view.View;
import android.widget.TextView;

import com.brariLin.BBTing.R;

@SuppressWarnings(value={"deprecation","unchecked"})
public class InquiryCardDetailActivity$$ViewBinder<T extends InquiryCardDetailActivity>
  implements ButterKnife.ViewBinder<T> {

  // target is final because the anonymous click listener below captures it.
  public void bind(final ButterKnife.Finder finder,
                   final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // and castView fails when the view found is not a TextView.
    view=(View)finder.findRequiredView(source, R.id.q_1_1_btn, "field 'q11Btn'");
    target.q11Btn=(TextView)finder.castView(view, R.id.q_1_1_btn, "field 'q11Btn'");

    view=(View)finder.findRequiredView(source, R.id.q_1_2_btn, "field 'q12Btn'");
    target.q12Btn=(TextView)finder.castView(view, R.id.q_1_2_btn, "field 'q12Btn'");

    view=(View)finder.findRequiredView(source, R.id.q_1_3_btn, "field 'q13Btn'");
    target.q13Btn=(TextView)finder.castView(view, R.id.q_1_3_btn, "field 'q13Btn'");

    view=(View)finder.findRequiredView(source, R.id.q_1_4_btn, "field 'q14Btn'");
    target.q14Btn=(TextView)finder.castView(view, R.id.q_1_4_btn, "field 'q14Btn'");

    view=(View)finder.findRequiredView(source, R.id.q_2_1_btn, "field 'q21Btn'");
    target.q21Btn=(TextView)finder.castView(view, R.id.q_2_1_btn, "field 'q21Btn'");

    view=(View)finder.findRequiredView(source, R.id.q_2_2_btn, "field 'q22Btn'");
    target.q22Btn=(TextView)finder.castView(view, R.id.q_2_2_btn, "field 'q22Btn'");

    view=(View)finder.findRequiredView(source, R.id.q_2_3_btn, "field 'q23Btn'");
    target.q23Btn=(TextView)finder.castView(view, R.id.q_2_3_btn, "field 'q23Btn'");

    view=(View)finder.findRequiredView(source, R.id.q_2_4_btn, "field 'q24Btn'");
    target.q24Btn=(TextView)finder.castView(view, R.id.q_2_4_btn, "field 'q24Btn'");

    view=(View)finder.findRequiredView(source, R.id.q_2_5_btn, "field 'q25Btn'");
    target.q25Btn=(TextView)finder.castView(view, R.id.q_2_5_btn, "field 'q25Btn'");

    view=(View)finder.findRequiredView(source, R.id.q_2_6_btn, "field 'q26Btn'");
    target.q26Btn=(TextView)finder.castView(view, R.id.q_2_6_btn, "field 'q26Btn'");

    view=(View)finder.findRequiredView(source, R.id.q_2_7_btn, "field 'q27Btn'");
    target.q27Btn=(TextView)finder.castView(view, R.id.q_2_7_btn, "field 'q27Btn'");

    // The edit button is looked up only to receive the listener; the description names the method
    // it will call.
    view=(View)finder.findRequiredView(source, R.id.edit_btn, "method 'onClick'");
		// DebouncingOnClickListener drops repeated clicks that arrive before the previous one has
		// been posted, then forwards each accepted click to the activity's onClick.
		view.setOnClickListener(new DebouncingOnClickListener(){
      public void doClick(android.view.View p0){
        target.onClick(p0);
      }
    });
  }

  public void unbind(T target) {
    target.q11Btn=null;
    target.q12Btn=null;
    target.q13Btn=null;
    target.q14Btn=null;
    target.q21Btn=null;
    target.q22Btn=null;
    target.q23Btn=null;
    target.q24Btn=null;
    target.q25Btn=null;
    target.q26Btn=null;
    target.q27Btn = null;
  }
  }
