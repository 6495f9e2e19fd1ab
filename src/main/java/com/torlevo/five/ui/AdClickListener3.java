/*
 * Handles a tap on a banner item: it takes the ad message at the tapped position from the held
 * list and passes it to AdMsgRouter along with the owner's host activity.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

import listener.ItemClickListener;

import java.util.ArrayList;

/** Banner item callback. */
public final class AdClickListener3 implements ItemClickListener {
    public final AdScrollListener owner;
    public final ArrayList ads;
    public AdClickListener3(AdScrollListener owner, ArrayList list) {
        this.owner = owner;
        this.ads = list;
    }
    @Override
    public final void onItemClick(int position) {
        // The raw list element is cast to RespAd.AdMsg, and a position outside the list makes
        // ArrayList.get throw.
        AdMsgRouter.handleAdClick(this.owner.owner.hostActivity, (RespAd.AdMsg) this.ads.get(position));
    }
}
