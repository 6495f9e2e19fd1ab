/*
 * Row view for one ad. BaseViewHolder inflates list_item_home_huangli, and each bind takes the
 * RespAd.AdMsg at that position, shows its title and picture, and attaches a click handler for
 * that ad.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.widget.NoshadowTextView;

import net.csdn.roundview.RoundImageView;

import app.base.BaseViewHolder;
import app.ad.ClickHandler;

public final class AdItemViewHolder extends BaseViewHolder {

    public final AdItemAdapter adapter;
    public final LinearLayout contentLayout;
    public final RoundImageView picView;
    public final NoshadowTextView titleView;

    public AdItemViewHolder(AdItemAdapter adapter2) {
        super(adapter2, R.layout.list_item_home_huangli);
        this.adapter = adapter2;
        this.contentLayout = (LinearLayout) this.itemView.findViewById(R.id.ll_content);
        this.picView = (RoundImageView) this.itemView.findViewById(R.id.pic);
        this.titleView = (NoshadowTextView) this.itemView.findViewById(R.id.title);
    }

    @Override
    public final void bind(int i) {
        // The adapter holds its items untyped, so every item must be a RespAd.AdMsg or this cast
        // throws ClassCastException.
        RespAd.AdMsg adMsg = (RespAd.AdMsg) this.adapter.items.get(i);
        this.titleView.setText(adMsg.getTitle());
        String picUrl = adMsg.getPicUrl();
        // A null or empty URL shows the loading_img2 background instead. The image drawable is
        // cleared first so that a recycled row does not keep the picture of the ad it showed
        // before.
        if (!TextUtils.isEmpty(picUrl)) {
            ImageLoader.loadImageDefault(picUrl, this.picView);
        } else {
            this.picView.setImageDrawable(null);
            this.picView.setBackgroundResource(R.drawable.loading_img2);
        }
        // A new ClickHandler is set on every bind, so a recycled row always acts on the ad it
        // currently shows.
        this.contentLayout.setOnClickListener(new ClickHandler(this, adMsg, 6));
    }
}
