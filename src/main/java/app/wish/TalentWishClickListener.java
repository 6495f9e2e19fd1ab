/*
 * Plays the row's love animation with the icon_wish_daqi drawable, then blesses the wish through
 * WishViewHolder.bless, the same request that the other reaction listeners send.
 */
package app.wish;

import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.Wishwall;

public final class TalentWishClickListener implements View.OnClickListener {

    public TalentWishClickListener(WishViewHolder owner, Wishwall.WishBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public final WishViewHolder owner;
    public final Wishwall.WishBean bean;

    @Override
    public final void onClick(View view) {
        WishViewHolder.playLoveAnimation(owner, R.drawable.icon_wish_daqi);
        WishViewHolder.bless(owner, bean);
    }
}
