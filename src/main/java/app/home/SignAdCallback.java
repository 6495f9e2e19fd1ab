/*
 * Fills EmuiActivitySign's banner pager with the ads from a successful, non-empty response while
 * the activity is not finishing. Exceptions while reading the response are printed and swallowed,
 * and request errors are ignored. In those cases the banner keeps its previous content.
 */
package app.home;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.emui.EmuiActivitySign;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class SignAdCallback implements ResultCallback {
    public final EmuiActivitySign activity;

    public SignAdCallback(EmuiActivitySign activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object response) {
        EmuiActivitySign act = activity;
        if (act != null && !act.isFinishing()) {
            RespAd resp = (RespAd) response;
            if (resp != null) {
                try {
                    if (resp.isResult()) {
                        ArrayList<RespAd.AdMsg> adList = resp.getDataList();
                        if (adList != null && adList.size() > 0) {
                            act.setupBanner(act.bannerViewPager, adList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Request errors leave the banner as it was.
     */
    @Override
    public final void attachRequest(ErrorInfo error) {
    }
}
