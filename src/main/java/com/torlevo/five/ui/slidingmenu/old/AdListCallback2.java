/*
 * Receives the ad-list response for the home page's wnlad strip and lays it out. The first ad's
 * remark becomes the heading text, and the whole list fills a horizontal grid whose row count
 * depends on how many ads arrived. The result is dropped when the host activity is null or
 * finishing. A failed, empty or non-result response leaves the strip unchanged. attachRequest has
 * an empty body, so a request error changes nothing either.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

//调用获取广告列表接口
public final class AdListCallback2 implements ResultCallback {

    public final FragmentHomeOld fragment;

    public AdListCallback2(FragmentHomeOld fragmentHomeOld) {
        this.fragment = fragmentHomeOld;
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
    }

    @Override
    public final void onResult3(Object obj) {
        FragmentHomeOld fragmentHomeOld = this.fragment;
        // A response that arrives after the host activity has gone or started finishing is ignored
        // rather than applied to its views.
        if (fragmentHomeOld.hostActivity != null) {
            if (!fragmentHomeOld.hostActivity.isFinishing()) {
                RespAd respAd = (RespAd) obj;
                ArrayList<RespAd.AdMsg> list = null;
                // A response whose result flag is false is handled the same way as an empty list.
                if (respAd != null && respAd.isResult()) {
                    list = respAd.getDataList();
                }
                if (list != null && !list.isEmpty()) {
                    // Only the first entry's remark is read. A null or empty remark hides
                    // tv_wnlad; otherwise the label is shown with that text.
                    if (TextUtils.isEmpty(list.get(0).getRemark())) {
                        this.fragment.tv_wnlad.setVisibility(View.GONE);
                    } else {
                        this.fragment.tv_wnlad.setVisibility(View.VISIBLE);
                        this.fragment.tv_wnlad.setText("" + list.get(0).getRemark());
                    }
                    // Row count grows with the number of entries
                    if (list.size() <= 6) {
                        // For a horizontal grid the span count is the number of rows: up to 6 ads
                        // use 1 row, 7 to 12 use 2, and more use 3. For example, 9 ads give 2 rows
                        // of 5 columns.
                        LinearLayoutManager gridLayoutManager = new GridLayoutManager(this.fragment.getContext(), 1);
                        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        this.fragment.rcv_wnlad.setLayoutManager(gridLayoutManager);
                        this.fragment.scrollBarWnlad.setVisibility(View.VISIBLE);
                        this.fragment.adAdapter.setItems(list);
                        // The scroll bar is shown and its update is scheduled against rcv_wnlad
                        // only after the new items are set. The same order is kept in all three
                        // branches.
                        this.fragment.scrollBarWnlad.scheduleUpdate(this.fragment.rcv_wnlad);
                    } else if (list.size() <= 12) {
                        LinearLayoutManager gridLayoutManager2 = new GridLayoutManager(this.fragment.getContext(), 2);
                        gridLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                        this.fragment.rcv_wnlad.setLayoutManager(gridLayoutManager2);
                        this.fragment.scrollBarWnlad.setVisibility(View.VISIBLE);
                        this.fragment.adAdapter.setItems(list);
                        this.fragment.scrollBarWnlad.scheduleUpdate(this.fragment.rcv_wnlad);
                    } else {
                        LinearLayoutManager gridLayoutManager3 = new GridLayoutManager(this.fragment.getContext(), 3);
                        gridLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
                        this.fragment.rcv_wnlad.setLayoutManager(gridLayoutManager3);
                        this.fragment.scrollBarWnlad.setVisibility(View.VISIBLE);
                        this.fragment.adAdapter.setItems(list);
                        this.fragment.scrollBarWnlad.scheduleUpdate(this.fragment.rcv_wnlad);
                    }
                }
            }
        }
    }
}
