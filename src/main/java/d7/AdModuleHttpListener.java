package d7;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.ad.FragmentAdModule;

import java.util.ArrayList;

/**
 * Receives the GetAdvertListNew answer for a FragmentAdModule channel. A non-empty list is kept on
 * the fragment and one card is built per advert; a failed or empty answer leaves the page as it
 * is.
 */
public final class AdModuleHttpListener implements ResultCallback {
    public final FragmentAdModule fragment;

    public AdModuleHttpListener(FragmentAdModule fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult3(Object result) {
        // Answers that arrive after the page has left its activity are dropped.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        RespAd resp = (RespAd) result;
        if (resp == null || !resp.isResult()) {
            return;
        }
        ArrayList<RespAd.AdMsg> list = resp.getDataList();
        if (list != null && !list.isEmpty()) {
            fragment.adData = resp;
            fragment.adList = list;
            fragment.buildAdViews(list);
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
    }
}
