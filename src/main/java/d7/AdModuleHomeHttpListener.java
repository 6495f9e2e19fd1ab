package d7;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.ad.FragmentAdModuleHome;

import java.util.ArrayList;

/**
 * Receives the GetAdvertListNew answer for the home module page. A non-empty list builds one card
 * per advert; when the server has none, or the request fails, the page falls back to its built-in
 * cards (FragmentAdModuleHome.createSampleAds).
 */
public final class AdModuleHomeHttpListener implements ResultCallback {
    public final FragmentAdModuleHome fragment;

    public AdModuleHomeHttpListener(FragmentAdModuleHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult3(Object result) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        RespAd resp = (RespAd) result;
        ArrayList<RespAd.AdMsg> list = resp != null && resp.isResult() ? resp.getDataList() : null;
        if (list != null && !list.isEmpty()) {
            fragment.adData = resp;
            fragment.adList = list;
            fragment.buildAdViews(list);
        } else {
            FragmentAdModuleHome.createSampleAds(fragment);
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            FragmentAdModuleHome.createSampleAds(fragment);
        }
    }
}
