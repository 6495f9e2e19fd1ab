/*
 * Row view for one friend in a list. bind reads the LoginBean at the position and sets the name
 * and the sex icons. It then shows either the registration time or, for an active member, the join
 * time with the membership length.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.MemberUtils;

import app.base.BaseViewHolder;

public final class FriendViewHolder extends BaseViewHolder {

    public final ItemListAdapter adapter16;
    public final ImageView headImage;
    public final TextView nameText;
    public final ImageView sexImage;
    public final TextView registerTimeText;
    public final ImageView vipImage;
    public final TextView buyMonthText;

    public FriendViewHolder(ItemListAdapter adapter) {
        super(adapter, R.layout.list_item_friends);
        this.adapter16 = adapter;
        headImage = itemView.findViewById(R.id.img_head);
        nameText = itemView.findViewById(R.id.tv_name);
        sexImage = itemView.findViewById(R.id.img_sex);
        registerTimeText = itemView.findViewById(R.id.tv_createTime);
        vipImage = itemView.findViewById(R.id.imgUserVip);
        buyMonthText = itemView.findViewById(R.id.tvBuyMonth);
    }

    @Override
    public final void bind(int position) {
        // The adapter's items must hold RespLogin.LoginBean objects.
        RespLogin.LoginBean loginUser = (RespLogin.LoginBean) adapter16.items.get(position);
        nameText.setText(loginUser.getNickName());

        // getSex() must not be null. Any value other than "男" shows the female avatar and sex
        // icon.
        if (loginUser.getSex().equals("男")){
            headImage.setBackgroundResource(R.drawable.icon_sm_boy);
            sexImage.setBackgroundResource(R.drawable.icon_sexman);
        }else {
            headImage.setBackgroundResource(R.drawable.icon_sm_gril);
            sexImage.setBackgroundResource(R.drawable.icon_sexwomen);
        }

        // Rows are recycled, so visibility is set in both branches to clear what an earlier user
        // left behind.
        if (!TextUtils.isEmpty(loginUser.getRegisterTime())) {
            registerTimeText.setVisibility(View.VISIBLE);
            registerTimeText.setText("注册时间："+loginUser.getRegisterTime());
        }else {
            registerTimeText.setVisibility(View.GONE);
        }

        // For an active member this overrides the block above. The time row is shown even when the
        // registration time was empty, and its text becomes the pay (join) time.
        if (MemberUtils.isMemberActive(loginUser)) {
            vipImage.setBackgroundResource(R.drawable.icon_vip_yes);
            registerTimeText.setVisibility(View.VISIBLE);
            registerTimeText.setText("入会时间："+loginUser.getIsPayTime());
            // A buy-month count of 0 is shown as a lifetime member; for example, 12 becomes
            // "12个月会员".
            if (loginUser.getBuyMonth() != 0) {
                buyMonthText.setText(loginUser.getBuyMonth()+"个月会员");
            }else {
                buyMonthText.setText("终身会员");
            }
        }else {
            vipImage.setBackgroundResource(R.drawable.icon_vip_no);
            // Clears the length text so a recycled row does not keep a previous member's value.
            buyMonthText.setText("");
        }
    }
}
