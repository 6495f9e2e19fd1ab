/*
 * Handles the buy button of a ProfileDialog. The item's price must be a numeric string, and the
 * user's points then decide whether the purchase goes through ToastUtil.changePoints or the user
 * is sent to the recharge screen.
 */
package app.ui2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.base.BottomDialog;
import app.divination.LifuBuyListener;
import app.divination.LifuClickListener;
import app.divination.LifuDialogHolder;
import app.divination.LifuListFragment;
import app.toast.ToastUtil;
import com.torlevo.five.ui.ActivityRecharge;
import com.torlevo.five.util.AppUtils;

public final class BuyPointsClickListener implements View.OnClickListener {
  public final ProfileDialog owner;

  public BuyPointsClickListener(ProfileDialog profileDialog) {
    this.owner = profileDialog;
  }

  @Override
  public final void onClick(View v) {
    ProfileDialog profileDialog = this.owner;
    String price = profileDialog.lifu.getPrice();
    // An empty or non-numeric price only shows the try-later toast and buys nothing.
    if (!TextUtils.isEmpty(price) && AppUtils.isNumeric(price)) {
      int intValue = Integer.parseInt(price);
      // Equal points are enough: 100 points against a price of 100 passes.
      if (profileDialog.loginInfo.getPoints() >= intValue) {
        LifuDialogHolder lifuDialogHolder = profileDialog.presenter;
        BottomDialog dialog = profileDialog.dialog;
        LifuBuyListener lifuBuyListener = new LifuBuyListener(lifuDialogHolder, dialog);
        LifuClickListener lifuClickListener = lifuDialogHolder.clickListener;
        LifuListFragment lifuListFragment = lifuClickListener.adapter.adapter32.listFragment;
        // The points change is the negated price, e.g. -100, keyed by the user id, an underscore
        // and the current millisecond time, with a description of 购买 plus the item title; the
        // LifuBuyListener passed along holds the presenter and the bottom dialog.
        ToastUtil.changePoints(lifuBuyListener, lifuListFragment.hostActivity, lifuListFragment.userId, lifuListFragment.userId + "_" + System.currentTimeMillis(), -intValue, "购买" + lifuClickListener.lifu.getTitle());
        return;
      } else {
        // With too few points the dialog is closed first, then the recharge activity is started
        // from the dialog's activity.
        profileDialog.dismiss();
        ToastUtil.show("积分不足，请先充值");
        Intent intent = new Intent();
        intent.setClass(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(profileDialog), ActivityRecharge.class);
        com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(profileDialog).startActivity(intent);
      }
    } else {
      ToastUtil.show("稍后再试");
    }
  }
}
