package com.torlevo.five.ui.emui;

import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.RespJieri;

import java.util.ArrayList;

/**
 * Gives the holidays and solar terms of the answer (ret 0) to EmuiFragmentHomeJieri's grid and
 * shows the card. A failed or empty answer keeps the card as it is.
 */
public final class JieriCallback implements ResultCallback {
    public final EmuiFragmentHomeJieri fragment;

    public JieriCallback(EmuiFragmentHomeJieri fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object result) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        RespJieri resp = (RespJieri) result;
        if (resp == null || resp.getRet() != 0) {
            return;
        }
        ArrayList<RespJieri.Jieri> list = resp.getData();
        if (list != null && list.size() > 0) {
            fragment.llContent.setVisibility(View.VISIBLE);
            fragment.jieriAdapter.data = list;
            fragment.jieriAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
    }
}
