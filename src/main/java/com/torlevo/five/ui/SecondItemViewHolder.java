package com.torlevo.five.ui;

import android.text.TextUtils;
import android.widget.TextView;

import app.base.BaseViewHolder;

import com.csdn.roundview.RoundImageView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;

/**
 * One cell of the home tools grid: the advert's picture above its title. Taps go to the adapter's
 * item listener.
 */
public final class SecondItemViewHolder extends BaseViewHolder {
    public final RoundImageView picView;
    public final TextView titleView;

    public SecondItemViewHolder(SecondItemAdapter adapter) {
        super(adapter, R.layout.list_item_home_gridad);
        picView = (RoundImageView) itemView.findViewById(R.id.pic);
        titleView = (TextView) itemView.findViewById(R.id.title);
    }

    @Override
    public void bind(int position) {
        RespAd.AdMsg adMsg = (RespAd.AdMsg) adapter.items.get(position);
        titleView.setText(adMsg.getTitle());
        // Without a picture the placeholder background is shown and no load starts.
        if (!TextUtils.isEmpty(adMsg.getPicUrl())) {
            ImageLoader.loadImageDefault(adMsg.getPicUrl(), picView);
        } else {
            picView.setImageDrawable(null);
            picView.setBackgroundResource(R.drawable.loading_img2);
        }
    }
}
