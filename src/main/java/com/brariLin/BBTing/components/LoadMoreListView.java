/*
 * Wraps a ListView that watches its own scrolling: onScroll records the first visible row and
 * shows or hides an optional footer, and onScrollStateChanged calls the registered LoadMoreHandler
 * when scrolling comes to rest away from the top. The footer takes part only after initBottomView
 * has run, and the handler has to be set before the first scroll settles because it is called
 * without a null check.
 */
package com.brariLin.BBTing.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brariLin.BBTing.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    // 底部视图
    private View footerView = null;
    /**
     * Last first-visible position reported by onScroll; 0 means the list rests at its top, and in
     * that state the handler is not called.
     */
    private int firstVisibleItem;
    private LoadMoreHandler loadMoreHandler;
    private Context context;

    public LoadMoreListView(Context context) {
        super(context);
        this.context = context;
        initListView();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initListView();
    }

    // 初始化ListView
    private void initListView() {
        setOnScrollListener(this);
        setFooterDividersEnabled(false);
    }

    // 初始化底部
    public void initBottomView() {
        if (footerView == null)
            footerView = LayoutInflater.from(context).inflate(
                    R.layout.list_view_load_more, null);
        addFooterView(footerView);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any idle state with row 0 out of view counts, so a list that stops midway calls the
        // handler as well as one that stops at the bottom.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && firstVisibleItem != 0) {
            loadMoreHandler.scrollBottomState();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        if (footerView != null)
            if (visibleItemCount == totalItemCount) {
                footerView.setVisibility(View.GONE);
            } else {
                footerView.setVisibility(View.VISIBLE);
            }
    }

    public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
        this.loadMoreHandler = loadMoreHandler;
    }

    public interface LoadMoreHandler {

        public void scrollBottomState();
    }
}
