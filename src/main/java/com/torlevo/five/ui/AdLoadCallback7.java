/*
 * Handles the reply to a home-page ad request. When the host fragment is still alive, it shows the
 * first ad's title and picture in the top text and image views, and makes both open that ad on
 * click.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

public final class AdLoadCallback7 implements ResultCallback {
    public final CalendarHomeFragment banner;

    public AdLoadCallback7(CalendarHomeFragment banner) {
        this.banner = banner;
    }

    @Override
    public final void onResult3(Object o) {
        // A null host or a finishing activity ends the call before any view is touched, so a late
        // reply does not update a closing screen.
        if (banner == null || banner.hostActivity.isFinishing()) {
            return;
        }
        RespAd respAd = (RespAd) o;
        try {
            if (respAd != null && respAd.isResult()) {
                ArrayList<RespAd.AdMsg> adMsgs = respAd.getDataList();
                // Only the first entry is shown. A failed reply or an empty list leaves both views
                // as they were.
                if (adMsgs != null && adMsgs.size() > 0) {
                    RespAd.AdMsg msg = adMsgs.get(0);
                    banner.tvHomeTop.setVisibility(View.VISIBLE);
                    banner.imgHomeTop.setVisibility(View.VISIBLE);
                    // The title and its click listener are set only for a non-empty title. The
                    // picture is loaded with placeholder 0 and made clickable either way.
                    if (!TextUtils.isEmpty(msg.getTitle())) {
                        banner.tvHomeTop.setText(msg.getTitle());
                        banner.tvHomeTop.setOnClickListener(new AdClickListener9(this, msg));
                    }
                    String url = msg.getPicUrl();
                    ImageLoader.loadImageWithPlaceholder(url, banner.imgHomeTop, 0);
                    banner.imgHomeTop.setOnClickListener(new AdMsgClickListener(this, msg));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored, so the top views keep whatever state they had.
     */
    @Override
    public final void attachRequest(ErrorInfo error) {
    }
}
