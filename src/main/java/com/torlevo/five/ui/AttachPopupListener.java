/*
 * Closes the bottom dialog it is handed, then calls jumpToResult with the fragment and tx stored
 * on the popup that the owning MemberPopupListener's holder keeps.
 */
package com.torlevo.five.ui;

import app.base.BottomDialog;
import app.ui2.ResultCallback;

public final class AttachPopupListener implements ResultCallback {
    public final MemberPopupListener owner;

    public AttachPopupListener(MemberPopupListener memberPopupListener) {
        this.owner = memberPopupListener;
    }

    @Override
    public final void onResult2(BottomDialog bottomDialog) {
        bottomDialog.dismiss();
        FragmentQianGuanyin.CustomAttachPopup popup = owner.holder.popup;
        FragmentQianGuanyin.jumpToResult(popup.fragment, popup.tx);
    }
}
