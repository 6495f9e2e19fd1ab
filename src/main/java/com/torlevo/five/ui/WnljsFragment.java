/*
 * Loads the JSON at the url argument into RespWnljs. WnljsLoadCallback then receives the answer,
 * wrapped around a PostedHostTask that carries this fragment and the url.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.PostedHostTask;

import app.api.ApiClient;
import app.base.BaseFragment;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWnljs;

import java.util.ArrayList;

/**
 * The day's reminder texts ("今日提醒") from the almanac book list at the "url" argument: one
 * view_shuji card per entry, built by WnljsLoadCallback into container.
 */
public class WnljsFragment extends BaseFragment {
    public LinearLayout container;
    public ArrayList wnljsList;
    /**
     * Stays "" when no arguments were given or the key is missing.
     */
    public String url = "";

    /**
     * Passes the url through arguments rather than a constructor, so it is still there when the
     * fragment is recreated.
     */
    public static WnljsFragment newInstance(String url) {
        WnljsFragment fragment = new WnljsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_wnljs;
    }

    @Override
    public final void initView() {
        container = (LinearLayout) getViewById(R.id.llMain);
        if (getArguments() != null) {
            url = getArguments().getString("url", "");
        }
        // The loading state is started before the request, so it is already up when the callback
        // arrives.
        postDelayedLoad("");
        ApiClient.getJson(url, new WnljsLoadCallback(new PostedHostTask(this, url, 29)), RespWnljs.class);
    }
}
