package com.brariLin.note.doctorFragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull down starts a type 1 request (newer questions, before the first id), a pull up a type 0
 * request (older ones, after the last id).
 */
class DoctorQuestionFragment$1$1 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DoctorQuestionFragment$1 parent;

    DoctorQuestionFragment$1$1(DoctorQuestionFragment$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        new GetCircleDataTask(1, parent.fragment).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        new GetCircleDataTask(0, parent.fragment).execute();
    }
}
