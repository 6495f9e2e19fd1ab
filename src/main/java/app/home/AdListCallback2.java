package app.home;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.ErrorInfo;

import app.callback2.ResultCallback;

import java.util.ArrayList;

/**
 * Fills the owner's hot news list. Both success and failure end in setupHotNews, so the list is
 * rebuilt either way.
 */
public final class AdListCallback2 implements ResultCallback {

    public final CalendarFragment owner;

    public AdListCallback2(CalendarFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult3(Object obj) {
        CalendarFragment calendarFragment = this.owner;
        // Success results are dropped when the host activity is null or finishing.
        if (calendarFragment.hostActivity != null) {
            if (!calendarFragment.hostActivity.isFinishing()) {
                RespAd ad = (RespAd) obj;
                ArrayList<RespAd.AdMsg> arrayList = new ArrayList<>();
                // A null, failed or list-less response gives an empty list, never null.
                if (ad != null && ad.isResult() && ad.getDataList() != null) {
                    arrayList.addAll(ad.getDataList());
                }
                CalendarFragment.setupHotNews(calendarFragment, arrayList);
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        CalendarFragment.setupHotNews(this.owner, new ArrayList<>());
    }
}
