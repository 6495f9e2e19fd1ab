/*
 * Binds one goods entry from the adapter's items list into a list row: logo, title, stock line and
 * price label. It also wires the submit button to GoodsExchangeClickListener, which gets the
 * parsed price and the entry.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespGoods;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

import app.base.BaseViewHolder;

public final class GoodsViewHolder2 extends BaseViewHolder {

    public final ImageView logoView;
    public final TextView titleView;
    public final TextView pointView;
    public final Button submitButton;
    public final TextView stockView;
    public final ListAdapter listAdapter;

    public GoodsViewHolder2(ListAdapter listAdapter) {
        super(listAdapter, R.layout.list_item_good);
        this.listAdapter = listAdapter;
        this.logoView = (ImageView) itemView.findViewById(R.id.img_yd);
        this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
        this.pointView = (TextView) itemView.findViewById(R.id.tv_point);
        this.submitButton = (Button) itemView.findViewById(R.id.btn_submit);
        this.stockView = (TextView) itemView.findViewById(R.id.tv_kuchuan);
    }

    @Override
    public final void bind(int index) {
        RespGoods.Goods item = (RespGoods.Goods) listAdapter.items.get(index);
        String logo = item.getLogo();
        // The price string is parsed once and reused for the label and the listener. parseFloat
        // throws on text that is not a number, and because a Float is concatenated, "12" shows as
        // 12.0.
        Float change_price = Float.parseFloat(item.getChange_price());
        if (!TextUtils.isEmpty(logo)) {
            ImageLoader.loadImageDefault(logo, this.logoView);
        } else {
            // With no logo URL, a placeholder drawable is set as the background instead of loading
            // an image.
            this.logoView.setBackgroundResource(R.drawable.loading_img2);
        }
        this.stockView.setText("库存：" + item.getInventory() + "，已兑换：" + item.getExchanging());
        this.titleView.setText(AppUtils.fromHtml("" + item.getTitle()));
        // payType 0 labels the price in 积分 and any other value in 元; e.g. price "50" with payType
        // 0 reads 需要：50.0积分.
        if (item.getPayType() == 0) {
            this.pointView.setText("需要：" + change_price + "积分");
        } else {
            this.pointView.setText("需要：" + change_price + "元");
        }
        // A new listener is set on each bind, so a reused row submits the entry it is now showing.
        this.submitButton.setOnClickListener(new GoodsExchangeClickListener(this,change_price, item));
    }
}
