/*
 * Binds an ad message to a reward-wish row. The title and icon are hidden, and the price text is
 * the remark followed by 元. A tap on the row goes to an AdClickListener10 that carries this holder
 * and the bean.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;

public final class RewardWishViewHolder extends BaseViewHolder {
    public final SwitchPagerAdapter adapter;
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView title;
    public final TextView price;

    public RewardWishViewHolder(SwitchPagerAdapter adapter) {
        super(adapter, R.layout.rv_item_reward_wish);
        this.adapter = adapter;
        this.container = (LinearLayout) this.itemView.findViewById(R.id.llItem);
        this.icon = (ImageView) this.itemView.findViewById(R.id.imgIcon);
        this.title = (TextView) this.itemView.findViewById(R.id.tvTitle);
        this.price = (TextView) this.itemView.findViewById(R.id.tvPrice);
    }

    @Override
    public final void bind(int position) {
        // Every bound position in the adapter must hold a RespAd.AdMsg; any other type fails the
        // cast.
        RespAd.AdMsg bean = (RespAd.AdMsg) this.adapter.items.get(position);
        this.title.setVisibility(View.GONE);
        this.icon.setVisibility(View.GONE);
        this.price.setText(bean.getRemark() + "元");
        this.container.setOnClickListener(new AdClickListener10(this, bean));
    }
}
