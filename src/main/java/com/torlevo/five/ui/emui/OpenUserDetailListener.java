/*
 * On click, opens the user detail screen for the popup's wish author, passing the author's uid as
 * the "uid" extra and starting the activity from the popup's wish fragment.
 */
package com.torlevo.five.ui.emui;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.ui.ActivityUserDetail;

public final class OpenUserDetailListener implements View.OnClickListener {

    public final EmuiFragmentWish.CustomAttachPopup popup;

    public OpenUserDetailListener(EmuiFragmentWish.CustomAttachPopup popup) {this.popup = popup;}

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("uid", popup.wishBean.getUid());
        intent.setClass(popup.getWishFragment().hostActivity, ActivityUserDetail.class);
        popup.getWishFragment().startActivity(intent);
    }
}
