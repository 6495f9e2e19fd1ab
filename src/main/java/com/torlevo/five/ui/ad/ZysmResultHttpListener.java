/*
 * Handles the result-page advert request. A usable answer is stored on the fragment and handed to
 * its adapter, and the block is revealed. Every other outcome goes through hide. Because the
 * fragment's views may be null, each view access is guarded.
 */
package com.torlevo.five.ui.ad;

import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

/**
 * Receives the "zysmresult2" advert list for AdZysmResultFragment. A non-empty list fills the grid
 * and shows the block; a failed or empty answer hides it.
 */
public final class ZysmResultHttpListener implements ResultCallback {
    public final AdZysmResultFragment fragment;

    public ZysmResultHttpListener(AdZysmResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult3(Object result) {
        // Only the success path checks the activity. The error path hides the block without this
        // check.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        RespAd resp = (RespAd) result;
        // A null answer, a failed answer and a missing list all collapse to null and are treated
        // like an empty list.
        ArrayList<RespAd.AdMsg> list = resp != null && resp.isResult() ? resp.getDataList() : null;
        if (list == null || list.isEmpty()) {
            hide();
            return;
        }
        // The answer and list are stored only for a non-empty list, so an empty answer keeps the
        // last good data.
        fragment.adData = resp;
        fragment.ads = list;
        // Data is still stored when the adapter is null; only the refresh is skipped.
        if (fragment.adapter != null) {
            fragment.adapter.data = list;
            fragment.adapter.notifyDataSetChanged();
        }
        if (fragment.rlAdhome != null) {
            fragment.rlAdhome.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        hide();
    }

    /**
     * Null-safe, so it can run from both paths even before the block's view exists.
     */
    private void hide() {
        if (fragment.rlAdhome != null) {
            fragment.rlAdhome.setVisibility(View.GONE);
        }
    }
}
