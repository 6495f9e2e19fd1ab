/*
 * Confirm handler for a BottomDialog. It dismisses the dialog, then reaches the CustomAttachPopup
 * through holder.holder.popup and calls FragmentQian.jumpToResult with that popup's fragment and
 * hdx.
 */
package com.torlevo.five.ui;

import app.base.BottomDialog;
import app.ui2.ResultCallback;

/**
 * 弹窗确认回调
 * 关闭弹窗后跳转结果
 */
public final class PopupConfirmCallback implements ResultCallback {

    public final MemberDialogHandler holder;

    public PopupConfirmCallback(MemberDialogHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onResult2(BottomDialog dialog) {
        dialog.dismiss();
        FragmentQian.CustomAttachPopup popup = holder.holder.popup;
        FragmentQian.jumpToResult(popup.fragment, popup.hdx);
    }

}
