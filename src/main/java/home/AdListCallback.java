/*
 * Unless the home activity is finishing, passes each ad of a successful reply to
 * ActivityHome.bindAdTabs in list order.
 */
package home;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.slidingmenu.ActivityHome;

public final class AdListCallback implements ResultCallback {

    public final ActivityHome home;

    public AdListCallback(ActivityHome activityHome) {
        this.home = activityHome;
    }

    @Override
    public final void onResult3(Object obj) {
        if (!this.home.isFinishing()) {
            try {
                RespAd respAd = (RespAd) obj;
                // An empty list binds nothing, a failed reply or null list is ignored, and request
                // errors are dropped in attachRequest.
                if (respAd != null && respAd.isResult() && respAd.getDataList() != null) {
                    for (RespAd.AdMsg adData : respAd.getDataList()) {
                        ActivityHome.bindAdTabs(this.home, adData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
    }
}
