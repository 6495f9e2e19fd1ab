/*
 * Click listener for one ad item. It holds the HomeAdCallback and the AdMsg given at construction.
 * On click it gets the host activity through fragment.host.getActivity() and passes it, with the
 * ad, to AdMsgRouter.handleAdClick.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.view.View;

import com.torlevo.five.model.resp.RespAd.AdMsg;
import com.torlevo.five.util.AdMsgRouter;

/**
 * 广告条目点击：交给 AdMsgRouter 处理
 */
public final class AdItemClickListener2 implements View.OnClickListener {

    public final HomeAdCallback fragment;
    public final AdMsg msg;

    public AdItemClickListener2(HomeAdCallback fragment, AdMsg msg) {
        this.fragment = fragment;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        HomeAdCallback fragment = this.fragment;
        AdMsg adMsg = this.msg;
        Activity hostActivity = fragment.host.getActivity();
        AdMsgRouter.handleAdClick(hostActivity, adMsg);
    }

}
