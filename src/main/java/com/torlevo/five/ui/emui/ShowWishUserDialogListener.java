/*
 * On click, opens a DashangDialog filled with the uid, nickname and head path of the popup's wish.
 * The bean is read at click time, so the dialog reflects whatever wish the popup holds then.
 */
package com.torlevo.five.ui.emui;

import android.view.View;

import com.torlevo.five.model.resp.Wishwall;

import app.ui2.DashangDialog;

public final class ShowWishUserDialogListener implements View.OnClickListener {

    public final EmuiFragmentWish.CustomAttachPopup popup;

    public ShowWishUserDialogListener(EmuiFragmentWish.CustomAttachPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        DashangDialog dialog = new DashangDialog(popup.getWishFragment().hostActivity);
        Wishwall.WishBean wish = popup.wishBean;
        dialog.setUserInfo(wish.getUid(), wish.getNickName(), wish.getHeadPath());
        dialog.create().show();
    }
}
