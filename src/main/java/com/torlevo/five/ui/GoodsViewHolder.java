/*
 * Row view for one exchangeable goods item. bind shows the logo or a placeholder, the stock and
 * exchanged counts, the HTML title and the price in points or yuan. It gives the exchange button a
 * listener carrying the parsed price and the item.
 */
package com.torlevo.five.ui;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespGoods;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

import app.base.BaseViewHolder;

public final class GoodsViewHolder extends BaseViewHolder {

    public final NestedRecyclerAdapter adapter17;
    public final ImageView logoImage;
    public final TextView titleText;
    public final TextView pointText;
    public final Button exchangeButton;
    public final TextView stockText;

    public GoodsViewHolder(NestedRecyclerAdapter adapter) {
        super(adapter, R.layout.list_item_good);
        this.adapter17 = adapter;
        logoImage=itemView.findViewById(R.id.img_yd);
        titleText=itemView.findViewById(R.id.tv_title);
        pointText=itemView.findViewById(R.id.tv_point);
        exchangeButton=itemView.findViewById(R.id.btn_submit);
        stockText = itemView.findViewById(R.id.tv_kuchuan);
    }

    @Override
    public final void bind(int position) {
        RespGoods.Goods item = (RespGoods.Goods) adapter17.items.get(position);

        String logo = item.getLogo();
        // The price is parsed before anything else is bound. A null value throws
        // NullPointerException and a non-numeric one throws NumberFormatException. "100" becomes
        // 100.0 and is shown as "需要：100.0积分".
        Float cost = Float.parseFloat(item.getChange_price());
        // An empty or null logo URL shows a local placeholder instead of loading an image.
        if (!TextUtils.isEmpty(logo)){
            ImageLoader.loadImageDefault(logo,logoImage);
        }else {
            logoImage.setBackgroundResource(R.drawable.loading_img2);
        }

        String s = "库存："+item.getInventory()+"，已兑换："+item.getExchanging();
        stockText.setText(s);

        // Appending "" turns a null title into the text "null" rather than throwing in fromHtml.
        String title = item.getTitle() + "";
        Spanned content = AppUtils.fromHtml(title);
        titleText.setText(content);

        // Pay type 0 means points; every other value is shown in yuan.
        if (item.getPayType() == 0) {
            pointText.setText("需要："+cost + "积分");
        }else {
            pointText.setText("需要："+cost + "元");
        }

        // A new listener on each bind replaces the old one, so a recycled button acts on the item
        // now shown.
        exchangeButton.setOnClickListener(new BuyClickListener(this, cost, item));
    }
}
