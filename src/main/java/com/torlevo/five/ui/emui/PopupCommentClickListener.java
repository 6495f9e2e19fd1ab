/*
 * Click handler on the wish popup's card that opens the comment screen for the popup's wish. It
 * first re-reads the user id from UserSession into the fragment; a signed-in user gets
 * ActivityXyqComment with the wish under the "WishBean" extra. Otherwise the login screen starts
 * for result with request code 1000 and a prompt is shown.
 */
package com.torlevo.five.ui.emui;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.wish.ActivityXyqComment;

import app.toast.ToastUtil;
import app.user.UserSession;

public final class PopupCommentClickListener implements View.OnClickListener {
    public final EmuiFragmentWish.CustomAttachPopup popup;

    public PopupCommentClickListener(EmuiFragmentWish.CustomAttachPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        EmuiFragmentWish fragment = popup.getWishFragment();
        fragment.userId = UserSession.instance.getUserId();
        if (fragment.userId != 0) {
            Intent intent = new Intent();
            intent.putExtra("WishBean", popup.wishBean);
            intent.setClass(fragment.hostActivity, ActivityXyqComment.class);
            fragment.startActivity(intent);
        } else {
            fragment.startActivityForResult(new Intent().setClass(fragment.hostActivity, ActivityLogin.class), 1000);
            ToastUtil.show("请先登录");
        }

    }
}
