/*
 * Single no-argument callback, onRefresh, for a refresh event on the list.
 */
package com.brariLin.common.xListView;

public interface IXListViewRefreshListener {
    public void onRefresh();
}
