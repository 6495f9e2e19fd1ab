/*
 * Row holder for EventAdapter that shows one RespAd.AdMsg. The constructor inflates
 * list_item_eventad and keeps its views. bind fills title and remark, then shows either the loaded
 * picture or the title on a theme-coloured block, and attaches a click action for the whole
 * content area.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.widget.NoshadowTextView;
import com.jolky.magicasakurax.widgets.TintImageView;
import theme.ColorUtils;

import net.csdn.roundview.RoundFrameLayout;

public final class EventAdViewHolder extends BaseViewHolder {
    public final EventAdapter adapter21;
    public final LinearLayout contentLayout;
    public final TintImageView adImage;
    public final TextView adImageTitle;
    public final NoshadowTextView titleText;
    public final NoshadowTextView remarkText;

    public EventAdViewHolder(EventAdapter adapterVar) {
        super(adapterVar, R.layout.list_item_eventad);
        this.adapter21 = adapterVar;

        this.contentLayout = itemView.findViewById(R.id.ll_content);

        RoundFrameLayout calcBgView = itemView.findViewById(R.id.pic);
        adImage = itemView.findViewById(R.id.imgAd);
        adImageTitle = itemView.findViewById(R.id.tvImage);
        titleText = itemView.findViewById(R.id.title);
        remarkText = itemView.findViewById(R.id.tvRemark);
    }

    @Override
    public final void bind(int position) {
        BaseListAdapter adapterVar = this.adapter21;
        // The adapter's items must be RespAd.AdMsg objects. The cast throws for anything else.
        final RespAd.AdMsg adMsg = (RespAd.AdMsg) adapterVar.items.get(position);
        titleText.setText(adMsg.getTitle());
        titleText.setSelected(true);
        String picUrl = adMsg.getPicUrl();
        String remark = adMsg.getRemark();
        // An empty or null remark makes the view GONE, so it takes no space in the row.
        if (!TextUtils.isEmpty(remark)) {
            remarkText.setVisibility(View.VISIBLE);
            remarkText.setText(remark);
        } else {
            remarkText.setVisibility(View.GONE);
        }
        Context contextVar = adapterVar.context;
        // Without a network picture URL, the title is drawn over the theme's primary colour. The
        // drawable is cleared so a reused holder does not keep an earlier row's image.
        if (TextUtils.isEmpty(picUrl) || !AppUtils.isNetworkUrl(picUrl)) {
            adImageTitle.setText(adMsg.getTitle());
            adImage.setImageDrawable(null);
            adImage.setBackgroundColor(ColorUtils.getThemeColor(contextVar, R.color.theme_color_primary));
        } else {
            ImageLoader.load(picUrl, adImage);
            adImageTitle.setText("");
            adImage.setBackgroundColor(contextVar.getResources().getColor(android.R.color.transparent));
        }
        // The click listener gets this holder, the bound ad and mode 2.
        contentLayout.setOnClickListener(new ClickActionListener(this, adMsg, 2));
    }
}
