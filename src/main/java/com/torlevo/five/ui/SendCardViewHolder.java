/*
 * Binds a Lifu gift item into a send-card row. It loads the background picture, shows a vip badge
 * when the item has a price, and wires the send button to ClickRouter code 16 with that price.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.base.BaseViewHolder;
import app.clicks.ClickRouter;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLifuList;
import com.torlevo.five.util.ImageLoader;

import net.csdn.roundview.RoundTextView;

public final class SendCardViewHolder extends BaseViewHolder {
    public final ImageView cardBg;
    public final LayoutAdapter adapter;
    public final RoundTextView sendButton;
    public final ImageView vipIcon;

    public SendCardViewHolder(LayoutAdapter adapter) {
        super(adapter, R.layout.rv_item_send_card);
        this.adapter = adapter;
        cardBg = itemView.findViewById(R.id.imgCardBg);
        sendButton = itemView.findViewById(R.id.tvSend);
        vipIcon = itemView.findViewById(R.id.imgVip);
    }

    @Override
    public final void bind(int position) {
        // The item is looked up from the adapter's current list at bind time.
        RespLifuList.Lifu item = (RespLifuList.Lifu) adapter.items.get(position);
        String picUrl = item.getPicUrl();
        String price = item.getPrice();
        ImageLoader.loadImageDefault(picUrl, cardBg);
        // Any non-empty price, even "0", shows the badge, while null or empty hides it. Both
        // branches set visibility, so a recycled row never keeps a stale badge.
        if (!TextUtils.isEmpty(price)) {
            vipIcon.setVisibility(View.VISIBLE);
        }else {
            vipIcon.setVisibility(View.GONE);
        }
        // A new listener is built on every bind with this item's price, replacing the one left by
        // the row's previous item.
        ClickRouter listener = new ClickRouter(this, price, 16);
        sendButton.setOnClickListener(listener);
    }
}
