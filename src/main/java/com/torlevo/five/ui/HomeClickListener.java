/*
 * One listener class serves three home calendar buttons, and type chooses the action. Type 0 opens
 * ActivityMyDetail. Type 1 shows a BaziUserDialog whose item handler is a BirthdayPickListener.
 * Any other type opens a web page for activated members, or shows a toast and the membership page
 * to everyone else.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.view.View;

import app.ui2.BaziUserDialog;

import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;

import app.toast.ToastUtil;

public final class HomeClickListener implements View.OnClickListener {
    public final int type;
    public final HomeCalendarFragment owner;

    public HomeClickListener(HomeCalendarFragment homeCalendarFragment, int n) {
        this.type = n;
        this.owner = homeCalendarFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                this.owner.startActivity(new Intent(this.owner.getActivity(), ActivityMyDetail.class));
                return;
            }
            case 1: {
                BaziUserDialog dialog = new BaziUserDialog(this.owner.hostActivity);
                dialog.itemAdapter = new BirthdayPickListener(this);
                dialog.build().show();
                return;
            }
            // Every type other than 0 and 1 lands here, including negative values.
            default: {
                boolean activated = MemberUtils.isActivated();
                HomeCalendarFragment fragment = this.owner;
                // Membership is checked on each click, so a user who upgrades gets the page on the
                // next tap without a new listener.
                if (activated) {
                    AdMsgRouter.openWebPage(fragment.getActivity(), fragment.emptyString, "每日运事");
                    return;
                }
                ToastUtil.show("会员专享，请先升级会员");
                AdMsgRouter.startNormalFragment(fragment.getActivity(), "我的会员");
                return;
            }
        }
    }
}
