/*
 * Handles an ad response for a RewardFragment by writing the first ad's remark, passed through
 * AppUtils.formatRemark, into the fragment's remark text view.
 */
package com.torlevo.five.ui;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;

import java.util.ArrayList;

public final class AdResponseCallback implements ResultCallback {

    public final RewardFragment fragment;

    public AdResponseCallback(RewardFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onResult3(Object t) {
        RewardFragment fragment = this.fragment;
        // The activity check skips the update once the host is gone or finishing, so a late
        // response touches no views of a dead screen.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            RespAd respAd = (RespAd) t;
            if (respAd != null) {
                try {
                    if (respAd.isResult()) {
                        ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                        // Only the first item is used; a null or empty list leaves the text
                        // unchanged.
                        if (dataList != null && dataList.size() > 0) {
                            String remark = dataList.get(0).getRemark();
                            fragment.remarkText.setText(AppUtils.formatRemark(remark));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
    }
}
