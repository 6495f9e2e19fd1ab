/*
 * Handles the response of an ad request for the add-wish screen. When the activity is still alive
 * and the response reports success with a non-empty list, the ads go to the activity's banner
 * pager. Every other outcome leaves the screen unchanged, including a failed request.
 */
package app.wish;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.wish.ActivityAddXyq;

import java.util.ArrayList;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;

public final class AddXyqAdCallback implements ResultCallback {
    public final ActivityAddXyq activity;

    public AddXyqAdCallback(ActivityAddXyq activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object result) {
        ActivityAddXyq activityAddXyq = this.activity;
        if (activityAddXyq != null && !activityAddXyq.isFinishing()) {
            RespAd respAd = (RespAd) result;
            if (respAd != null) {
                // Any exception thrown while building the banner is printed and swallowed, so a
                // malformed ad list cannot crash the screen.
                try {
                    if (respAd.isResult()) {
                        ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                        if (dataList != null && dataList.size() > 0) {
                            activityAddXyq.setupBanner(activityAddXyq.bannerViewPager, dataList);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        // Ad failures are ignored.
    }
}
