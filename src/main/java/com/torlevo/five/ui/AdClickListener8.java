/*
 * Handles a tap on a reward item. It refreshes the stored user id and sends logged-out users to
 * the login screen. For logged-in users it opens a custom-amount dialog when the ad has one fixed
 * title, and otherwise the standard support dialog with a price and a count. Shared state is
 * reached through host.adapter25.host, whose spanCount field holds the user id read here.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintTextView;

import app.ui2.PayConfirmDialog;
import app.calc.TaggedDispatcher;
import app.user.UserSession;

import net.csdn.roundview.RoundTextView;

public final class AdClickListener8 implements View.OnClickListener {
    public final RewardViewHolder host;
    public final RespAd.AdMsg adMsg;
    public final String amount;

    public AdClickListener8(RewardViewHolder host, RespAd.AdMsg adMsg, String amount) {
        this.host = host;
        this.adMsg = adMsg;
        this.amount = amount;
    }

    @Override
    public final void onClick(View view) {
        // The user id is written into the shared host before the check, so anything that reads
        // spanCount later sees the current login; a value of 0 routes to the login screen below.
        this.host.adapter25.host.spanCount = UserSession.instance.getUserId();
        final HostedRecyclerAdapter adapter = this.host.adapter25;
        if (adapter.host.spanCount != 0) {
            final RespAd.AdMsg adMsg = this.adMsg;
            final String title = adMsg.getTitle();
            if (!TextUtils.isEmpty(title) && title.equals("随缘支持")) {
                PayConfirmDialog dialog = new PayConfirmDialog(adapter.host.hostActivity, 1);
                dialog.setLayout(R.layout.dialog_dashang2);
                dialog.setAnimStyle(R.style.IOSAnimStyle);
                dialog.setGravity(Gravity.CENTER);
                dialog.inputView = (EditText) dialog.findView(R.id.content);
                dialog.leftButton = (RoundTextView) dialog.findView(R.id.cancel);
                dialog.rightButton = (TintTextView) dialog.findView(R.id.sure);
                ((RoundTextView) dialog.leftButton).setOnClickListener(dialog);
                ((TintTextView) dialog.rightButton).setOnClickListener(dialog);
                DisplayMetrics dm = new DisplayMetrics();
                ((WindowManager) dialog.context.getSystemService(Context.WINDOW_SERVICE)).
                        getDefaultDisplay().getMetrics(dm);
                // The dialog width is 90% of the screen width, computed in integer math with the
                // multiply first; for example, 1080 px gives 972 px.
                dialog.setWidth(dm.widthPixels * 9 / 10);
                // The dialog keeps this listener and the ad title as its payload before it is
                // built and shown.
                dialog.payload = new TaggedDispatcher(this, title, 7);
                dialog.build().show();
            } else {
                // The fixed default "8.8" is used unless the ad's remark passes
                // AppUtils.isValidPrice, in which case the remark text becomes the price.
                String price = "8.8";
                if (AppUtils.isValidPrice(adMsg.getRemark())) {
                    price = adMsg.getRemark();
                }
                final String amountStr = this.amount;
                // The amount is parsed only when it is non-empty and numeric; a null, empty or
                // non-numeric amount stores 0 as the reward count.
                if (!TextUtils.isEmpty(amountStr) && AppUtils.isNumeric(amountStr)) {
                    adapter.host.rewardCount = Integer.parseInt(amountStr);
                } else {
                    adapter.host.rewardCount = 0;
                }
                // The count stored on the host is the one passed on, so the dialog and the host
                // hold the same value.
                RewardFragment.showSupportDialog(adapter.host, adMsg.getTitle(), price,
                        adapter.host.rewardCount);
            }
        } else {
            adapter.host.openActivity(ActivityLogin.class);
        }

    }

}
