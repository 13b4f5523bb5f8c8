/*
 * Starts DiaryListActivity for one Diary, sending its time, category and id in a Bundle. The
 * adapter supplies the activity that starts it.
 */
package com.brariLin.note.doctorFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brariLin.note.Diary;
import com.brariLin.note.DiaryListActivity;

class HomeWaterFallAdapter$6 implements View.OnClickListener {
	final HomeWaterFallAdapter adapter;
	/**
	 * Captured when the listener is created and never reassigned.
	 */
	final Diary diary;

	HomeWaterFallAdapter$6(HomeWaterFallAdapter adapter, Diary diary) {
		this.adapter = adapter;
		this.diary = diary;
	}

	@Override
	public void onClick(View view) {
		// An empty Intent is given its target through setClass after the extras are attached.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("time", this.diary.time);
		bundle.putString("category", this.diary.category);
		bundle.putString("did", this.diary.diaryId);
		intent.putExtras(bundle);
		intent.setClass(this.adapter.activity, DiaryListActivity.class);
		this.adapter.activity.startActivity(intent);
		// Prints the id to standard output after the launch request.
		System.out.println("点击的是：" + this.diary.diaryId);
	}
}
