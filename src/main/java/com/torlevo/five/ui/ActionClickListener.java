/*
 * Click handler whose type picks the action: 0 opens the market page through AppUtils with the
 * host's activity, and any other value opens ActivityFeedBack through the host fragment.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.util.AppUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final RewardFragment host;

    public ActionClickListener(RewardFragment host, int type) {
        this.type = type;
        this.host = host;
       }

    @Override
    public void onClick(View view) {
        switch (this.type){
            case 0:
                AppUtils.openMarket(this.host.hostActivity);
                break;
            // The default label falls through into case 1, so an unknown type behaves like 1 and
            // opens feedback.
            default:
            case 1:
                this.host.openActivity(ActivityFeedBack.class);
        }
    }

    
    
}
