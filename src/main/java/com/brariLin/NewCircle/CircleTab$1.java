/*
 * Refresh listener for a CircleTab list. Pulling down reloads the focus topics through
 * getFocusTopics. Pulling up starts a new GetCircleDataTask that appends the next page of
 * questions.
 */
package com.brariLin.NewCircle;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CircleTab$1
  implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  final CircleTab circleTab;

  CircleTab$1(CircleTab circleTab)
  {
    this.circleTab = circleTab;
  }

  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    circleTab.getFocusTopics();
  }

  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    new CircleTab$GetCircleDataTask(circleTab).execute(new Void[0]);
  }
}
