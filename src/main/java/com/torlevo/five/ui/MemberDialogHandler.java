/*
 * Handles the two choices of a confirm dialog opened from a QianPopupClickListener. One choice
 * goes to the membership page; the other opens a one-off PayDialog whose result returns through
 * PopupConfirmCallback.
 */
package com.torlevo.five.ui;

import app.base.BottomDialog;
import app.ui2.ConfirmCallback;
import app.ui2.PayDialog;
import com.torlevo.five.util.AdMsgRouter;

public final class MemberDialogHandler
        implements ConfirmCallback {

    public final QianPopupClickListener holder;

    public MemberDialogHandler(QianPopupClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onPicked(BottomDialog dialog) {
        int defaultValue = FragmentQian.CustomAttachPopup.DEFAULT_VALUE;
        AdMsgRouter.startNormalFragment(this.holder.popup.getActivity(), "我的会员");
    }

    @Override
    public final void onResult2(BottomDialog dialog) {
        PayDialog payDialog = new PayDialog(this.holder.popup.fragment.hostActivity, "", "1元解签", "1");
        payDialog.payCallback = new PopupConfirmCallback(this);
        payDialog.build().show();
    }
}
