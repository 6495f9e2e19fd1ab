/*
 * Fills the home page's rcv_view ad list from an ad response. The list is hidden on a request
 * error or when the response holds no ads. On success the weatherAdapter's items are replaced in
 * place, the list is redrawn, and the scroll bar is asked to update against rcv_view.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

//调用获取广告列表接口
public final class AdVisibilityCallback implements ResultCallback {

    public final FragmentHomeOld fragment;

    public AdVisibilityCallback(FragmentHomeOld fragmentHomeOld) {
        this.fragment = fragmentHomeOld;
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        // On a request error the list is hidden, but only if the view has been created.
        View view = this.fragment.rcv_view;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResult3(Object obj) {
        FragmentHomeOld fragmentHomeOld = this.fragment;
        if (fragmentHomeOld.hostActivity != null) {
            if (!fragmentHomeOld.hostActivity.isFinishing()) {
                RespAd respAd = (RespAd) obj;
                ArrayList<RespAd.AdMsg> arrayList = null;
                if (respAd != null && respAd.isResult()) {
                    arrayList = respAd.getDataList();
                }
                // A null response, a false result flag or an empty list all hide the list.
                if (arrayList == null || arrayList.isEmpty()) {
                    this.fragment.rcv_view.setVisibility(View.GONE);
                } else {
                    this.fragment.rcv_view.setVisibility(View.VISIBLE);
                    HomeAdAdapter homeAdAdapter = this.fragment.weatherAdapter;
                    // The adapter's own list is cleared and refilled instead of being swapped, and
                    // notifyDataSetChanged then rebinds every row.
                    ArrayList list = homeAdAdapter.items;
                    list.clear();
                    list.addAll(arrayList);
                    homeAdAdapter.notifyDataSetChanged();
                    this.fragment.scrollBar.scheduleUpdate(this.fragment.rcv_view);
                }
            }
        }
    }
}
