/*
 * Receives the popup-ad response for ActivityZysmCoreTab and picks one ad at random. The ad's
 * remark, if it is numeric, serves as a rate that decides whether anything is shown. Ads whose
 * code is "强制跳转" open their URL as a web page at once. Every other ad that passes the rate check
 * is shown in an AdDialog.
 */
package app.divination;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.ui2.AdDialog;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * 弹窗回调
 */
public final class CoreTabPopupCallback implements ResultCallback{
    public final ActivityZysmCoreTab activity;

    public CoreTabPopupCallback(ActivityZysmCoreTab activity) {
        this.activity = activity;
    }

    @Override
    public void onResult3(Object obj) {
        ActivityZysmCoreTab a = activity;

        if(ActivityZysmCoreTab.isFinishedOrDestroyed(a)) return;
        RespAd ad = (RespAd) obj;
        if (ad != null && ad.isResult()) {
            ArrayList<RespAd.AdMsg> dataList = ad.getDataList();
            if (dataList != null && !dataList.isEmpty()) {
                // The emptiness check above keeps nextInt from receiving 0, which would throw.
                int randomIndex = new Random().nextInt(dataList.size());
                RespAd.AdMsg adMsg = dataList.get(randomIndex);
                String num = adMsg.getRemark();
                String showType = adMsg.getCode();
                boolean isShow = true;
                // A remark that is empty or not numeric leaves isShow true, so that ad is always
                // shown; only a numeric remark applies the rate check.
                if (!TextUtils.isEmpty(num) && AppUtils.isNumeric(num)) {
                    double rate = Double.parseDouble(num);
                    // Whether the rolled value falls within the rate is decided entirely by
                    // AppUtils.
                    isShow = AppUtils.withinRate(AppUtils.rollValue(), rate);
                }
                if (isShow) {
                    // A forced-jump ad opens its URL and title as a web page and returns, so no
                    // dialog is built for it.
                    if (!TextUtils.isEmpty(showType) && "强制跳转".equals(showType)) {
                        String url = adMsg.getUrl();
                        String title = adMsg.getTitle();
                        AdMsgRouter.openWebPage(a, url, title);
                        return;
                    }
                    AdDialog dialog = new AdDialog(a, adMsg);
                    dialog.build().show();
                }
            }
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {

    }
}
