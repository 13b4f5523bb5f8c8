/*
 * Click handler that moves the live CircleActivity, reached through its static instance, from
 * question mode to user mode: only when flag is 0 does it set 1 and load users.
 */
package com.brariLin.NewCircle;

import android.view.View;

import com.brariLin.NewCircle.adapter.CircleAdapter;

class CircleAdapter$2 implements View.OnClickListener {
    final CircleAdapter adapter;

    CircleAdapter$2(CircleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (CircleActivity.instance.flag) {
            default:
                break;
            case 0:
                CircleActivity.instance.flag = 1;
                CircleActivity.instance.setListContent(1);
                break;
        }

    }
}
