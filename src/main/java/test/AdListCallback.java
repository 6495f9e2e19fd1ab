/*
 * Handles the advert response for TestListFragment's banner. A successful response with a
 * non-empty ad list is passed to setupBanner together with the fragment's banner pager. A failed
 * request only dismisses the loading indicator.
 */
package test;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

public final class AdListCallback implements ResultCallback {
    public final TestListFragment fragment;
    public AdListCallback(TestListFragment parent) {
        this.fragment = parent;
    }

    @Override
    public final void onResult3(Object response) {
        TestListFragment owner = this.fragment;
        // Results that arrive after the activity is gone or finishing are dropped before any view
        // is touched.
        if(owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        RespAd ad = (RespAd)response;
        try {
            if(ad != null && ad.isResult()) {
                ArrayList<RespAd.AdMsg> ads = ad.getDataList();
                if(ads != null && ads.size() > 0) {
                    owner.setupBanner(owner.bannerPager, ads);
                }
            }
        }
        catch(Exception e) {
            // Errors while reading the response or setting up the banner are logged and swallowed.
            e.printStackTrace();
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        this.fragment.dismissLoading();
    }
}
