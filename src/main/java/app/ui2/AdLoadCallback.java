/*
 * Fills an InfoDialog's title and content views from the first entry of an ad response, falling
 * back to the "暂无内容" placeholder. onResult3 handles a delivered result and attachRequest handles a
 * failed request; both write to the same host views. A result arriving after the host's activity
 * is gone or finishing changes nothing.
 */
package app.ui2;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;

import java.util.ArrayList;

public final class AdLoadCallback implements ResultCallback {
    public final InfoDialog host;

    public AdLoadCallback(InfoDialog host) {
        this.host = host;
    }

    @Override
    public final void onResult3(Object result) {
        InfoDialog infoDialog = this.host;
        // Nothing is touched when AppUtils.findActivity returns null or an object that is finishing.
        if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(infoDialog) == null
                || com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(infoDialog).isFinishing()) {
            return;
        }
        RespAd respAd = (RespAd) result;
        // A null result returns here without writing anything, so the dialog keeps whatever text
        // it already had rather than showing the placeholder.
        if (respAd == null) {
            return;
        }
        try {
            if (respAd.isResult()) {
                ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                if (dataList != null && dataList.size() > 0) {
                    RespAd.AdMsg data = dataList.get(0);
                    String remark = data.getRemark();
                    // The "" + prefix turns a null title into the four-character text "null"
                    // instead of throwing.
                    infoDialog.titleView.setText("" + data.getTitle());
                    // An empty remark leaves the content view as it was, yet still returns, so the
                    // placeholder is not written.
                    if (!TextUtils.isEmpty(remark)) {
                        infoDialog.contentView.setText(AppUtils.formatRemark(remark));
                    }
                    return;
                }
            }
            // Reached when isResult is false or the data list is null or empty.
            infoDialog.contentView.setText("暂无内容");
        } catch (Exception e) {
            e.printStackTrace();
            infoDialog.contentView.setText("暂无内容");
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        InfoDialog infoDialog = this.host;
        infoDialog.contentView.setText("暂无内容");
    }
}
