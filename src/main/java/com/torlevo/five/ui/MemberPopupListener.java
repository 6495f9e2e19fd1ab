/*
 * Implements the two choices of a popup's confirm dialog. One opens a named normal fragment from
 * the popup's activity. The other builds a PayDialog priced 8.8 whose payment callback is an
 * AttachPopupListener.
 */
package com.torlevo.five.ui;

import com.lxj.xpopup.core.BasePopupView;

import app.base.BottomDialog;
import app.ui2.ConfirmCallback;
import app.ui2.PayDialog;

import com.torlevo.five.util.AdMsgRouter;

public final class MemberPopupListener implements ConfirmCallback {
    public final GuanyinPopupClickListener holder;
    public MemberPopupListener(GuanyinPopupClickListener holder) { this.holder = holder; }

    /** Opens the "my membership" page. */
    @Override
    public final void onPicked(BottomDialog d) {
        BasePopupView popup = this.holder.popup;
        int id = FragmentQianGuanyin.CustomAttachPopup.DEFAULT_VALUE;
        AdMsgRouter.startNormalFragment(popup.getActivity(), "我的会员");
    }

    /** Shows the 8.8 payment dialog for unlocking the reading. */
    @Override
    public final void onResult2(BottomDialog d) {
        FragmentQianGuanyin.CustomAttachPopup popup = this.holder.popup;
        PayDialog dlg = new PayDialog(popup.fragment.hostActivity, "", "8.8元解签", "8.8");
        // AttachPopupListener receives this listener, which links the payment outcome back to the
        // popup holder.
        dlg.payCallback = new AttachPopupListener(this);
        dlg.build().show();
    }
}
