/*
 * Handles the answer of the weather screen's advert request. Each path first makes sure the
 * fragment's host can still be touched. A usable list then drives WeatherFragment2.setupBanner and
 * the visibility of videoLayout, and nothing else is changed.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

/**
 * The "weatherad2" adverts of WeatherFragment2: a non-empty list fills the banner and shows its
 * block; no adverts (or a failed request) hide the block.
 */
public final class WeatherAdCallback implements ResultCallback {

    public final WeatherFragment2 fragment;

    public WeatherAdCallback(WeatherFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object result) {
        WeatherFragment2 fragment = this.fragment;
        // A late answer, after the host is gone or closing, is dropped without touching any view.
        if (fragment.hostActivity == null || fragment.hostActivity.isFinishing()) {
            return;
        }
        RespAd resp = (RespAd) result;
        // A null, failed or list-less answer collapses to null, so all three take the hide branch.
        ArrayList<RespAd.AdMsg> list = resp != null && resp.isResult() ? resp.getDataList() : null;
        if (list != null && !list.isEmpty()) {
            fragment.videoLayout.setVisibility(View.VISIBLE);
            // The block is shown before the banner is filled, so the banner is already visible
            // when setupBanner runs.
            WeatherFragment2.setupBanner(fragment, list);
        } else {
            fragment.videoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        // The error path has no host check, so it only guards the layout itself against null.
        if (fragment.videoLayout != null) {
            fragment.videoLayout.setVisibility(View.GONE);
        }
    }
}
