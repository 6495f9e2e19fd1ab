/*
 * Binds one ad entry from HomeAdsAdapter's items into a list row. It fills the title and picture,
 * formats the remark, shows or hides a countdown button and a right-hand image, and then sets a
 * click listener on the content area. The code value "广告" marks an ad row: it changes how the
 * remark is formatted and decides whether the countdown button can appear. Clicks go to
 * AdMsgClickListener, which reads adapter33 and adButton back from this holder.
 */
package app.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.SmsCountdown;
import com.torlevo.five.widget.NoshadowTextView;
import com.jolky.magicasakurax.widgets.TintButton;

import app.base.BaseViewHolder;

public final class AdItemViewHolder extends BaseViewHolder {
    public final HomeAdsAdapter adapter33;
    public final ImageView rightImage;
    public final LinearLayout llContent;
    public final ImageView picture;
    public final NoshadowTextView title;
    public final NoshadowTextView remark;
    public final TintButton adButton;

    public AdItemViewHolder(HomeAdsAdapter adapter) {
        super(adapter, R.layout.emui_list_item_task_ad);
        adapter33 = adapter;
        llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
        picture = (ImageView) itemView.findViewById(R.id.pic);
        title = (NoshadowTextView) itemView.findViewById(R.id.title);
        remark = (NoshadowTextView) itemView.findViewById(R.id.tvRemark);
        adButton = (TintButton) itemView.findViewById(R.id.btnAdTime);
        rightImage = (ImageView) itemView.findViewById(R.id.imgRight);
    }

    @Override
    public final void bind(int position) {
        // Reads from the adapter's items at bind time, so the position must be valid for the list
        // as it is now.
        RespAd.AdMsg msg = (RespAd.AdMsg) adapter33.items.get(position);
        title.setText(msg.getTitle());
        String picUrl = msg.getPicUrl();
        ImageLoader.loadImageWithPlaceholder(picUrl, picture, 0);
        String remark1 = msg.getRemark();
        if (!TextUtils.isEmpty(remark1)) {
            remark.setVisibility(View.VISIBLE);
            // Ad rows show the remark as a points bonus: remark "5" becomes "(+5积分)". Every other
            // row with a remark shows "(5)". An empty remark hides the view.
            boolean isAd = false;
            String code1 = msg.getCode();
            if (!TextUtils.isEmpty(code1)) {
                String code = msg.getCode();
                boolean isAd2 = code.equals("广告");
                if (isAd2) {
                    remark.setText("(+" + msg.getRemark() + "积分)");
                    isAd = true;
                }
            }
            if (!isAd) {
                remark.setText("(" + msg.getRemark() + ")");
            }
        } else {
            remark.setVisibility(View.GONE);
        }
        boolean isAd = false;
        String code2 = msg.getCode();
        if (!TextUtils.isEmpty(code2)) {
            String code1 = msg.getCode();
            isAd = code1.equals("广告");
        }
        // Ad rows show the button only while SmsCountdown reports that the close period has not
        // expired, and then start its countdown on this button. Rows that are not ads hide it.
        if (isAd) {
            adButton.setVisibility(View.VISIBLE);
            if (SmsCountdown.isCloseExpired()) {
                adButton.setVisibility(View.GONE);
            } else {
                SmsCountdown.startCountdown(adButton);
            }
        }
        else {
            adButton.setVisibility(View.GONE);
        }
        // The right image shows only when the title is non-empty.
        String title1 = msg.getTitle();
        if (!TextUtils.isEmpty(title1)) {
            rightImage.setVisibility(View.VISIBLE);
        }
        else {
            rightImage.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so a recycled row clicks through to the message it
        // currently shows.
        llContent.setOnClickListener(new AdMsgClickListener(this, msg));
    }
}
