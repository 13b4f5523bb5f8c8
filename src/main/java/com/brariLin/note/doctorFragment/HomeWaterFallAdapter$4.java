/*
 * Opens DiaryListActivity for the diary that was captured when this listener was built. It passes
 * that diary's time, category and id as extras.
 */
package com.brariLin.note.doctorFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brariLin.note.Diary;
import com.brariLin.note.DiaryListActivity;

class HomeWaterFallAdapter$4 implements View.OnClickListener {
	final HomeWaterFallAdapter adapter;
	/**
	 * Bound at construction, so a click always refers to this diary, not to whatever the row shows
	 * later.
	 */
	final Diary diary;

	HomeWaterFallAdapter$4(HomeWaterFallAdapter adapter, Diary diary) {
		this.adapter = adapter;
		this.diary = diary;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("time", this.diary.time);
		bundle.putString("category", this.diary.category);
		// The id goes under the key "did"; the other two keys match their field names.
		bundle.putString("did", this.diary.diaryId);
		intent.putExtras(bundle);
		// The adapter's activity serves both as the Intent's source context and as the component
		// that starts it.
		intent.setClass(this.adapter.activity, DiaryListActivity.class);
		this.adapter.activity.startActivity(intent);
		System.out.println("点击的是：" + this.diary.diaryId);
	}
}
