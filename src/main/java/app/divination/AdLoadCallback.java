/*
 * Shows ad titles as an auto-scrolling text ticker on the activity once an ad request returns.
 * onResult3 exits if the activity is gone or finishing, if the response is null or unsuccessful,
 * or if its list is null or empty. Otherwise it makes the hot-news layout visible, fills the
 * vertical text view with each entry's title, styles it, attaches a click listener built from the
 * same list, and starts scrolling. attachRequest ignores errors, so a failed request leaves the
 * layout as it was.
 */
package app.divination;

import android.view.View;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.zysm.ActivityZysmCore;
import com.torlevo.five.widget.VerticalTextview;

import java.util.ArrayList;

public final class AdLoadCallback implements ResultCallback {
    public final ActivityZysmCore activity;

    public AdLoadCallback(ActivityZysmCore activityZysmCore) {
        this.activity = activityZysmCore;
    }

    @Override // app.callback2.ResultCallback
    public final void onResult3(Object obj) {
        ActivityZysmCore activityZysmCore = this.activity;
        // Skipping a null or finishing activity avoids touching views that are being torn down.
        if (activityZysmCore != null && !activityZysmCore.isFinishing()) {
            RespAd respAd = (RespAd) obj;
            if (respAd != null) {
                try {
                    // This return runs inside the try, so an unsuccessful response leaves
                    // hotNewsLayout at whatever visibility it already had.
                    if (!respAd.isResult()) {
                        return;
                    }
                    ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                    if (dataList != null && dataList.size() > 0 && dataList.size() > 0) {
                        ActivityZysmCore activityZysmCore2 = this.activity;
                        activityZysmCore2.hotNewsLayout.setVisibility(View.VISIBLE);
                        ArrayList<String> arrayList = new ArrayList();
                        // Titles keep dataList order, and that same list is handed to the click
                        // listener at 44.
                        for (RespAd.AdMsg adMsg : dataList) {
                            arrayList.add(adMsg.getTitle());
                        }
                        activityZysmCore2.hotNewsView.setTextList(arrayList);
                        // Text size is 16 and the colour comes from the txthintcolor resource,
                        // both set before initTextSwitcher; scrolling starts only after the
                        // listener is attached.
                        activityZysmCore2.hotNewsView.setTextStyle(16.0f, androidx.core.content.ContextCompat.getColor(activityZysmCore2, R.color.txthintcolor));
                        activityZysmCore2.hotNewsView.initTextSwitcher();
                        activityZysmCore2.hotNewsView.setAnimTime(300L);
                        VerticalTextview hotNewsView = activityZysmCore2.hotNewsView;
                        hotNewsView.itemClickListener = new AdItemClickListener(this, dataList);
                        hotNewsView.startAutoScroll();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override // app.callback2.ResultCallback
    public final void attachRequest(ErrorInfo errorInfo) {
    }
}
