package com.torlevo.five.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.ImageLoader;

import app.base.BaseViewHolder;

/**
 * One offering of the reward wish grid: its picture, title and remark. Tapping it opens the
 * offering through the ad router.
 */
public final class GiftViewHolder extends BaseViewHolder {
    public final SwitchPagerAdapter owner;
    public final ImageView picView;
    public final TextView titleView;
    public final TextView remarkView;

    public GiftViewHolder(SwitchPagerAdapter adapter) {
        super(adapter, R.layout.list_item_ads);
        this.owner = adapter;
        picView = (ImageView) itemView.findViewById(R.id.iv_pic);
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        remarkView = (TextView) itemView.findViewById(R.id.tv_remark);
    }

    @Override
    public final void bind(int position) {
        final RespAd.AdMsg msg = (RespAd.AdMsg) owner.items.get(position);
        titleView.setText(msg.getTitle() + "");
        remarkView.setText(msg.getRemark() == null ? "" : msg.getRemark());
        ImageLoader.loadImageDefault(msg.getPicUrl(), picView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdMsgRouter.handleAdClick(owner.owner.hostActivity, msg);
            }
        });
    }
}
