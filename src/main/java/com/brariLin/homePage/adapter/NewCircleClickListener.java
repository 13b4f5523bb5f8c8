/*
 * Opens NewCircleActivity from the adapter's activity on tap, with no extras; it shares
 * HomePageAdapter's package because it reads that adapter's package-private activity field.
 */
package com.brariLin.homePage.adapter;

import android.content.Intent;
import android.view.View;

import com.brariLin.homePage.NewCircleActivity;

class NewCircleClickListener implements View.OnClickListener {

    final HomePageAdapter adapter;

    NewCircleClickListener(HomePageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, NewCircleActivity.class);
        adapter.activity.startActivity(intent);
    }
}
