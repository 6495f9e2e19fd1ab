/*
 * Receives an ad response and, only while the owning dialog's activity is still present and not
 * finishing, passes a non-empty ad list to HomePopDialog.addMenuItems. Error reports through
 * attachRequest are ignored.
 */
package app.ui2;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespAd;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import java.util.ArrayList;

public final class AdResultCallback implements ResultCallback {
    public final HomePopDialog owner;

    public AdResultCallback(HomePopDialog owner2) {
        this.owner = owner2;
    }

    @Override
    public void onResult3(Object obj) {
        HomePopDialog owner2 = this.owner;
        // The result is dropped when AppUtils.findActivity(owner) is null or reports isFinishing.
        if (AppUtils.findActivity(owner2) != null && !AppUtils.findActivity(this.owner).isFinishing()) {
            // The cast assumes the result is a RespAd; a null result is skipped by the next check.
            RespAd respAd = (RespAd) obj;
            if (respAd != null) {
                try {
                    if (respAd.isResult()) {
                        ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                        if (dataList != null) {
                            if (dataList.size() > 0) {
                                this.owner.addMenuItems(dataList);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions thrown while reading the list or adding the items are printed and
                    // swallowed.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
    }
}
