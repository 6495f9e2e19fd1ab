/*
 * Handles the answer to the advert request for the daily screen. A successful, non-empty answer is
 * stored on the activity and drives its auto-scrolling banner; any other answer, or an error,
 * changes nothing.
 */
package callback;

import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import banner.AdBannerAdapter;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.ActivityEveryDay;
import com.torlevo.five.util.AdMsgRouter;

import java.util.ArrayList;

/**
 * Shows the "everydayad" adverts in ActivityEveryDay's banner; a tapped page opens its advert.
 * Without adverts, or on failure, the banner stays hidden.
 */
public final class AdLoadCallback implements ResultCallback {
    public final ActivityEveryDay activity;

    public AdLoadCallback(ActivityEveryDay activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object result) {
        // Returns before touching any view once the activity is closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespAd resp = (RespAd) result;
        if (resp == null || !resp.isResult()) {
            return;
        }
        ArrayList<RespAd.AdMsg> ads = resp.getDataList();
        if (ads == null || ads.isEmpty()) {
            return;
        }
        activity.adInfo = resp;
        activity.bannerItems = ads;
        activity.bannerPager.setVisibility(View.VISIBLE);
        // The banner is registered as an observer of the activity's lifecycle and is also given
        // that lifecycle.
        activity.getLifecycle().addObserver(activity.bannerPager);
        activity.bannerPager.setLifecycleRegistry(activity.getLifecycle());
        activity.bannerPager.setAdapter(new AdBannerAdapter());
        // The position indexes the same list that is passed to create, so a tapped page opens its
        // own advert.
        activity.bannerPager.setOnPageClickListener(position -> AdMsgRouter.handleAdClick(activity, ads.get(position)));
        activity.bannerPager.setInterval(5000);
        activity.bannerPager.create(ads);
    }

    /**
     * Errors are ignored, so nothing on screen changes.
     */
    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
    }
}
