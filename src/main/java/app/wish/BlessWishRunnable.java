/*
 * Starts a bless request for one wish. It shows a loading message on the owning fragment, then
 * sends the wish id and the logged-in uid to ApiClient.voteXyq. The BlessWishCallback it passes
 * receives this runnable, so the reply can reach the same row and bean.
 */
package app.wish;

import app.api.ApiClient;
import app.base.BaseFragment;
import com.torlevo.five.model.resp.Wishwall;

public final class BlessWishRunnable implements Runnable {

    public BlessWishRunnable(WishViewHolder owner, Wishwall.WishBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public final WishViewHolder owner;
    public final Wishwall.WishBean bean;

    @Override
    public final void run() {
        BaseFragment fragment = owner.adapter.fragment;
        fragment.postDelayedLoad("祝福中...");

        ApiClient.getInstance();
        ApiClient.voteXyq(bean.getId(), owner.adapter.fragment.loginUid, new BlessWishCallback(this));
    }

}
