package com.brariLin.common.xListView;

import android.view.View;

/**
 * Receives scroll notifications from the list while it is moving.
 */
public interface IXScrollListener {
    /**
     * Notifies that scrolling is happening.
     */
    public void onXScrolling(View view);
}
