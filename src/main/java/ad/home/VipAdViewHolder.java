/*
 * Binds one advert message into a grid cell: its title, its picture or a fallback loading
 * drawable, and an optional price row parsed from the remark. The remark is split on & into an
 * original price and a current price, and the original price is struck through. The whole cell
 * gets a ClickHandler for the message.
 */
package ad.home;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ad.ClickHandler;
import app.base.BaseViewHolder;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.widget.NoshadowTextView;

import net.csdn.roundview.RoundImageView;

public final class VipAdViewHolder extends BaseViewHolder {

    public final VipAdAdapter adapter4;
    /**
     * Java runs these field initializers right after super(adapter, R.layout.list_item_vip_ad)
     * returns and before adapter4 is assigned.
     */
    public final LinearLayout contentLayout = itemView.findViewById(R.id.ll_content);
    public final RoundImageView picView = itemView.findViewById(R.id.pic);
    public final NoshadowTextView titleView = itemView.findViewById(R.id.title);
    public final LinearLayout remarkLayout = itemView.findViewById(R.id.llRemark);
    public final TextView priceView = itemView.findViewById(R.id.tvPrice1);
    public final TextView originalPriceView = itemView.findViewById(R.id.tvPrice2);

    public VipAdViewHolder(VipAdAdapter adapter) {
        super(adapter, R.layout.list_item_vip_ad);
        this.adapter4 = adapter;
    }

    @Override
    public final void bind(int position) {
        RespAd.AdMsg msg = (RespAd.AdMsg) adapter4.items.get(position);
        titleView.setText(msg.getTitle());
        titleView.setSelected(true);
        String picUrl = msg.getPicUrl();
        if (!TextUtils.isEmpty(picUrl)) {
            ImageLoader.loadImageDefault(picUrl, picView);
        } else {
            // Clearing the drawable first lets the loading background show through in place of any
            // picture left from an earlier binding.
            picView.setImageDrawable(null);
            picView.setBackgroundResource(R.drawable.loading_img2);
        }
        String toDay = msg.getRemark();
        // A remark of 30&20 shows 20 as the price and 30, struck through, as the original; a
        // remark without & hides the row.
        if (!TextUtils.isEmpty(toDay) && toDay.contains("&")) {
            remarkLayout.setVisibility(View.VISIBLE);
            String[] toDayList = toDay.split("&");
            // "30&" splits to a single element, so the row is hidden.
            if (toDayList != null && toDayList.length > 1) {
                priceView.setText(toDayList[1]);
                originalPriceView.setText(toDayList[0]);
                // Strike-through is added to the existing paint flags.
                originalPriceView.setPaintFlags(
                        originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                remarkLayout.setVisibility(View.GONE);
            }
        } else {
            remarkLayout.setVisibility(View.GONE);
        }
        contentLayout.setOnClickListener(
                new ClickHandler(this, msg, 1));
    }
}
