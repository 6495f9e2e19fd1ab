/*
 * Binds one ad message into a Find grid row: its title, its remark, a vip badge, and either a
 * network picture or a text tile on the theme's primary colour.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseViewHolder;
import theme.ColorUtils;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.widget.NoshadowTextView;
import com.jolky.magicasakurax.widgets.TintImageView;

import net.csdn.roundview.RoundFrameLayout;

public final class FindViewHolder extends BaseViewHolder {
    public final TextView imageText;
    public final TintImageView adImage;
    public final NoshadowTextView titleView;
    public final ThemeListAdapter adapter;
    public final ImageView vipIcon;
    public final NoshadowTextView remarkView;

    public FindViewHolder(ThemeListAdapter adapter) {
        super(adapter, R.layout.list_item_find);
        this.adapter = adapter;
        RoundFrameLayout pic = itemView.findViewById(R.id.pic);
        adImage = itemView.findViewById(R.id.imgAd);
        imageText = itemView.findViewById(R.id.tvImage);
        titleView = itemView.findViewById(R.id.tvTitle);
        remarkView = itemView.findViewById(R.id.tvRemark);
        vipIcon = itemView.findViewById(R.id.imgVip);
    }

    @Override
    public final void bind(int position) {
        // The item is read from the adapter's current list at this position each time the row is
        // bound.
        RespAd.AdMsg item = (RespAd.AdMsg) adapter.items.get(position);
        String remark = item.getRemark();
        String picUrl = item.getPicUrl();
        titleView.setText(item.getTitle());
        // The badge shows only when the remark contains lowercase "vip". A null or empty remark,
        // or "VIP", hides it.
        vipIcon.setVisibility(TextUtils.isEmpty(remark) || !remark.contains("vip") ? View.GONE : View.VISIBLE );
        // An empty remark hides its view. The text is still set, so a recycled row never keeps an
        // old remark.
        remarkView.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE );
        remarkView.setText(remark);
        // An empty or non-network URL falls back to a tile: the title is written over the image,
        // any earlier drawable is cleared and the background takes the themed primary colour.
        if (TextUtils.isEmpty(picUrl) || !AppUtils.isNetworkUrl(picUrl)) {
            imageText.setText(item.getTitle());
            adImage.setImageDrawable(null);
            adImage.setBackgroundColor(ColorUtils.getThemeColor(adapter.context, R.color.theme_color_primary));
            return;
        }
        // Otherwise the picture loads, the overlay text is blanked and the background made
        // transparent. Each branch resets all three views, so a recycled row shows nothing from
        // its previous item.
        ImageLoader.loadImageDefault(picUrl, adImage);
        imageText.setText("");
        adImage.setBackgroundColor(adapter.context.getResources().getColor(android.R.color.transparent));
    }
}
