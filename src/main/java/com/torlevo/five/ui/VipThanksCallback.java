package com.torlevo.five.ui;

import app.base.BottomDialog;
import app.ui2.ConfirmCallback;
import com.torlevo.five.util.AppUtils;

/**
 * The lifetime member's thanks dialog: cancel only closes it; sure supports the developer with a
 * rating in the app market.
 */
public final class VipThanksCallback implements ConfirmCallback {
    public final VipFragment fragment;

    public VipThanksCallback(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPicked(BottomDialog dialog) {
    }

    @Override
    public final void onResult2(BottomDialog dialog) {
        if (fragment.hostActivity != null) {
            AppUtils.openMarket(fragment.hostActivity);
        }
    }
}
