/*
 * Binds one row of the membership comparison list: a feature title, what a normal user gets and
 * what a member gets. Both values are fixed text chosen by matching the title.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import androidx.core.content.ContextCompat;
import theme.ColorUtils;

public final class VipItemHolder extends BaseViewHolder {
    public final ContextRecyclerAdapter adapter;
    public final TextView titleView;
    public final TextView normalView;
    public final TextView vipView;

    public VipItemHolder(ContextRecyclerAdapter contextRecyclerAdapter) {
        super(contextRecyclerAdapter, R.layout.list_item_vip);
        this.adapter = contextRecyclerAdapter;
        LinearLayout linearLayout = (LinearLayout) this.itemView.findViewById(R.id.llItem);
        this.titleView = (TextView) this.itemView.findViewById(R.id.tvTitle);
        this.normalView = (TextView) this.itemView.findViewById(R.id.tvNormal);
        this.vipView = (TextView) this.itemView.findViewById(R.id.tvVip);
    }

    @Override
    public final void bind(int i5) {
        TextView textView = this.vipView;
        TextView textView2 = this.normalView;
        ContextRecyclerAdapter contextRecyclerAdapter = this.adapter;
        RespAd.AdMsg adMsg = (RespAd.AdMsg) contextRecyclerAdapter.items.get(i5);
        this.titleView.setText(adMsg.getTitle());
        // Each bind first resets both cells and the normal cell's colour to defaults, because a
        // recycled row would otherwise keep the values of the title it showed before.
        textView2.setText("X");
        textView.setText("√");
        textView2.setTextColor(ContextCompat.getColor(contextRecyclerAdapter.context, R.color.txtcolor));
        // The empty check also keeps a null title out of the string switch, which would throw
        // NullPointerException.
        if (TextUtils.isEmpty(adMsg.getTitle())) {
            return;
        }
        String title = adMsg.getTitle();
        switch (title) {
            case "基础功能":
                textView2.setText("√");
                textView.setText("√");
                // Only this row, where both sides get a tick, colours the normal cell with the
                // theme colour.
                textView2.setTextColor(ColorUtils.getThemeColor(contextRecyclerAdapter.context, R.color.theme_color_primary));
                return;
            case "限制备忘个数":
                textView2.setText("10个");
                textView.setText("无限制");
                return;
            case "限制打卡个数":
                textView2.setText("5个");
                textView.setText("无限制");
                return;
            case "限制档案个数":
                textView2.setText("3个");
                textView.setText("无限制");
                return;
            case "限制记事图片":
                textView2.setText("X");
                textView.setText("无限制");
                return;
            // Unknown titles keep the defaults: a cross for normal users and a tick for members.
            default:
                return;
        }
    }
}
