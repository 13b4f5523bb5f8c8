/*
 * Click handler that builds a FocusTopic from the values of CircleAdapter._access$1900 and
 * _access$2000 plus the static CircleAdapter.focusFlag, then runs doFocus on the clicked view,
 * which must be a TextView.
 */
package com.brariLin.NewCircle;

import android.view.View;
import android.widget.TextView;

import com.brariLin.netUtil.FocusTopic;

class CircleAdapter$1 implements View.OnClickListener {
    final CircleAdapter adapter;

    CircleAdapter$1(CircleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        FocusTopic focusTopic = new FocusTopic(CircleAdapter._access$1900(this.adapter), CircleAdapter._access$2000(this.adapter), CircleAdapter.focusFlag);
        focusTopic.doFocus((TextView) v);
    }
}
