/*
 * Handles an advert request by copying its ad list into a new list and passing it to
 * FragmentHomeOld.showHotNews. A failed request also calls showHotNews, with an empty list. A
 * result with no usable data likewise produces an empty list.
 */
package com.torlevo.five.ui.slidingmenu.old;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

public final class AdListCallback implements ResultCallback {

    // region Constructor
    public final FragmentHomeOld home;

    public AdListCallback(FragmentHomeOld home) {
        this.home = home;
    }
    // endregion

    // region ResultCallback
    @Override
    public final void onResult3(Object params) {
        // Stops before touching the fragment once its host activity is missing or finishing.
        if (this.home.hostActivity == null || this.home.hostActivity.isFinishing()) {
            return;
        }
        RespAd adResponse = (RespAd) params;
        ArrayList<RespAd.AdMsg> adMsgListOld = new ArrayList<>();
        // A null response, a false result flag or a null data list each leave the copy empty, and
        // showHotNews is still called with it.
        if (adResponse != null && adResponse.isResult() && adResponse.getDataList() != null) {
            ArrayList<RespAd.AdMsg> adMsgList = adResponse.getDataList();
            adMsgListOld.addAll(adMsgList);
        }

        FragmentHomeOld.showHotNews(this.home, adMsgListOld);
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        // Unlike onResult3, the failure path does not check the host activity before calling
        // showHotNews.
        ArrayList<RespAd.AdMsg> adMsgListOld = new ArrayList<>();
        FragmentHomeOld.showHotNews(this.home, adMsgListOld);
    }
    // endregion
}
