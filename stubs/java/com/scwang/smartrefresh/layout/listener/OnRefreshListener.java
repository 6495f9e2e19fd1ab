/*
 * Replaces SmartRefreshLayout 1.x's OnRefreshListener (com.scwang.smartrefresh.layout.listener),
 * written for this project: called when the user pulls the list down far enough to refresh.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
