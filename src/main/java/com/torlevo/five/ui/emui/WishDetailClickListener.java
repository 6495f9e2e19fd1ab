package com.torlevo.five.ui.emui;

import android.view.View;

import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.CallbackDispatcher;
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
     * Opens the wish's detail popup anchored to the fragment's llTop. The anchor and attach flag
     * are set on the dispatcher's options, which are handed to the popup before show().
     */
    @Override
    public final void onClick(View v) {
        CallbackDispatcher dispatcher = new CallbackDispatcher(holder.fragment.getContext());
        PopupInfo options = (PopupInfo) dispatcher.options;
        options.isAttachToView = Boolean.TRUE;
        EmuiFragmentWish fragment = holder.fragment;
        dispatcher.attachTouchListener(fragment.llTop);
        options.anchorView = fragment.llTop;
        BasePopupView attachPopup = fragment.new CustomAttachPopup(fragment.context, wishBean);
        attachPopup.popupInfo = options;
        attachPopup.show();
    }
}
