/*
 * Binds one ad entry from AdAdapter's item list into a list_item_find row. The title appears in
 * two text views, a VIP badge shows when the remark contains "vip", and the remark line appears
 * only when it is non-empty.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseViewHolder;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.widget.NoshadowTextView;

public final class FindAdViewHolder extends BaseViewHolder {

    public final AdAdapter adAdapter;

    /**
     * These initializers run after the superclass constructor returns, so itemView is already set
     * when the lookups happen.
     */
    public final NoshadowTextView tvTitle = (NoshadowTextView) itemView.findViewById(R.id.tvTitle);
    public final NoshadowTextView tvRemark = (NoshadowTextView) itemView.findViewById(R.id.tvRemark);
    public final ImageView imgVip = (ImageView) itemView.findViewById(R.id.imgVip);
    public final TextView tvImage = (TextView) itemView.findViewById(R.id.tvImage);

    public FindAdViewHolder(AdAdapter adapter) {
        super(adapter, R.layout.list_item_find);
        this.adAdapter = adapter;
    }

    @Override
    public final void bind(int position) {
        RespAd.AdMsg adMsg = (RespAd.AdMsg) adAdapter.items.get(position);
        String remark = adMsg.getRemark();

        // Appending "" turns a null title into the text "null" instead of passing null to setText.
        tvTitle.setText(adMsg.getTitle() + "");
        // This is the same substring test AdClickListener2 uses to gate members-only entries.
        if (!TextUtils.isEmpty(remark) && remark.contains("vip")) {
            imgVip.setVisibility(View.VISIBLE);
        } else {
            imgVip.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(remark)) {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(remark + "");
        } else {
            tvRemark.setVisibility(View.GONE);
        }
        tvImage.setText(adMsg.getTitle() + "");
    }
}
