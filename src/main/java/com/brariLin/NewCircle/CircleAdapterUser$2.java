/*
 * Click handler that moves the live CircleActivity back from user mode to question mode: only when
 * flag is 1 does it set 0 and call setListContent(0), which rebuilds the question list from its
 * first page.
 */
package com.brariLin.NewCircle;

import android.view.View;

import com.brariLin.NewCircle.adapter.CircleAdapterUser;

class CircleAdapterUser$2 implements View.OnClickListener {
    final CircleAdapterUser adapter;

    CircleAdapterUser$2(CircleAdapterUser adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (CircleActivity.instance.flag) {
            default:
                break;
            case 1:
                CircleActivity.instance.flag = 0;
                CircleActivity.instance.setListContent(0);
                break;
        }
    }
}
