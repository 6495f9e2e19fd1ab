/*
 * Click handler on the popup's love label; it calls CustomAttachPopup.sendWish with the popup's
 * wish, the same action as PopupLikeClickListener.
 */
package com.torlevo.five.ui.emui;

import android.view.View;

public final class PopupSendClickListener implements View.OnClickListener {
    public final EmuiFragmentWish.CustomAttachPopup popup;

    public PopupSendClickListener(EmuiFragmentWish.CustomAttachPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        EmuiFragmentWish.CustomAttachPopup.sendWish(popup, popup.wishBean);
    }
}
