/*
 * Handles the response to FragmentQian's request. On success with at least one entry, it stores
 * the first entry, hides stickLayout and shows a CustomAttachPopup anchored to the submit button.
 * A failed result shows the server message, and a null response shows a parse-error toast.
 */
package com.torlevo.five.ui;

import android.view.View;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespHdx;
import com.lxj.xpopup.core.BasePopupView;
import app.error.ErrorInfo;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import app.toast.ToastUtil;

import java.util.ArrayList;

public final class QianCallback implements ResultCallback {

    public final FragmentQian owner;

    public QianCallback(FragmentQian host) {
        this.owner = host;
    }

    @Override
    public final void onResult3(Object obj) {
        final FragmentQian host = this.owner;
        // Loading is dismissed here only while the activity is alive. attachRequest dismisses it every
        // time.
        if (host.hostActivity != null && !host.hostActivity.isFinishing()) {
            host.dismissLoading();
            // The response is stored on the fragment even when it is null or failed, replacing the
            // previous one.
            host.hdx = (RespHdx) obj;
            if (host.hdx != null) {
                if (host.hdx.isResult()) {
                    ArrayList<RespHdx.Hdx> list = host.hdx.getDataList();
                    if (list != null && list.size() > 0) {
                        // Only the first entry is shown; a successful but empty list leaves the
                        // screen unchanged.
                        host.currentHdx = list.get(0);
                        host.stickLayout.setVisibility(View.GONE);
                        XPopup.Builder builder = new XPopup.Builder(host.hostActivity);
                        Boolean enabled = Boolean.TRUE;
                        PopupInfo options = builder.popupInfo;
                        options.autoDismiss = enabled;
                        // Back press and outside touch cannot dismiss the popup; only autoDismiss
                        // is enabled.
                        options.dismissOnTouchOutside = options.dismissOnBackPressed = Boolean.FALSE;
                        builder.watchView(host.submitButton);
                        options.atView = host.submitButton;
                        BasePopupView popup = host.new CustomAttachPopup(host.getContext(), host.currentHdx);
                        popup.popupInfo = options;
                        popup.show();
                    }
                } else {
                    ToastUtil.show(host.hdx.getMsg());
                }
            } else {
                ToastUtil.show("数据解析错误");
            }
        }

    }

    @Override
    public final void attachRequest(ErrorInfo err) {
        this.owner.dismissLoading();
    }

}
