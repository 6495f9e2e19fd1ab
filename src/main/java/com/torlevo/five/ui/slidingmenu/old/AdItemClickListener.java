/*
 * Sends a click on an advert list item to AdMsgRouter.handleAdClick, with the owner's hostActivity
 * as context and the entry at the clicked position. Mode 0 treats the owner as FragmentHomeOld,
 * any other mode as AlmanacFragment. Both cast items to a list of AdMsg.
 */
package com.torlevo.five.ui.slidingmenu.old;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

import app.home.AlmanacFragment;
import listener.ItemClickListener;

import java.util.ArrayList;

public final class AdItemClickListener implements ItemClickListener {
    public final int mode;
    public final Object owner;
    public final Object items;

    public AdItemClickListener(Object owner, Object items, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        // owner and items must match the mode's expected types, or the casts throw. position must
        // be inside the list, or get throws IndexOutOfBoundsException.
        switch (mode) {
            case 0: {
                FragmentHomeOld dd = (FragmentHomeOld) owner;
                ArrayList<RespAd.AdMsg> dataArray = (ArrayList<RespAd.AdMsg>) items;
                AdMsgRouter.handleAdClick(dd.hostActivity, dataArray.get(position));
            }
            break;
            default: {
                AlmanacFragment dd = (AlmanacFragment) owner;
                ArrayList<RespAd.AdMsg> dataArray = (ArrayList<RespAd.AdMsg>) items;
                AdMsgRouter.handleAdClick(dd.hostActivity, dataArray.get(position));
            }
            break;
        }
    }
}
