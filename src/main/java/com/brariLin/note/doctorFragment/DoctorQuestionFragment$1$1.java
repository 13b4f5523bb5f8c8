package com.brariLin.note.doctorFragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Both pull directions start a type 0 request, which sends the last question id and then advances
 * it.
 */
class DoctorQuestionFragment$1$1 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DoctorQuestionFragment$1 parent;

    DoctorQuestionFragment$1$1(DoctorQuestionFragment$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        new GetCircleDataTask(0, parent.fragment).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        new GetCircleDataTask(0, parent.fragment).execute();
    }
}
