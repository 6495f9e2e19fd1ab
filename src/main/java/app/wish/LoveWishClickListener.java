/*
 * Plays the row's love animation with the icon_wish_aixin drawable, then blesses the wish through
 * WishViewHolder.bless, the same request that the other reaction listeners send.
 */
package app.wish;

import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.Wishwall;

public final class LoveWishClickListener implements View.OnClickListener {

    public LoveWishClickListener(WishViewHolder owner, Wishwall.WishBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public final WishViewHolder owner;
    public final Wishwall.WishBean bean;

    @Override
    public final void onClick(View view) {
        WishViewHolder.playLoveAnimation(owner, R.drawable.icon_wish_aixin);
        WishViewHolder.bless(owner, bean);
    }
}
