package com.torlevo.five.ui.slidingmenu.old;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.torlevo.five.util.Callback2;

import app.calc.DispatchHolder;

/**
 * Installed by DispatchHolder.setLoadMoreListener: a pull past the end of the list runs the
 * Callback2 the holder keeps in aux. kind is the number the holder passes (2).
 */
public final class LoadMoreListener implements OnLoadMoreListener {
    public final int kind;
    public final DispatchHolder holder;

    public LoadMoreListener(int kind, DispatchHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ((Callback2) holder.aux).onAction();
    }
}
