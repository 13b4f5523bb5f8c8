/*
 * Opens the circle detail screen for one question: the id given at construction goes into the
 * intent extras under "qid", and the adapter's activity starts CircleDetailsActivity with it.
 */
package com.brariLin.homePage.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brariLin.NewCircle.CircleDetailsActivity;

class CircleDetailClickListener implements View.OnClickListener {

    final HomePageAdapter adapter;
    final String id;

    CircleDetailClickListener(HomePageAdapter adapter, String id) {
        this.adapter = adapter;
        this.id = id;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putString("qid", id);
        intent.putExtras(b);
        intent.setClass(adapter.activity, CircleDetailsActivity.class);
        adapter.activity.startActivity(intent);
    }
}
