/*
 * Fills the content text view of an AlertDialogView from an ad response. It falls back to one
 * fixed HTML text when the response reports failure, has no entries, throws while being read, or
 * the request reports an error. onResult3 handles a result and attachRequest handles an ErrorInfo,
 * and both write only to page.contentView.
 */
package app.ui2;

import android.text.TextUtils;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

public final class AdTextLoader implements ResultCallback {

    /**
     * Dialog whose contentView receives the text. It is set once in the constructor and never
     * replaced.
     */
    public final AlertDialogView page;

    public AdTextLoader(AlertDialogView alertDialogView) {
        this.page = alertDialogView;
    }

    @Override
    public final void onResult3(Object obj) {
        AlertDialogView alertDialogView = this.page;
        alertDialogView.getClass();
        // Stops with no change when the object from AppUtils.findActivity is null or finishing, so a closed screen
        // is never updated.
        if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(alertDialogView) == null) {
            return;
        }
        alertDialogView.getClass();
        if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(alertDialogView).isFinishing()) {
            return;
        }
        // The cast runs before the try block, so only failures after it fall back to the fixed
        // text.
        RespAd respAd = (RespAd) obj;
        try {
            // A null response leaves the current text unchanged, with no fallback.
            if (respAd != null) {
                if (respAd.isResult()) {
                    ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                    if (dataList == null || dataList.size() <= 0) {
                        this.page.contentView.setText(AppUtils.fromHtml("365小时光团队由一群脚踏实地的理想主义者组成，我们致力于为用户提供优雅实用的应用，将[技术+设计]做到极致，感谢大家一如既往的支持，我们会不负众望为大家提供更好的服务。<br>如有疑问请咨询客服微信：12300000000"));
                    } else {
                        // Only the first entry's remark is shown. A null or empty remark leaves
                        // the text as it was rather than showing the fallback.
                        String remark = dataList.get(0).getRemark();
                        if (!TextUtils.isEmpty(remark)) {
                            this.page.contentView.setText(AppUtils.fromHtml(remark));
                        }
                    }
                } else {
                    this.page.contentView.setText(AppUtils.fromHtml("365小时光团队由一群脚踏实地的理想主义者组成，我们致力于为用户提供优雅实用的应用，将[技术+设计]做到极致，感谢大家一如既往的支持，我们会不负众望为大家提供更好的服务。<br>如有疑问请咨询客服微信：12300000000"));
                }
            }
        } catch (Exception e) {
            // Any exception while reading the response or setting the text shows the same fixed
            // fallback text.
            e.printStackTrace();
            this.page.contentView.setText(AppUtils.fromHtml("365小时光团队由一群脚踏实地的理想主义者组成，我们致力于为用户提供优雅实用的应用，将[技术+设计]做到极致，感谢大家一如既往的支持，我们会不负众望为大家提供更好的服务。<br>如有疑问请咨询客服微信：12300000000"));
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        // Request errors show the fixed fallback text whatever the ErrorInfo holds.
        this.page.contentView.setText(AppUtils.fromHtml("365小时光团队由一群脚踏实地的理想主义者组成，我们致力于为用户提供优雅实用的应用，将[技术+设计]做到极致，感谢大家一如既往的支持，我们会不负众望为大家提供更好的服务。<br>如有疑问请咨询客服微信：12300000000"));
    }
}
