/*
 * Runnable for DanganFragment whose taskType picks the job. Type 0 reloads the data and then
 * requests ads for a fixed slot, with a CallbackDispatcher of kind 20. Any other value stops the
 * swipe-refresh spinner.
 */
package com.torlevo.five.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.bus.CallbackDispatcher;

/**
 * case 0：刷新数据，并在页面仍可用时请求广告
 * 其他：结束下拉刷新
 */
public final class FragmentTaskRunnable implements Runnable {

    public final int taskType;
    public final DanganFragment fragment;

    public FragmentTaskRunnable(DanganFragment fragment, int taskType) {
        this.taskType = taskType;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DanganFragment fragment = this.fragment;
        switch (taskType) {
            case 0:
                fragment.loadZsbkData();
                // The ad request is sent only while the fragment is attached and has an activity.
                // The data reload above runs either way.
                if (!fragment.isDetached() && fragment.getActivity() != null) {
                    ApiClient instance = ApiClient.getInstance();
                    CallbackDispatcher callback3 = new CallbackDispatcher(20, fragment);
                    instance.getAdverts("dangan_mrzs_emui", callback3);
                }
                break;
            default:
                SwipeRefreshLayout swipeRefresh = fragment.swipeRefresh;
                // A null swipeRefresh makes this task do nothing.
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                break;
        }
    }

}
