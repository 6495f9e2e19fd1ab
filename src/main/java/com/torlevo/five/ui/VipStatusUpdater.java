/*
 * Runnable that updates the membership views of the fragment reached through LoginCallback5. When
 * MemberUtils reports activation, it sets the renewal texts and the yes icon, hiding both buttons
 * only when type is 1 and state is 0. Otherwise it sets the join texts and the no icon.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.util.MemberUtils;

public final class VipStatusUpdater implements Runnable {
    public final int state;
    public final int type;
    public final LoginCallback5 holder;

    public VipStatusUpdater(LoginCallback5 holder, int type, int state) {
        this.holder = holder;
        this.type = type;
        this.state = state;
    }

    @Override
    public void run() {
        if (MemberUtils.isActivated()) {
            // Button visibility changes only in the activated branch, so when not activated the
            // buttons keep whatever visibility they had before.
            if (this.type == 1 && this.state == 0) {
                this.holder.fragment.vipButton.setVisibility(View.GONE);
                this.holder.fragment.vipButton2.setVisibility(View.GONE);
            } else {
                this.holder.fragment.vipButton.setVisibility(View.VISIBLE);
                this.holder.fragment.vipButton2.setVisibility(View.VISIBLE);
            }

            this.holder.fragment.vipButton.setText("续费会员");
            this.holder.fragment.vipButton2.setText("续费会员");
            this.holder.fragment.vipIcon.setBackgroundResource(R.drawable.icon_vip_yes);
            this.holder.fragment.vipTextView.setText("您已加入会员大家庭");
        } else {
            this.holder.fragment.vipButton.setText("加入会员");
            this.holder.fragment.vipButton2.setText("加入会员");
            this.holder.fragment.vipIcon.setBackgroundResource(R.drawable.icon_vip_no);
            this.holder.fragment.vipTextView.setText("开通高级会员，享受更多功能");
        }

    }

    
   
}
