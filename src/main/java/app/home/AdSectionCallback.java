/*
 * Fills AlmanacFragment's banner pager with the ad list from a successful, non-empty response
 * while the host activity is alive. Empty, failed or errored requests leave the banner untouched.
 */
package app.home;

import android.app.Activity;

import com.torlevo.five.model.resp.RespAd;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class AdSectionCallback implements ResultCallback {
    public final AlmanacFragment owner;

    public AdSectionCallback(AlmanacFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult3(Object response) {
        AlmanacFragment frag = owner;
        Activity activity = frag.hostActivity;
        if (activity != null && !activity.isFinishing()) {
            RespAd resp = (RespAd) response;
            if (resp != null && resp.isResult()) {
                ArrayList<RespAd.AdMsg> adList = resp.getDataList();
                if (adList != null && !adList.isEmpty()) {
                    frag.setupBanner(frag.bannerPager, adList);
                }
            }
        }
    }

    /**
     * Request errors are ignored, so the banner keeps whatever it showed before.
     */
    @Override
    public final void attachRequest(ErrorInfo error) {
    }
}
