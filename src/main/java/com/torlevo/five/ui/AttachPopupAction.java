package com.torlevo.five.ui;

import app.base.BottomDialog;
import app.ui2.ConfirmCallback;
import app.ui2.PayDialog;
import com.torlevo.five.util.AdMsgRouter;

/**
 * The two choices of the 每日一卦 limit dialog: open the membership screen, or pay 1 yuan to read
 * the gua the popup showed.
 */
public final class AttachPopupAction implements ConfirmCallback {
    public final QianGuaPopupClickListener host;

    public AttachPopupAction(QianGuaPopupClickListener host) {
        this.host = host;
    }

    @Override
    public final void onPicked(BottomDialog dialog) {
        AdMsgRouter.startNormalFragment(this.host.popup.getActivity(), "我的会员");
    }

    @Override
    public final void onResult2(BottomDialog dialog) {
        PayDialog payDialog = new PayDialog(this.host.popup.fragment.hostActivity, "", "1元解卦", "1");
        payDialog.payCallback = new AttachPopupConfirmListener(this);
        payDialog.build().show();
    }
}
