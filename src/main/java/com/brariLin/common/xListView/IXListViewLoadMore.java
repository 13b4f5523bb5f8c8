package com.brariLin.common.xListView;

/**
 * Callback fired when the list asks for its next page of items.
 */
public interface IXListViewLoadMore {
    /**
     * Called when more items should be loaded.
     */
    public void onLoadMore();
}
