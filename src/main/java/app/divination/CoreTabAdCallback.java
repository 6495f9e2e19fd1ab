/*
 * Receives the ad response for ActivityZysmCoreTab and, if the activity is still alive, picks one
 * ad at random from the returned list. The ad's picture is loaded into the activity's drag button,
 * which is then made visible and wired to a ClickDispatcher for that ad. Error callbacks do
 * nothing.
 */
package app.divination;

import android.view.View;

import app.ad.ClickDispatcher;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;
import java.util.Random;

/**
 * 广告回调
 */
public final class CoreTabAdCallback implements ResultCallback{
    public final ActivityZysmCoreTab activity;

    public CoreTabAdCallback(ActivityZysmCoreTab activity) {
        this.activity = activity;
    }

    @Override
    public void onResult3(Object obj) {
        ActivityZysmCoreTab a = activity;

        // A response that arrives after the activity has finished or been destroyed is dropped
        // before any view is touched.
        if(ActivityZysmCoreTab.isFinishedOrDestroyed(a)) return;
        RespAd ad = (RespAd) obj;
        if(ad != null && ad.isResult()){
            ArrayList<RespAd.AdMsg> dataList = ad.getDataList();
            if(dataList != null && !dataList.isEmpty()){
                // nextInt(size) returns 0 to size-1, so a list of 3 yields an index of 0, 1 or 2;
                // the empty check above matters because nextInt(0) throws.
                int randomIndex = new Random().nextInt(dataList.size());
                RespAd.AdMsg adMsg = dataList.get(randomIndex);
                String picUrl = adMsg.getPicUrl();
                ImageLoader.loadImageWithPlaceholder(picUrl, a.dragButton, 0);
                a.dragButton.setVisibility(View.VISIBLE);
                // The click listener is created with this callback, the chosen ad and action code
                // 14, so a click acts on the same ad whose image is shown.
                a.dragButton.setOnClickListener(new ClickDispatcher(this, adMsg, 14));
            }
        }
    }

    /**
     * On error the drag button is left as it was, so it stays hidden unless an earlier response
     * showed it.
     */
    @Override
    public void attachRequest(ErrorInfo errorInfo) {

    }
}
