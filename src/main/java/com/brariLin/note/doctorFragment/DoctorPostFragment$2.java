/*
 * Reloads the post list on each pull-to-refresh by starting a diary fetch for the fragment.
 */
package com.brariLin.note.doctorFragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DoctorPostFragment$2 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final DoctorPostFragment fragment;

    DoctorPostFragment$2(DoctorPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A new task is made each time, since an AsyncTask instance can be executed only once.
        new GetDiaryDataTask(fragment).execute();
    }
}
