/*
 * Opens DoctorActivity from the adapter's activity when the attached view is tapped; the intent
 * carries no extras, so every tap leads to the same screen.
 */
package com.brariLin.homePage.adapter;

import android.content.Intent;
import android.view.View;

import com.brariLin.homePage.DoctorActivity;

class DoctorClickListener implements View.OnClickListener {

    final HomePageAdapter adapter;

    DoctorClickListener(HomePageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, DoctorActivity.class);
        adapter.activity.startActivity(intent);
    }
}
