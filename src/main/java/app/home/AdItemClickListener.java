/*
 * Handles a click on one ad row by taking the item at the stored position from the list and
 * passing it, with the fragment's host activity, to AdMsgRouter.handleAdClick.
 */
package app.home;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

import java.util.ArrayList;

public final class AdItemClickListener implements View.OnClickListener {
    public final MineFragment fragment;
    public final ArrayList dataList;
    public final int position;

    public AdItemClickListener(MineFragment fragment, ArrayList dataList, int position) {
        this.fragment = fragment;
        this.dataList = dataList;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The position is fixed when the listener is built, so the list must still hold a
        // RespAd.AdMsg at that index when the click happens.
        RespAd.AdMsg adMsg = (RespAd.AdMsg) dataList.get(position);
        AdMsgRouter.handleAdClick(fragment.hostActivity, adMsg);
    }
}
