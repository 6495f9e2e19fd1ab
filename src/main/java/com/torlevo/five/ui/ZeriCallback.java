package com.torlevo.five.ui;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

/**
 * Fills FragmentZeri's grid with the "wnlzeri" categories from the server. An empty answer, a
 * failed one or an error falls back to the fixed categories.
 */
public final class ZeriCallback implements ResultCallback {
    public final FragmentZeri fragment;

    public ZeriCallback(FragmentZeri fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object result) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        RespAd resp = (RespAd) result;
        fragment.model = resp;
        ArrayList<RespAd.AdMsg> list = resp != null && resp.isResult() ? resp.getDataList() : null;
        if (list == null || list.isEmpty()) {
            FragmentZeri.populateCategories(fragment);
            return;
        }
        fragment.items = list;
        fragment.adapter.items = list;
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            FragmentZeri.populateCategories(fragment);
        }
    }
}
