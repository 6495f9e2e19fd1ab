/*
 * Turns a tap on an ad row into navigation: the row index picks an ad from the list given at
 * construction, and AdMsgRouter handles it with the fragment's host activity.
 */
package com.torlevo.five.ui;

import android.app.Activity;

import java.util.ArrayList;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import listener.ItemClickListener;

/**
 * Click listener for ad items of HomeCalendarFragment2.
 * Handles ad message clicks by delegating to AdMsgRouter.
 */
public final class AdItemClickListener implements ItemClickListener {

    public final HomeCalendarFragment2 fragment;
    public final ArrayList ads;

    public AdItemClickListener(HomeCalendarFragment2 fragment, ArrayList ads) {
        this.fragment = fragment;
        this.ads = ads;
    }

    @Override
    public final void onItemClick(int index) {
        Activity activity = fragment.hostActivity;
        // The raw list is cast per element, so the index must be within the list and that element
        // must be a RespAd.AdMsg.
        RespAd.AdMsg adMsg = (RespAd.AdMsg) ads.get(index);
        AdMsgRouter.handleAdClick(activity, adMsg);
    }
}
