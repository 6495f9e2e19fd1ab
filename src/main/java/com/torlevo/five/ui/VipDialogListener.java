/*
 * Handles the two choices of a VIP prompt. One opens the membership page from the popup's
 * activity. The other opens a pay dialog for a 5.8 payment, whose result goes to a VipPayCallback
 * that holds this listener.
 */
package com.torlevo.five.ui;

import com.lxj.xpopup.core.BasePopupView;

import app.base.BottomDialog;
import app.ui2.ConfirmCallback;
import app.ui2.PayDialog;
import com.torlevo.five.util.AdMsgRouter;

public final class VipDialogListener implements ConfirmCallback {
    public final VipUpgradeClickListener host;

    public VipDialogListener(VipUpgradeClickListener host) {
        this.host = host;
    }

    @Override // app.ui2.ConfirmCallback
    public final void onPicked(BottomDialog dialog) {
        BasePopupView popup = this.host.popup;
        int defaultValue = FragmentQianGua.CustomAttachPopup.DEFAULT_VALUE;
        AdMsgRouter.startNormalFragment(popup.getActivity(), "我的会员");
    }

    @Override // app.ui2.ConfirmCallback
    public final void onResult2(BottomDialog dialog) {
        PayDialog payDialog = new PayDialog(host.popup.fragment.hostActivity, "", "5.8元解卦", "5.8");
        payDialog.payCallback = new VipPayCallback(this);
        payDialog.build().show();
    }
}
