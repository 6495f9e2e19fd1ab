/*
 * Receives the answer to an ad request made for ShareFragment2 and shows the first ad message's
 * remark, passed through AppUtils.formatRemark, in the fragment's remark text view. The
 * request-error callback does nothing, so on failure the remark keeps its old text.
 */
package com.torlevo.five.ui;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespAd;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class AdLoadCallback3 implements ResultCallback {
    public AdLoadCallback3(ShareFragment2 activity) {
        owner = activity;
    }
    public final ShareFragment2 owner;
    @Override
    public final void attachRequest(ErrorInfo info) {

    }

    @Override
    public final void onResult3(Object data) {
        // A late response is dropped once the host activity is gone or finishing, so it never
        // touches the views of a closed screen.
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            RespAd respAd = (RespAd)data;
            if (respAd == null) {
                return;
            }
            // Any exception while reading or showing the response is printed and swallowed.
            try {
                if (respAd.isResult()) {
                    ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                    // Only the first entry is used; a null or empty list leaves the remark text as
                    // it was.
                    if (dataList != null && dataList.size() > 0) {
                        String remark = dataList.get(0).getRemark();
                        owner.remarkText.setText(com.torlevo.five.util.AppUtils.formatRemark(remark));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
