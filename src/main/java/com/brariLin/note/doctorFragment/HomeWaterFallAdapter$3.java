/*
 * Click listener for a waterfall image that writes an info log entry under tag "TAG" and does
 * nothing else.
 */
package com.brariLin.note.doctorFragment;

import android.util.Log;
import android.view.View;

class HomeWaterFallAdapter$3 implements View.OnClickListener {
	final HomeWaterFallAdapter adapter;

	HomeWaterFallAdapter$3(HomeWaterFallAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		Log.i("TAG", "image click");
	}
}
