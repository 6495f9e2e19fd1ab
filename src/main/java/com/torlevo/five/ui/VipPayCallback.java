package com.torlevo.five.ui;

import app.base.BottomDialog;
import app.ui2.ResultCallback;

/**
 * After the 5.8 payment of the gua unlock dialog: closes the pay dialog and opens the result of the
 * gua the popup was showing.
 */
public final class VipPayCallback implements ResultCallback {
	public final VipDialogListener owner;
	public VipPayCallback(VipDialogListener owner) { this.owner = owner; }
	@Override
	public final void onResult2(BottomDialog bottomDialog) {
		bottomDialog.dismiss();
		FragmentQianGua.CustomAttachPopup popup = owner.host.popup;
		FragmentQianGua.jumpToResult(popup.fragment, popup.data);
	}
}
