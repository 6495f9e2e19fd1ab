/*
 * On click, shows an ImagePreviewDialog built from the popup's host activity and the message fixed
 * at construction; each click creates and shows a new dialog.
 */
package com.torlevo.five.ui.emui;

import android.view.View;

import app.ui2.ImagePreviewDialog;

/**
 * 点击时弹出对话框
 */
public final class ShowMessageDialogListener implements View.OnClickListener {

    public final EmuiFragmentWish.CustomAttachPopup popup;

    public final String message;

    public ShowMessageDialogListener(EmuiFragmentWish.CustomAttachPopup popup, String message) {
        this.popup = popup;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        new ImagePreviewDialog(popup.getWishFragment().hostActivity, message).show();
    }
}
