package com.torlevo.five.ui.emui;

import android.view.View;

import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.CallbackDispatcher;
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

    /**
     * Same popup as WishDetailClickListener, but anchored to the tapped item's contentLayout, with
     * the fragment taken from the holder's owner.
     */
    @Override
    public final void onClick(View v) {
        CallbackDispatcher dispatcher = new CallbackDispatcher(holder.owner.context);
        PopupInfo options = (PopupInfo) dispatcher.options;
        options.isAttachToView = Boolean.TRUE;
        dispatcher.attachTouchListener(holder.contentLayout);
        options.anchorView = holder.contentLayout;
        EmuiFragmentWish fragment = holder.owner.wishFragment;
        BasePopupView attachPopup = fragment.new CustomAttachPopup(fragment.context, wishBean);
        attachPopup.popupInfo = options;
        attachPopup.show();
    }
}
