/*
 * Binds one ad card in a grid. It sets a scrolling title and loads the picture when the URL is a
 * network URL, or shows a fallback drawable otherwise. It shows a price row only when the remark
 * holds two prices, and attaches a click listener for this ad. Every branch sets each view's
 * state, so a reused holder carries nothing from its previous item.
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

public final class WeatherAdViewHolder extends BaseViewHolder {
   public final LinearLayout contentLayout;
   public final TextView priceCurrentView;
   public final TextView priceOriginalView;
   public final RoundImageView picView;
   public final LinearLayout remarkLayout;
   public final NoshadowTextView titleView;
   public final GridCardAdapter adapter;

   public WeatherAdViewHolder(GridCardAdapter adapter) {
      super(adapter, R.layout.list_item_weather_ad);
      this.adapter = adapter;
      this.contentLayout = this.itemView.findViewById(R.id.ll_content);
      this.picView = this.itemView.findViewById(R.id.pic);
      this.titleView = this.itemView.findViewById(R.id.title);
      this.remarkLayout = this.itemView.findViewById(R.id.llRemark);
      this.priceCurrentView = this.itemView.findViewById(R.id.tvPrice1);
      this.priceOriginalView = this.itemView.findViewById(R.id.tvPrice2);
   }

   @Override
   public final void bind(int n) {
      // n must index into adapter.items, and the element must be a RespAd.AdMsg.
      RespAd.AdMsg msg = (RespAd.AdMsg) this.adapter.items.get(n);
      this.titleView.setText(msg.getTitle());
      // Marquee text in a TextView scrolls only while the view is selected.
      this.titleView.setSelected(true);
      String picUrl = msg.getPicUrl();
      if (!TextUtils.isEmpty(picUrl) && AppUtils.isNetworkUrl(picUrl)) {
         ImageLoader.loadImageDefault(picUrl, this.picView);
      } else {
         // The image is cleared before the fallback background is set, so a reused view does not
         // keep the previous item's picture.
         this.picView.setImageDrawable(null);
         this.picView.setBackgroundResource(R.drawable.ic_habit_20);
      }
      String remark = msg.getRemark();
      // The remark packs prices as "original&current". For example, "99&59" shows 59 as the
      // current price and 99 struck through.
      if (!TextUtils.isEmpty(remark) && remark.contains("&")) {
         this.remarkLayout.setVisibility(View.VISIBLE);
         // "&" is not special in a regex, so this splits on each ampersand. "99&59&x" gives three
         // parts, and only the first two are used.
         String[] parts = remark.split("&");
         // "abc&" splits to one part and "&" to none, so both hide the row.
         if (parts != null && parts.length > 1) {
            this.priceCurrentView.setText(parts[1]);
            this.priceOriginalView.setText(parts[0]);
            this.priceOriginalView.setPaintFlags(this.priceOriginalView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
         } else {
            this.remarkLayout.setVisibility(View.GONE);
         }
      } else {
         this.remarkLayout.setVisibility(View.GONE);
      }
      // A new listener is built on every bind, so a reused row always clicks the ad it now shows.
      contentLayout.setOnClickListener(new ClickActionListener(this, msg, 14));
   }
}
