/*
 * Click handler on the popup's bottom bar; it votes for the popup's wish through
 * CustomAttachPopup.sendWish, which handles the login and repeat checks.
 */
package com.torlevo.five.ui.emui;

import android.view.View;

public final class PopupLikeClickListener implements View.OnClickListener {
    public final EmuiFragmentWish.CustomAttachPopup popup;

    public PopupLikeClickListener(EmuiFragmentWish.CustomAttachPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        EmuiFragmentWish.CustomAttachPopup.sendWish(popup, popup.wishBean);
    }
}
