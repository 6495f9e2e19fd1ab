package com.torlevo.five.ui;

import app.listener.RefreshListener;
import com.torlevo.five.util.Dismissable;

/**
 * After dismissal, schedules a HomeRefreshTask on the target. On refresh, it re-runs the search
 * with an empty query.
 */
public final class SharePopupCallback implements Dismissable, RefreshListener {
    public final SearchFragment target;

    public SharePopupCallback(SearchFragment target) {
        this.target = target;
    }

    @Override
    public void onDone() {
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this.target, new HomeRefreshTask(this.target, 1), 1000L);
    }

    @Override
    public void onRefresh() {
        this.target.search("", true);
    }
}
