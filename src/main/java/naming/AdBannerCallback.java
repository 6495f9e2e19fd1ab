/*
 * Receives the result of the ad request that GoodTypeFragment2 makes and fills that fragment's
 * list and title from it. When the response succeeds with at least one ad, the first ad's remark
 * becomes the title, the whole list goes to the adapter, and the hidden content layout is shown.
 */
package naming;

import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

public final class AdBannerCallback implements ResultCallback {
    public final GoodTypeFragment2 fragment;

    public AdBannerCallback(GoodTypeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object resp) {
        // Skips the update once the host activity is gone or finishing, because the fragment's
        // views may no longer be on screen.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        final RespAd  adResp = (RespAd) resp;
        if (adResp != null) {
            try {
                if (adResp.isResult()) {
                   final ArrayList<RespAd.AdMsg> adMsgList = adResp.getDataList();
                    if (adMsgList != null && adMsgList.size() > 0) {
                        RespAd.AdMsg data = adMsgList.get(0);
                        fragment.titleView.setText("" + data.getRemark());
                        fragment.adAdapter.setItems(adMsgList);
                        fragment.contentLayout.setVisibility(View.VISIBLE);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void attachRequest( ErrorInfo err) {
        this.fragment.dismissLoading();
    }
}
