/*
 * Handles the banner ad response for JiemingFragment. It stores the response and its list on the
 * fragment and builds the banner from that list. Nothing runs once the fragment or its activity is
 * gone, exceptions are printed and swallowed, and attachRequest dismisses the loading indicator.
 */
package naming;

import android.text.TextUtils;

import com.torlevo.five.model.resp.RespAd;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

public final class AdLoadCallback implements ResultCallback {
    public final JiemingFragment fragment;

    public AdLoadCallback(JiemingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object object) {
        JiemingFragment jiemingFragment = this.fragment;
        if (jiemingFragment == null || jiemingFragment.getActivity() == null || jiemingFragment.getActivity().isFinishing()) {
            return;
        }
        // Assigned before the null check, so a null response also clears any ad kept from an
        // earlier load.
        jiemingFragment.ad = (RespAd)object;
        if (jiemingFragment.ad != null) {
            try {
                if (jiemingFragment.ad.isResult()) {
                    jiemingFragment.adList = jiemingFragment.ad.getDataList();
                    if (jiemingFragment.adList != null && jiemingFragment.adList.size() > 0) {
                        RespAd.AdMsg msg = (RespAd.AdMsg)jiemingFragment.adList.get(0);
                        // The title is replaced only when the first ad has one; an empty title
                        // keeps the current text.
                        if (!TextUtils.isEmpty(msg.getTitle())) {
                            jiemingFragment.titleView.setText("" + msg.getTitle());
                        }
                        // The banner receives the full list; only the first entry drives the
                        // title.
                        jiemingFragment.setupBanner(jiemingFragment.bannerPager, jiemingFragment.adList);
                    }
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        this.fragment.dismissLoading();
    }
}
