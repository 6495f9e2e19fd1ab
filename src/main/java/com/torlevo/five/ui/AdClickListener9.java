package com.torlevo.five.ui;

import android.app.Activity;
import android.view.View;

import com.torlevo.five.model.resp.RespAd.AdMsg;
import com.torlevo.five.util.AdMsgRouter;

/**
 * 广告条目点击：交给 AdMsgRouter 处理
 */
public final class AdClickListener9 implements View.OnClickListener {

    public final AdLoadCallback7 owner;
    public final AdMsg msg;

    public AdClickListener9(AdLoadCallback7 owner, AdMsg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        // The activity is looked up at click time through owner.banner.hostActivity. The ad is
        // the one captured at construction.
        AdLoadCallback7 fragment = this.owner;
        AdMsg adMsg = this.msg;
        Activity hostActivity = fragment.banner.hostActivity;
        AdMsgRouter.handleAdClick(hostActivity, adMsg);
    }

}
