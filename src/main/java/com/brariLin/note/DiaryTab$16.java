/*
 * Refresh listener for the multi-column list: each pull starts a new GetDiaryDataTask for the
 * owning DiaryTab.
 */
package com.brariLin.note;

import com.huewu.pla.lib.MultiColumnPullToRefreshListView;

class DiaryTab$16 implements MultiColumnPullToRefreshListView.OnRefreshListener {
    final DiaryTab diaryTab;

    DiaryTab$16(DiaryTab diaryTab) {
        this.diaryTab = diaryTab;
    }

    public void onRefresh() {
        new GetDiaryDataTask(diaryTab).execute();
    }
}
