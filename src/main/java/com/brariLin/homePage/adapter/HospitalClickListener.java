/*
 * Opens HospitalActivity from the adapter's activity on tap, with no extras; it shares
 * HomePageAdapter's package because it reads that adapter's package-private activity field.
 */
package com.brariLin.homePage.adapter;

import android.content.Intent;
import android.view.View;

import com.brariLin.homePage.HospitalActivity;

class HospitalClickListener implements View.OnClickListener {

    final HomePageAdapter adapter;

    HospitalClickListener(HomePageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, HospitalActivity.class);
        adapter.activity.startActivity(intent);
    }
}
