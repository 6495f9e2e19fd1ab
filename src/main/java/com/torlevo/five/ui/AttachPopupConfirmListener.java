/*
 * On confirm, dismisses the bottom dialog and then opens the result screen with the fragment and
 * data held by the host's CustomAttachPopup.
 */
package com.torlevo.five.ui;

import app.base.BottomDialog;
import app.ui2.ResultCallback;

public final class AttachPopupConfirmListener implements ResultCallback {
	public final AttachPopupAction owner;
	public AttachPopupConfirmListener(AttachPopupAction owner) { this.owner = owner; }
	@Override
	public final void onResult2(BottomDialog bottomDialog) {
		bottomDialog.dismiss();
		FragmentQianGua.CustomAttachPopup details =
				owner.host.popup;
		FragmentQianGua.jumpToResult(details.fragment,
				details.data);
	}
}
