/*
 * Binds a row of the VIP goods list: it sizes the row from the screen width and fills the picture,
 * title and remark from a RespAd.AdMsg.
 */
package com.torlevo.five.ui;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.jolky.magicasakurax.widgets.TintTextView;

import net.csdn.roundview.RoundImageView;

public final class VipGoodViewHolder extends BaseViewHolder {
   public final RoundImageView headView;
   public final int itemWidth;
   public final LinearLayout itemLayout;
   public final TextView nameView;
   public final TintTextView remarkView;
   public final CardListAdapter adapter;

   public VipGoodViewHolder(CardListAdapter adapter) {
      super(adapter, R.layout.list_item_vipgood);
      this.adapter = adapter;
      // The screen width is read once, when the holder is created, and reused on every bind.
      this.itemWidth = AppUtils.getScreenWidth(adapter.context);
      this.itemLayout = this.itemView.findViewById(R.id.llItem);
      this.nameView = this.itemView.findViewById(R.id.tvName);
      this.remarkView = this.itemView.findViewById(R.id.tvRemark);
      this.headView = this.itemView.findViewById(R.id.imgHead);
   }

   @Override
   public final void bind(int n) {
      // Each element of adapter.items must be a RespAd.AdMsg, or this cast throws
      // ClassCastException.
      RespAd.AdMsg msg = (RespAd.AdMsg) this.adapter.items.get(n);
      // Each item is 3/5 of the screen width with height WRAP_CONTENT. For example, a 1080 px
      // screen gives 648 px items.
      this.itemLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth * 3 / 5, RelativeLayout.LayoutParams.WRAP_CONTENT));
      // The app icon is the placeholder shown while the picture loads.
      ImageLoader.loadImageWithPlaceholder(msg.getPicUrl(), this.headView, R.mipmap.icon);
      // The "" + prefix shows "null" for a missing title or remark instead of throwing.
      this.nameView.setText("" + msg.getTitle());
      this.remarkView.setText("" + msg.getRemark());
   }
}
