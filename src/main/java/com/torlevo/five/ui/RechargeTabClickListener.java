/*
 * Switches the recharge payment choice. Type 0 sets page 1 and shows only aliImage. Any other type
 * sets page 2 and shows only wxinImage.
 */
package com.torlevo.five.ui;

import android.view.View;

public final class RechargeTabClickListener implements View.OnClickListener {
    public final int type;
    public final ActivityRecharge owner;

    public RechargeTabClickListener(ActivityRecharge activityRecharge, int n) {
        this.type = n;
        this.owner = activityRecharge;
    }

    @Override
    public final void onClick(View view) {
        ActivityRecharge activity = this.owner;
        if (this.type != 0) {
            // page and the visible image are always changed together, so the chosen payment always
            // matches the marker shown.
            activity.page = 2;
            activity.aliImage.setVisibility(View.GONE);
            activity.wxinImage.setVisibility(View.VISIBLE);
            return;
        }
        activity.page = 1;
        activity.aliImage.setVisibility(View.VISIBLE);
        activity.wxinImage.setVisibility(View.GONE);
    }
}
