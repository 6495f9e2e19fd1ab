/*
 * Binds one ad row of ContextListAdapter: title, picture, an optional old and new price pair, and
 * a click listener. Each bind reads the item at its position from the adapter's items list. That
 * entry must be a RespAd.AdMsg, or the cast fails.
 */
package com.torlevo.five.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.widget.NoshadowTextView;

import net.csdn.roundview.RoundImageView;

public final class AdViewHolder extends BaseViewHolder {
    public final ContextListAdapter owner;
    public final LinearLayout contentLayout;
    public final RoundImageView picView;
    public final NoshadowTextView titleView;
    public final LinearLayout remarkLayout;
    public final TextView priceView;
    public final TextView oldPriceView;

    public AdViewHolder(ContextListAdapter owner) {
        super(owner, R.layout.list_item_weather_ad);
        this.owner = owner;

        contentLayout = itemView.findViewById(R.id.ll_content);
        picView = itemView.findViewById(R.id.pic);
        titleView = itemView.findViewById(R.id.title);

        remarkLayout = itemView.findViewById(R.id.llRemark);
        priceView = (TextView) itemView.findViewById(R.id.tvPrice1);
        oldPriceView = (TextView) itemView.findViewById(R.id.tvPrice2);
    }

    @Override
    public final void bind(int position) {

        RespAd.AdMsg adItem = (RespAd.AdMsg) owner.items.get(position);

        titleView.setText(adItem.getTitle());
        titleView.setSelected(true);

        String headUrl = adItem.getPicUrl();
        // Only non-empty network URLs are loaded. Anything else clears the image and sets a
        // placeholder background, so a recycled row never keeps an earlier ad's picture.
        if (!TextUtils.isEmpty(headUrl) && AppUtils.isNetworkUrl(headUrl)) {
            ImageLoader.loadImageDefault(headUrl, picView);
        } else {
            picView.setImageDrawable(null);
            picView.setBackgroundResource(R.drawable.ic_habit_20);
        }

        String remark = adItem.getRemark();
        // The remark holds the old and new prices split at "&". For "99&59", the old-price view
        // shows 99 struck through and the price view shows 59. A remark like "99&" splits into a
        // single part, so the layout becomes visible but both texts keep what an earlier bind set.
        if (!TextUtils.isEmpty(remark) && remark.contains("&")) {
            remarkLayout.setVisibility(View.VISIBLE);
            String[] remarks = remark.split("&");
            if (remarks != null && remarks.length > 1) {
                priceView.setText(remarks[1]);
                oldPriceView.setText(remarks[0]);
                oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
            }
        } else {
            remarkLayout.setVisibility(View.GONE);
        }


        // A new listener is made on each bind and carries this row's item with action code 12.
        contentLayout.setOnClickListener(new ClickActionListener(this, adItem, 12));
    }
}
