/*
 * Runnable whose kind picks its action: kind 0 does nothing, while any other kind cancels pending
 * ApiClient requests and then asks ActivityTracker to finish activities except the listed classes.
 */
package com.torlevo.five.util;

import app.api.ApiClient;

import com.torlevo.five.ui.slidingmenu.ActivityHome;

public final class DeferredTask implements Runnable {
    public final int kind;

    public DeferredTask(int i) {
        this.kind = i;
    }

    private final void noop() {
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                break;
            default:
                int homeIndex = ActivityHome.DEFAULT_INDEX;
                ApiClient.cancelAll();
                ActivityTracker.getInstance().finishActivitiesExcept(new Class[]{null});
                break;
        }
    }
}
