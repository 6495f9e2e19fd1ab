package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

/**
 * Ads for the screen in target; kind picks the screen. Kind 1: the banner of PaipanFragment,
 * shown with the returned ads, hidden when there are none.
 */
public final class MultiAdCallback implements ResultCallback {
    public final int kind;
    public final Object target;

    public MultiAdCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult3(Object result) {
        switch (this.kind) {
            case 1:
            default:
                PaipanFragment fragment = (PaipanFragment) this.target;
                // An answer arriving after the screen has gone touches nothing.
                if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.mViewPager == null) {
                    return;
                }
                fragment.resp = (RespAd) result;
                ArrayList<RespAd.AdMsg> list = fragment.resp == null || !fragment.resp.isResult() ? null : fragment.resp.getDataList();
                if (list == null || list.size() == 0) {
                    fragment.mViewPager.setVisibility(View.GONE);
                    return;
                }
                fragment.dataList = list;
                fragment.setupBanner(fragment.mViewPager, list);
        }
    }

    /**
     * A failed request leaves the banner as it was.
     */
    @Override
    public final void attachRequest(ErrorInfo error) {
    }
}
