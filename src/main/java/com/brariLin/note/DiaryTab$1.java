/*
 * Response handling for pull-to-refresh: each pull on the ListView starts a new GetDoctorDataTask
 * for the owning DiaryTab, which loads doctors in the background.
 */
package com.brariLin.note;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiaryTab$1 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final DiaryTab diaryTab;

    DiaryTab$1(DiaryTab diaryTab) {
        this.diaryTab = diaryTab;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        new GetDoctorDataTask(diaryTab).execute();
    }
}
