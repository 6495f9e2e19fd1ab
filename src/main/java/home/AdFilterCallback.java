/*
 * Handles an ad-list reply for the home screen. It picks one ad at random and opens it only if the
 * ad's remark rule and amount rule both allow it; request errors are ignored.
 */
package home;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.slidingmenu.ActivityHome;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;

import java.util.Random;

public final class AdFilterCallback implements ResultCallback {

    public final ActivityHome home;

    public AdFilterCallback(ActivityHome activityHome) {
        this.home = activityHome;
    }

    @Override
    public final void onResult3(Object obj) {
        if (!this.home.isFinishing()) {
            try {
                RespAd respAd = (RespAd) obj;
                // It needs a successful, non-empty list; nextInt(size) then gives an index from 0
                // to size-1.
                if (respAd != null && respAd.isResult() && respAd.getDataList() != null && !respAd.getDataList().isEmpty()) {
                    RespAd.AdMsg adData = respAd.getDataList().get(new Random().nextInt(respAd.getDataList().size()));
                    String remark = adData.getRemark();
                    int needAmout = adData.getNeedAmout();
                    boolean isEmpty = TextUtils.isEmpty(remark);
                    // A numeric remark is a threshold the current value has to meet
                    boolean remarkAllows = isEmpty || !AppUtils.isNumber(remark) || AppUtils.withinRate(AppUtils.rollValue(), Double.parseDouble(remark));
                    // Ads with needAmout of 200 or more open only for non-members: needAmout 300
                    // for a member is skipped, and 150 always passes.
                    if (remarkAllows && (needAmout < 200 || !MemberUtils.isMember())) {
                        this.home.handleAdClick(adData);
                    }
                }
            } catch (Exception e) {
                // Any exception, including a bad cast, is logged and the ad is not opened.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
    }
}
