package com.torlevo.five.ui;

import app.base.BottomDialog;
import app.ui2.DialogCallback;

public final class AttachPopupListener implements DialogCallback {
    public final MemberPopupListener owner;

    public AttachPopupListener(MemberPopupListener memberPopupListener) {
        this.owner = memberPopupListener;
    }

    /**
     * The dialog is dismissed first, then the app jumps to the result using the popup's fragment
     * and tx.
     */
    @Override
    public final void onConfirm(BottomDialog bottomDialog) {
        bottomDialog.dismiss();
        FragmentQianGuanyin.CustomAttachPopup popup = owner.holder.popup;
        FragmentQianGuanyin.jumpToResult(popup.fragment, popup.tx);
    }
}
