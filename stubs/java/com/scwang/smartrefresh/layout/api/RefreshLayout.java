/*
 * Replaces SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout.api), written
 * for this project: what a refresh or load-more listener may tell the layout.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);
}
