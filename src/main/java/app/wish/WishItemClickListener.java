/*
 * Blesses the row's wish through WishViewHolder.bless when tapped, without the reaction animation
 * that the icon buttons play first.
 */
package app.wish;

import android.view.View;

import com.torlevo.five.model.resp.Wishwall;

public final class WishItemClickListener implements View.OnClickListener {

    public WishItemClickListener(WishViewHolder owner, Wishwall.WishBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public final WishViewHolder owner;
    public final Wishwall.WishBean bean;

    @Override
    public final void onClick(View view) {
        WishViewHolder.bless(owner, bean);
    }
}
