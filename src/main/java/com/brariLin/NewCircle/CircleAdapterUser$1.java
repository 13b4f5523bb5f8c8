/*
 * Click handler that builds a FocusTopic from the values of CircleAdapterUser._access$800 and
 * _access$900 plus the static CircleAdapterUser.focusFlag, then runs doFocus on the clicked
 * TextView.
 */
package com.brariLin.NewCircle;

import android.view.View;
import android.widget.TextView;

import com.brariLin.netUtil.FocusTopic;

class CircleAdapterUser$1 implements View.OnClickListener {
    final CircleAdapterUser adapter;

    CircleAdapterUser$1(CircleAdapterUser adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        FocusTopic focusTopic = new FocusTopic(CircleAdapterUser._access$800(this.adapter), CircleAdapterUser._access$900(this.adapter), CircleAdapterUser.focusFlag);
        focusTopic.doFocus((TextView) v);
    }
}
