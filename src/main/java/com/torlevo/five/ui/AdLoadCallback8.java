/*
 * Receives the ad-list response for a FindTabFragment and lays the ads out as a grid. Each result
 * first ends the refresh and hides the hint. Then, if the host activity is still running and the
 * response succeeded with items, it picks one or two columns and hands the list to the fragment's
 * adapter. An empty list, a failed result or any thrown exception falls back to
 * FindTabFragment.setupGrid. A request error also falls back to setupGrid and marks the load as
 * failed.
 */
package com.torlevo.five.ui;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.model.resp.RespAd;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class AdLoadCallback8 implements ResultCallback {
    public final FindTabFragment fragment;

    public AdLoadCallback8(FindTabFragment findTabFragment) {
        this.fragment = findTabFragment;
    }

    @Override
    public void onResult3(Object respAd) {
        FindTabFragment findTabFragment = this.fragment;
        // Refresh ends and the hint is hidden before the activity check, so both happen even when
        // the activity is gone or finishing.
        findTabFragment.refreshHelper.finishRefresh();
        com.tencent.mm.opensdk.modelbiz.AppUtils.hideHint(findTabFragment);
        Activity activity = findTabFragment.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespAd respAd2 = (RespAd) respAd;
        if (respAd2 == null) {
            return;
        }
        try {
            if (respAd2.isResult()) {
                ArrayList<RespAd.AdMsg> dataList = respAd2.getDataList();
                if (dataList != null && dataList.size() > 0) {
                    // More than eight ads give two columns: 9 items set spanCount 2, while 8 items
                    // set 1.
                    if (dataList.size() > 8) {
                        findTabFragment.spanCount = 2;
                    } else {
                        findTabFragment.spanCount = 1;
                    }

                    // 初始化列表
                    RecyclerView recyclerView = findTabFragment.recyclerView;
                    int i = findTabFragment.spanCount;
                    // A new GridLayoutManager is built on each result so the column count chosen
                    // above takes effect.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(findTabFragment.getContext(), i);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    findTabFragment.adapter.setItems(dataList);
                } else {
                    FindTabFragment.setupGrid(findTabFragment);
                }
            } else {
                FindTabFragment.setupGrid(findTabFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FindTabFragment.setupGrid(findTabFragment);
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        FindTabFragment findTabFragment = this.fragment;
        findTabFragment.dismissLoading();
        FindTabFragment.setupGrid(findTabFragment);
        findTabFragment.refreshHelper.finishLoadFailed();
    }
}
