/*
 * Click handler for a DiaryTabAdapter item. It opens CircleDetailsActivity from the adapter's
 * activity with no extras and plays a left-push slide.
 */
package com.brariLin.note;

import android.content.Intent;
import android.view.View;

import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.CircleDetailsActivity;

class DiaryTabAdapter$1 implements View.OnClickListener {
  final DiaryTabAdapter adapter;

  DiaryTabAdapter$1(DiaryTabAdapter adapter) {
    this.adapter = adapter;
  }
  
  public void onClick(View v) {
    Intent intent = new Intent();
    intent.setClass(DiaryTabAdapter._access$100(adapter), CircleDetailsActivity.class);
    DiaryTabAdapter._access$100(adapter).startActivity(intent);
    // Must follow startActivity for the animation to apply to this launch.
    DiaryTabAdapter._access$100(adapter).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
