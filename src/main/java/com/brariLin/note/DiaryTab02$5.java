/*
 * Refresh listener for the tab's pull-to-refresh grid. A pull in either direction starts a new
 * GetDiaryDataTask, so both gestures send the same request built from the tab's stored did.
 */
package com.brariLin.note;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiaryTab02$5 implements PullToRefreshBase.OnRefreshListener2<GridView> {
  final DiaryTab02 tab;

  DiaryTab02$5(DiaryTab02 tab) {
    this.tab = tab;
  }
  
  public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
    // Each pull needs a fresh task object, because an AsyncTask instance can be executed only
    // once.
    new DiaryTab02$GetDiaryDataTask(tab).execute(new Void[0]);
  }
  
  public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
    new DiaryTab02$GetDiaryDataTask(tab).execute(new Void[0]);
  }
}
