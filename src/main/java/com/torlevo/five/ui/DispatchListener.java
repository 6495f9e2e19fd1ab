package com.torlevo.five.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui2.BaziUserDialog;

/**
 * Pull-to-refresh of the saved bazi records dialog: loads the records and the header again. Without
 * a login nothing is requested, so the spinner is stopped at once.
 */
public final class DispatchListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BaziUserDialog dialog;
    public final int type;

    public DispatchListener(BaziUserDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public final void onRefresh() {
        this.dialog.loadBazi();
        if (this.dialog.loginState == 0) {
            this.dialog.refreshLayout.setRefreshing(false);
        }
    }
}
