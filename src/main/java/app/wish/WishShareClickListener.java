/*
 * Click handler on a wish card. When the list fragment's searchType is 1 it opens the donation
 * page; otherwise it opens a DashangDialog set up with the wish author's uid, nickname and avatar
 * path. The fragment is reached through holder.adapter at click time.
 */
package app.wish;

import android.view.View;

import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.util.AdMsgRouter;

import app.ui2.DashangDialog;

public final class WishShareClickListener implements View.OnClickListener {
    public final Wishwall.WishBean wishBean;
    public final WishViewHolder holder;

    public WishShareClickListener(WishViewHolder wishViewHolder, Wishwall.WishBean wishBean) {
        this.holder = wishViewHolder;
        this.wishBean = wishBean;
    }

    @Override
    public final void onClick(View view) {
        WishListFragment wishListFragment = this.holder.adapter.fragment;
        if (wishListFragment.searchType == 1) {
            AdMsgRouter.startNormalFragment(wishListFragment.hostActivity, "随喜捐赠");
            return;
        }
        DashangDialog dialog = new DashangDialog(wishListFragment.hostActivity);
        dialog.setUserInfo(wishBean.getUid(), wishBean.getNickName(), wishBean.getHeadPath());
        dialog.create().show();
    }
}
