/*
 * Handles taps on the scrolling ad titles. The tapped position indexes the same ad list whose
 * titles were shown, and each ad's need amount decides whether activation is checked before
 * AdMsgRouter opens it.
 */
package app.divination;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;
import listener.ItemClickListener;
import app.ui2.AlertDialogBuilder;

import java.util.ArrayList;

public final class AdItemClickListener2 implements ItemClickListener
{

    public final AdMarqueeCallback callback;
    /**
     * Shared with the marquee's title list, so index n here is the ad whose title sits at position
     * n.
     */
    public final ArrayList ads;

    public AdItemClickListener2(AdMarqueeCallback callback, ArrayList ads)
    {
        this.callback = callback;
        this.ads = ads;
    }

    @Override
    public final void onItemClick(int position)
    {
        int needAmount = ((RespAd.AdMsg)this.ads.get(position)).getNeedAmout();
        AdMarqueeCallback owner = this.callback;
        // A positive need amount gates the ad behind activation. Zero or a negative amount routes
        // straight to AdMsgRouter.
        if (needAmount > 0)
        {
            if (MemberUtils.isActivated())
            {
                AdMsgRouter.handleAdClick(owner.fragment.hostActivity, (RespAd.AdMsg)this.ads.get(position));
            } else
            {
                // When the user is not activated, an alert dialog is shown instead and the ad is
                // not opened.
                AlertDialogBuilder alertDialog = new AlertDialogBuilder(callback.fragment.hostActivity);
                alertDialog.build().show();
            }
        } else
        {
            AdMsgRouter.handleAdClick(owner.fragment.hostActivity, (RespAd.AdMsg)this.ads.get(position));
        }
    }
}
