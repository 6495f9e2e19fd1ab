/*
 * Shows the result of an ad request in an InfoDialog's title and content views. attachRequest
 * receives the ErrorInfo of a failed request and puts a fixed HTML text into the content view.
 * onResult3 puts the same text there when the response reports failure, has no entries, or throws
 * while being read. Otherwise onResult3 shows the first AdMsg's title and, if it has one, its
 * remark as HTML. The class keeps no state besides the dialog it writes to.
 */
package app.ui2;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;

import java.util.ArrayList;

public final class AdCallback implements ResultCallback { // ad data result callback for InfoDialog
    /**
     * The dialog whose titleView and contentView this callback writes to. It is set once in the
     * constructor.
     */
    public final InfoDialog owner;

    public AdCallback(InfoDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void attachRequest(final ErrorInfo errorInfo) {
        // A request error shows the same fixed HTML text that onResult3 uses for failed or empty
        // results.
        this.owner.contentView.setText(AppUtils.fromHtml("\u5982\u60a8\u5728\u4f7f\u7528\u8fc7\u7a0b\u4e2d\u9047\u5230\u95ee\u9898\u8bf7\u8054\u7cfb\u5ba2\u670d<br>\u5fae\u4fe1\uff1a10000000000<br>\u90ae\u7bb1\uff1asupport@mail.example"));
    }

    @Override
    public void onResult3(final Object o) {
        // Results that arrive after the host activity is gone or finishing are dropped, so the
        // dialog's views are not touched.
        if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this.owner) == null) {
            return;
        }
        if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this.owner).isFinishing()) {
            return;
        }
        final RespAd respAd = (RespAd)o;
        // A null result leaves both views unchanged. Unlike the other failure cases, it does not
        // show the fallback text.
        if (respAd == null) {
            return;
        }
        try {
            if (respAd.isResult()) {
                final ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                if (dataList != null && dataList.size() > 0) {
                    // Only the first AdMsg is shown; any further entries are ignored.
                    final RespAd.AdMsg adMsg = dataList.get(0);
                    final String remark = adMsg.getRemark();
                    final InfoDialog owner = this.owner;
                    // The title goes through a StringBuilder, so a null title is shown as the text
                    // "null".
                    final StringBuilder sb = new StringBuilder();
                    sb.append(adMsg.getTitle());
                    sb.append("");
                    owner.titleView.setText((CharSequence)sb.toString());
                    // A null or empty remark keeps whatever content text was already shown.
                    if (!TextUtils.isEmpty((CharSequence)remark)) {
                        this.owner.contentView.setText(AppUtils.fromHtml(remark));
                    }
                }
                else {
                    this.owner.contentView.setText(AppUtils.fromHtml("\u5982\u60a8\u5728\u4f7f\u7528\u8fc7\u7a0b\u4e2d\u9047\u5230\u95ee\u9898\u8bf7\u8054\u7cfb\u5ba2\u670d<br>\u5fae\u4fe1\uff1a10000000000<br>\u90ae\u7bb1\uff1asupport@mail.example"));
                }
            }
            else {
                this.owner.contentView.setText(AppUtils.fromHtml("\u5982\u60a8\u5728\u4f7f\u7528\u8fc7\u7a0b\u4e2d\u9047\u5230\u95ee\u9898\u8bf7\u8054\u7cfb\u5ba2\u670d<br>\u5fae\u4fe1\uff1a10000000000<br>\u90ae\u7bb1\uff1asupport@mail.example"));
            }
        }
        catch (Exception ex) {
            // An exception while reading the AdMsg or setting the views is logged, and the
            // fallback text replaces the content.
            ex.printStackTrace();
            this.owner.contentView.setText(AppUtils.fromHtml("\u5982\u60a8\u5728\u4f7f\u7528\u8fc7\u7a0b\u4e2d\u9047\u5230\u95ee\u9898\u8bf7\u8054\u7cfb\u5ba2\u670d<br>\u5fae\u4fe1\uff1a10000000000<br>\u90ae\u7bb1\uff1asupport@mail.example"));
        }
    }
}
