/*
 * Turns the reply of an ad request into the hot-news list that AlmanacFragment.setupHotNews shows.
 * Both a result and an error end in setupHotNews, with an empty list whenever the reply is
 * missing, marked failed or has no data list.
 */
package app.home;

import com.torlevo.five.model.resp.RespAd;
import app.error.ErrorInfo;

import app.callback2.ResultCallback;

import java.util.ArrayList;

public final class AdListCallback2 implements ResultCallback {

    public final AlmanacFragment owner;

    public AdListCallback2(AlmanacFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult3(Object obj) {
        AlmanacFragment calendarFragment = this.owner;
        // Skips the update once the host activity is gone or finishing, so no views are touched
        // after it closes.
        if (calendarFragment.hostActivity != null) {
            if (!calendarFragment.hostActivity.isFinishing()) {
                RespAd ad = (RespAd) obj;
                ArrayList<RespAd.AdMsg> arrayList = new ArrayList<>();
                if (ad != null && ad.isResult() && ad.getDataList() != null) {
                    arrayList.addAll(ad.getDataList());
                }
                AlmanacFragment.setupHotNews(calendarFragment, arrayList);
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        AlmanacFragment.setupHotNews(this.owner, new ArrayList<>());
    }
}
