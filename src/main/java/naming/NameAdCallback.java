/*
 * Handles the banner ad response for NamingFragment. It stores the response and its list on the
 * fragment, uses the first ad's title as the page title when that title is non-empty, and passes
 * the whole list to the fragment's setupBanner for the banner pager. Any exception during this
 * update is caught and printed.
 */
package naming;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.RespAd;

public final class NameAdCallback implements ResultCallback {
    public final NamingFragment fragment;

    public NameAdCallback(NamingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object resp) {
        // Also checks for a null fragment before reaching its activity.
        if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.adResp = (RespAd) resp;
        if (fragment.adResp != null) {
            try {
                if (fragment.adResp.isResult()) {
                    fragment.adMsgList = fragment.adResp.getDataList();
                    if (fragment.adMsgList != null && fragment.adMsgList.size() > 0) {
                        RespAd.AdMsg data = (RespAd.AdMsg) fragment.adMsgList.get(0);
                        if (!TextUtils.isEmpty(data.getTitle())) {
                            fragment.titleView.setText("" + data.getTitle());
                        }
                        // The banner gets every ad, not only the first.
                        fragment.setupBanner(fragment.bannerPager, fragment.adMsgList);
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
