/*
 * Tapping this view only blesses the row's wish through WishViewHolder.bless; no animation is
 * played first.
 */
package app.wish;

import android.view.View;

import com.torlevo.five.model.resp.Wishwall;

public final class WishShareClickListener2 implements View.OnClickListener {

    public WishShareClickListener2(WishViewHolder owner, Wishwall.WishBean bean) {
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
