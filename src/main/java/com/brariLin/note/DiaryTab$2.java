/*
 * Refresh listener: each pull on the ListView starts a new GetHospitalDataTask for the owning
 * DiaryTab, which loads hospitals in the background.
 */
package com.brariLin.note;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiaryTab$2 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final DiaryTab diaryTab;

    DiaryTab$2(DiaryTab diaryTab) {
        this.diaryTab = diaryTab;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        new GetHospitalDataTask(diaryTab).execute();
    }
}
