package com.torlevo.five.ui;

import app.callback.CallbackRouter;

/**
 * Both types stop the refresh spinner (setRefreshing(false)); holder.target must be a WeatherFragment
 * or the cast fails.
 */
public final class DelayedRefreshRunnable implements Runnable {
    public final int type;

    public final CallbackRouter holder;

    public DelayedRefreshRunnable(CallbackRouter holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((WeatherFragment) holder.target).refreshLayout.setRefreshing(false);
                return;
            default:
                ((WeatherFragment) holder.target).refreshLayout.setRefreshing(false);
                return;
        }
    }
}
