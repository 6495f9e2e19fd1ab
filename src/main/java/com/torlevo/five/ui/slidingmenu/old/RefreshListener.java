package com.torlevo.five.ui.slidingmenu.old;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torlevo.five.util.Dismissable;

import app.calc.DispatchHolder;

/**
 * Installed by DispatchHolder.setRefreshListener: a pull down runs the Dismissable the holder
 * keeps in extra. kind is the number the holder passes (1).
 */
public final class RefreshListener implements OnRefreshListener {
    public final int kind;
    public final DispatchHolder holder;

    public RefreshListener(int kind, DispatchHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ((Dismissable) holder.extra).onDone();
    }
}
