/*
 * Binds one row of the sign-in ranking in FragmentListAdapter: nickname, star, day count,
 * signature, head picture, rank marker and VIP badge. An empty star or signature falls back to
 * fixed text, and an empty head path falls back to a placeholder. The VIP badge follows from the
 * pay flag, the pay time and the months bought.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSignList;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

public final class SignListViewHolder extends BaseViewHolder {
    public final FragmentListAdapter owner;
    public final ImageView headImage;
    public final ImageView vipBadge;
    public final TextView nickNameView;
    public final TextView starView;
    public final TextView signCountView;
    public final TextView signatureView;
    public final TextView positionView;

    public SignListViewHolder(FragmentListAdapter owner) {
        super(owner, R.layout.list_item_sign);
        this.owner = owner;

        RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_view);
        headImage = (ImageView) itemView.findViewById(R.id.img_head);
        vipBadge = (ImageView) itemView.findViewById(R.id.imgHeadVipBg);
        nickNameView = itemView.findViewById(R.id.tv_nickName);
        starView = itemView.findViewById(R.id.tv_star);
        signCountView = itemView.findViewById(R.id.tv_signCount);
        signatureView = itemView.findViewById(R.id.tv_signature);
        positionView = itemView.findViewById(R.id.tv_pos);

    }

    @Override
    public final void bind(int position) {
        RespSignList.SignList item = (RespSignList.SignList) owner.items.get(position);

        String nickName = item.getNickName() + "";
        nickNameView.setText(nickName);

        if (!TextUtils.isEmpty(item.getStar())) {
            starView.setText("" + item.getStar());
        } else {
            // Used when the star is null or empty. The text means unknown.
            starView.setText("未知");
        }
        // The count gets a day suffix, so 5 shows as "5天".
        String signCount = item.getSignCount() + "天";
        signCountView.setText(signCount);

        if (!TextUtils.isEmpty(item.getSignature())) {
            signatureView.setText("" + item.getSignature());
        } else {
            // Fallback text saying the user left no signature.
            signatureView.setText("该用户比较懒，没有留下签名");
        }

        String headUrl = item.getHeadPath();
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoader.loadHeadImage(headUrl, headImage);
        } else {
            headImage.setImageDrawable(null);
            headImage.setBackgroundResource(R.drawable.loading_img2);
        }

        // The first three positions get medal backgrounds with empty text. Later positions get
        // their 1-based rank as text on a transparent background, and setting both text and
        // background keeps recycled rows correct.
        if (position == 0) {
            positionView.setBackgroundResource(R.drawable.icon_1);
            positionView.setText("");
        } else if (position == 1) {
            positionView.setBackgroundResource(R.drawable.icon_2);
            positionView.setText("");
        } else if (position == 2) {
            positionView.setBackgroundResource(R.drawable.icon_3);
            positionView.setText("");
        } else {
            positionView.setText(AppUtils.formatRank("" + (position + 1)));
            positionView.setBackgroundResource(R.drawable.touming);
        }
        // 是否开通VIP
        boolean isVip = true;
        int isPay = item.getIsPay();
        int buyMonth = item.getBuyMonth();
        String isPayTime = item.getIsPayTime();
        // Only a pay flag of 1 can give VIP status. Any other value clears it.
        if (isPay == 1) {
            // A missing pay time is treated as exactly 365 days before today.
            if (TextUtils.isEmpty(isPayTime)) {
                isPayTime = AppUtils.addDays(-365, AppUtils.getCurrentDate());
            }
            // A buyMonth of 0 leaves isVip true, so a paying user with no month count always shows
            // the badge. Each month counts as 31 days, so 12 months add 372 days. A missing pay
            // time (365 days back) plus 12 months therefore ends 7 days ahead and still shows the
            // badge.
            if (buyMonth != 0) {
                // VIP while the pay time plus the bought months lies after today
                isVip = AppUtils.isDateAfter(AppUtils.addDays(buyMonth * 31, isPayTime),
                        AppUtils.getCurrentDate());
            }
        } else {
            isVip = false;
        }
        // INVISIBLE hides the badge but keeps its space in the layout, unlike GONE.
        vipBadge.setVisibility(View.VISIBLE);
        if (isVip) {
            vipBadge.setVisibility(View.VISIBLE);
            vipBadge.setBackgroundResource(R.drawable.bg_user_vip2);
        } else {
            vipBadge.setVisibility(View.INVISIBLE);
        }
    }
}
