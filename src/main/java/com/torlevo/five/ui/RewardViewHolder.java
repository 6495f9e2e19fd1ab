/*
 * Row holder for the reward list that inflates rv_item_reward and binds one AdMsg from the
 * adapter's items. A numeric ad url is shown as gifted points, and the title and remark become the
 * name and the price. The icon comes from the network or from a drawable named by picUrl. Clicks
 * go to AdClickListener8 with the ad and its url.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd.AdMsg;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

//奖励列表条目
public final class RewardViewHolder extends BaseViewHolder {

    public final LinearLayout itemLayout;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView priceView;
    public final TextView pointsView;

    public final HostedRecyclerAdapter adapter25;

    public RewardViewHolder(HostedRecyclerAdapter adapter) {
        super(adapter, R.layout.rv_item_reward);
        this.adapter25 = adapter;
        this.itemLayout = itemView.findViewById(R.id.llItem);
        this.iconView = itemView.findViewById(R.id.imgIcon);
        this.titleView = itemView.findViewById(R.id.tvTitle);
        this.priceView = itemView.findViewById(R.id.tvPrice);
        this.pointsView = itemView.findViewById(R.id.tvJifen);
    }

    @Override
    public void bind(int position) {
        BaseListAdapter adapter = adapter25;
        AdMsg adMsg = (AdMsg) adapter.items.get(position);
        final String linkUrl = adMsg.getUrl(); //赠送积分
        // Only an all-digit url shows the points line; for example, "30" gives the gift text with
        // 30. An empty or non-numeric url hides the view.
        if (!TextUtils.isEmpty(linkUrl) && AppUtils.isNumeric(linkUrl)) {
            pointsView.setVisibility(View.VISIBLE);
            pointsView.setText("赠送" + Integer.parseInt(linkUrl) + "积分");
        } else {
            pointsView.setVisibility(View.GONE);
        }
        final String title = adMsg.getTitle(); //标题
        titleView.setText(title + "");
        String picUrl = adMsg.getPicUrl();
        // A value that is not a network url is treated as a drawable resource name, resolved
        // against the adapter's context.
        if (AppUtils.isNetworkUrl(picUrl)) {
            ImageLoader.loadImageWithPlaceholder(picUrl, iconView, R.drawable.icon_reward1);
        } else {
            int resId = AppUtils.getDrawableId(adapter.context, picUrl);
            iconView.setBackgroundResource(resId);
        }

        final String remarkText = adMsg.getRemark(); //金额
        // A null remark shows as "null" followed by the unit, because it is concatenated directly.
        priceView.setText(remarkText + "元");
        itemLayout.setOnClickListener(new AdClickListener8(this, adMsg, linkUrl));
    }

}
