/*
 * Renders the banner-ad reply for MineFragment. A successful reply with at least one ad reveals
 * adLayout and hands the list to MineFragment.addAdTags to fill flexBoxLayout. A failed request,
 * an unsuccessful reply or an empty list leaves the layout as it was.
 */
package app.home;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

public final class AdBannerCallback implements ResultCallback {

    public final MineFragment fragment;

    public AdBannerCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        // nothing
    }

    @Override
    public final void onResult3(Object result) {
        // The reply can arrive after the host activity has gone, so it returns before touching any
        // view.
        if (fragment.hostActivity == null
                || fragment.hostActivity.isFinishing()) {
            return;
        }
        RespAd adBean = (RespAd) result;
        if (adBean == null) {
            return;
        }

        // An exception while building the tags is only printed, so a malformed ad list does not
        // crash the page.
        try {
            if (adBean.isResult()) {
                ArrayList<RespAd.AdMsg> dataList
                        = adBean.getDataList();
                if (dataList != null && dataList.size() > 0) {
                    fragment.adLayout.setVisibility(View.VISIBLE);
                    MineFragment.addAdTags(fragment, fragment.flexBoxLayout, dataList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
