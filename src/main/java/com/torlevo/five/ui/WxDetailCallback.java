/*
 * Result callback for the WeChat detail request. Both paths hide the activity's loading indicator.
 * On success it takes the first returned entry: a non-empty page URL is opened through
 * AdMsgRouter.openWebPage, otherwise HTML built from the entry's content is loaded into the
 * activity's agentWeb.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;

import com.torlevo.five.model.resp.RespWx;
import com.torlevo.five.util.AdMsgRouter;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

public final class WxDetailCallback implements ResultCallback {

    public final ActivityWxDetail wxDetailActivity;

    public WxDetailCallback(ActivityWxDetail wxDetailActivity){
        this.wxDetailActivity = wxDetailActivity;
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        // On error only the loading indicator is hidden; the page is left unchanged.
        wxDetailActivity.hideLoading();
    }

    @Override
    public final void onResult3(Object result) {
        ActivityWxDetail activityWxDetail = wxDetailActivity;
        activityWxDetail.hideLoading();

        RespWx wxResponse = (RespWx) result;
        if (wxResponse != null && wxResponse.isResult()) {
            ArrayList<RespWx.Wx> wxList = wxResponse.getDataList();

            // Only the first entry is used; later entries are ignored.
            if ((wxList != null) && (wxList.size() > 0)) {
                RespWx.Wx wx2 = wxList.get(0);

                String agentWeZjxUrl = wx2.getPageurl();
                // A page URL takes priority over the inline content fields.
                if (!TextUtils.isEmpty(agentWeZjxUrl)) {
                    AdMsgRouter.openWebPage(activityWxDetail, agentWeZjxUrl, activityWxDetail.wxType.getTitle());
                } else {
                    // The HTML is the shared content followed by one sex-specific part. A null
                    // shared content is appended as the text "null".
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(wxList.get(0).getContentAll());
                    // The activity's sex must not be null. "男" adds the male part and any other
                    // value adds the female part, each only when non-empty.
                    if (activityWxDetail.sex.equals("男")) {
                        if (!TextUtils.isEmpty(wxList.get(0).getContentM())) {
                            buffer.append(wxList.get(0).getContentM());
                        }
                    } else {
                        if (!TextUtils.isEmpty(wxList.get(0).getContentF())) {
                            buffer.append(wxList.get(0).getContentF());
                        }
                    }

                    // With a null base URL, relative links in the HTML have no origin to resolve
                    // against.
                    activityWxDetail.agentWeb.getUrlLoader().loadDataWithBaseURL(null, buffer.toString(), "text/html", "utf-8", null);
                }
            }
        }
    }
}
