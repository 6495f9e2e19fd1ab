package com.torlevo.five.ui.emui;

import android.view.View;

import com.torlevo.five.model.resp.Wishwall;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import app.home.WishCallback;

import com.lxj.xpopup.core.PopupInfo;

public final class WishDetailClickListener implements View.OnClickListener {
    public final WishCallback holder;
    public final Wishwall.WishBean wishBean;

    public WishDetailClickListener(WishCallback holder, Wishwall.WishBean wishBean) {
        this.holder = holder;
        this.wishBean = wishBean;
    }

    /**
     * Opens the wish's detail popup anchored to the fragment's llTop. The anchor is set on the builder's
     * options, which are handed to the popup before show().
     */
    @Override
    public final void onClick(View v) {
        XPopup.Builder dispatcher = new XPopup.Builder(holder.fragment.getContext());
        PopupInfo options = dispatcher.popupInfo;
        EmuiFragmentWish fragment = holder.fragment;
        dispatcher.watchView(fragment.llTop);
        options.atView = fragment.llTop;
        BasePopupView attachPopup = fragment.new CustomAttachPopup(fragment.hostActivity, wishBean);
        attachPopup.popupInfo = options;
        attachPopup.show();
    }
}
