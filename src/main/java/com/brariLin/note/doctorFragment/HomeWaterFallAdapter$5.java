/*
 * Row click handler: builds an Intent to DiaryListActivity whose bundle carries the captured
 * diary's time, category and diaryId, then starts it from the adapter's activity.
 */
package com.brariLin.note.doctorFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brariLin.note.Diary;
import com.brariLin.note.DiaryListActivity;

class HomeWaterFallAdapter$5 implements View.OnClickListener {
    final HomeWaterFallAdapter adapter;
    /**
     * The diary is fixed per listener instance, so each row needs its own listener.
     */
    final Diary diary;

    HomeWaterFallAdapter$5(HomeWaterFallAdapter adapter, Diary diary) {
        this.adapter = adapter;
        this.diary = diary;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("time", this.diary.time);
        bundle.putString("category", this.diary.category);
        // The receiving screen reads the id under the key "did".
        bundle.putString("did", this.diary.diaryId);
        intent.putExtras(bundle);
        intent.setClass(this.adapter.activity, DiaryListActivity.class);
        this.adapter.activity.startActivity(intent);
        // Console trace of the clicked diary's id.
        System.out.println("点击的是：" + this.diary.diaryId);
    }
}
