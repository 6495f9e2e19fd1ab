/*
 * Opens the full wish popup when a wish item is tapped. The XPopup builder is created on the
 * owner's context, watches the item's contentLayout and records it as atView. Those options are
 * assigned to a CustomAttachPopup before show(), so the popup appears against the tapped item.
 */
package com.torlevo.five.ui.emui;

import android.view.View;

import com.torlevo.five.model.resp.Wishwall;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import app.home.WishViewHolder;

import com.lxj.xpopup.core.PopupInfo;

public final class WishHolderClickListener implements View.OnClickListener {
    public final WishViewHolder holder;
    public final Wishwall.WishBean wishBean;

    public WishHolderClickListener(WishViewHolder holder, Wishwall.WishBean wishBean) {
        this.holder = holder;
        this.wishBean = wishBean;
    }

    @Override
    public final void onClick(View v) {
        XPopup.Builder dispatcher = new XPopup.Builder(holder.owner.context);
        PopupInfo options = dispatcher.popupInfo;
        dispatcher.watchView(holder.contentLayout);
        options.atView = holder.contentLayout;
        EmuiFragmentWish fragment = holder.owner.wishFragment;
        // CustomAttachPopup is an inner class, so it is created on the owner's fragment instance
        // and draws its sizes from that fragment.
        BasePopupView attachPopup = fragment.new CustomAttachPopup(fragment.hostActivity, wishBean);
        attachPopup.popupInfo = options;
        attachPopup.show();
    }
}
