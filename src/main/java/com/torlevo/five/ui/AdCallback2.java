/*
 * Fills the top banner of HomeCalendarFragment2 from an ad response. Only the first ad in the list
 * is used: its title and picture become visible, and both open AdClickListener5 with that ad when
 * tapped.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

public final class AdCallback2 implements ResultCallback {
    public final HomeCalendarFragment2 host;

    public AdCallback2(HomeCalendarFragment2 host) {
        this.host = host;
    }

    @Override
    public void onResult3(Object data) {
        HomeCalendarFragment2 host = this.host;
        // Stops when there is no host or its activity is finishing, so the views of a closing
        // screen are never touched.
        if (host == null) return;

        if (host.hostActivity.isFinishing()) return;

        RespAd response = (RespAd) data;
        if (response == null) return;

        try {
            // A failed result or a null or empty list leaves the banner views as they were. Any
            // exception while filling them is printed and swallowed rather than passed to the
            // caller.
            if (response.isResult()) {
                ArrayList<RespAd.AdMsg> list = response.getDataList();
                if (list != null && list.size() > 0) {
                    final RespAd.AdMsg adBean = list.get(0);
                    host.topTextView.setVisibility(View.VISIBLE);
                    host.topImage.setVisibility(View.VISIBLE);
                    // The title view is made visible even when the title is empty, but it only
                    // gets text and a click handler when the title is non-empty.
                    if (!TextUtils.isEmpty(adBean.getTitle())) {
                        host.topTextView.setText(adBean.getTitle());
                        host.topTextView.setOnClickListener(new AdClickListener5(this, adBean));
                    }

                    ImageLoader.loadImageWithPlaceholder(
                            adBean.getPicUrl(), host.topImage, 0);
                    host.topImage.setOnClickListener(new AdClickListener5(this, adBean));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachRequest(ErrorInfo error) {

    }
}
