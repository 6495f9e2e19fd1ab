/*
 * Row holder for TopBaziAdapter's ad list. It shows the ad's title and makes the whole content
 * layout clickable, handing the bound ad to ClickActionListener.
 */
package com.torlevo.five.ui;

import android.widget.LinearLayout;

import app.base.BaseViewHolder;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.widget.NoshadowTextView;

public final class ToppopAdViewHolder extends BaseViewHolder {
    public final TopBaziAdapter parent;
    public final LinearLayout contentLayout;
    public final NoshadowTextView titleView;

    public ToppopAdViewHolder(TopBaziAdapter adapter) {
        super(adapter, R.layout.list_item_toppop_ad);
        this.parent = adapter;
        contentLayout = itemView.findViewById(R.id.ll_content);
        titleView = itemView.findViewById(R.id.title);
    }

    @Override
    public final void bind(final int position) {
        // The item is read from the adapter's list at bind time and captured by the click
        // listener, so a click acts on the ad that was shown when the row was last bound.
        final RespAd.AdMsg item = (RespAd.AdMsg) parent.items.get(position);
        titleView.setText(item.getTitle());
        // Each bind attaches a new ClickActionListener with code 1, which replaces the listener left
        // by the previously bound item.
        contentLayout.setOnClickListener(new ClickActionListener(this, item, 1));
    }
}
