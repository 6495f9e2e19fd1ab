/*
 * Binds one ad row from the adapter's item list: image, title, an optional remark, and a top tag
 * chosen from the ad's hot and new flags.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.base.BaseViewHolder;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;
import com.jolky.magicasakurax.widgets.TintTextView;

import net.csdn.roundview.CircleImageView;

public final class AdViewHolder2
        extends BaseViewHolder {

    public final FirstItemAdapter adapter;

    public final CircleImageView picture;

    public final TextView title;

    public final TextView remark;

    public final TintTextView topTag;

    /**
     * Inflates list_item_ads through the base holder and looks up the four views once, so bind
     * only has to fill them.
     */
    public AdViewHolder2(FirstItemAdapter adapter) {
        super(adapter, R.layout.list_item_ads);

        this.adapter = adapter;

        this.picture = (CircleImageView) itemView.findViewById(R.id.iv_pic);
        this.title = (TextView) itemView.findViewById(R.id.tvTitle);
        this.remark = (TextView) itemView.findViewById(R.id.tv_remark);
        this.topTag = (TintTextView) itemView.findViewById(R.id.stv_top);

    }

    @Override
    public final void bind(int position) {
        // The item at the given position must be a RespAd.AdMsg; the cast fails for any other
        // type.
        RespAd.AdMsg msg = (RespAd.AdMsg) this.adapter.items.get(position);
        ImageLoader.loadImageDefault(msg.getPicUrl(), this.picture);
        this.title.setText(msg.getTitle());
        // Holders are recycled, so the remark is explicitly shown or removed (GONE) on
        // every bind.
        if (!TextUtils.isEmpty(msg.getRemark())) {
            this.remark.setVisibility(View.VISIBLE);
            this.remark.setText(msg.getRemark());
        } else {
            this.remark.setVisibility(View.GONE);
        }
        // The hot flag wins over the new flag: an ad with ishot 1 and isnew 1 gets the hot label.
        if (msg.getIshot() == 1) {
            this.topTag.setText("最热");
        } else if (msg.getIsnew() == 1) {
            this.topTag.setText("最新");
        } else {
            // Clearing the tag keeps a recycled row from showing the label of the ad it held
            // before.
            this.topTag.setText("");
        }
    }
}
