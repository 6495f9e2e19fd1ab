/*
 * Runs when the user confirms the points dialog opened by `PointsQueryCallback`. It compares the
 * balance just fetched into `vipLevel` with the price in `maxContentLength`. If the balance covers
 * the price, it asks the server to deduct points, and a `RefreshAfterExchangeCallback` updates the
 * form once that finishes. Otherwise it shows a notice and opens the recharge screen.
 */
package app.wish;

import android.content.Intent;

import app.base.BottomDialog;
import app.toast.ToastUtil;
import app.ui2.ConfirmCallback;
import com.torlevo.five.ui.ActivityRecharge;

public final class ExchangeConfirmListener implements ConfirmCallback {
    public final PointsQueryCallback owner;

    public ExchangeConfirmListener(PointsQueryCallback queryCallback) {
        this.owner = queryCallback;
    }

    @Override
    public void onResult2(BottomDialog bottomDialog) {
        PointsQueryCallback queryCallback = this.owner;
        AddXyqDiandengFragment baseFragment = queryCallback.fragment;
        // Equal counts as enough. With 30 points and a price of 20, the deduction goes ahead; with
        // 10 points, the recharge branch runs.
        if (baseFragment.vipLevel >= baseFragment.maxContentLength) {
            // The amount is negated, so a price of 20 becomes -20. The second id joins the user id
            // and the current time, e.g. "42_" plus the milliseconds, so each tap builds a new id.
            // The label combines the type name with the price.
            ToastUtil.changePoints(
                    new RefreshAfterExchangeCallback(this),
                    baseFragment.hostActivity,
                    baseFragment.userId,
                    baseFragment.userId + "_" + System.currentTimeMillis(),
                    0 - baseFragment.maxContentLength,
                    new StringBuilder().append(queryCallback.type.getName()).append("：消耗").append(baseFragment.maxContentLength).append("积分").toString()
            );
            // Returning here keeps a successful deduction from also falling through to the
            // recharge screen.
            return;
        }
        ToastUtil.show("积分不够，请先充值");
        Intent intent = new Intent();
        intent.setClass(baseFragment.hostActivity, ActivityRecharge.class);
        baseFragment.hostActivity.startActivity(intent);
    }

    /**
     * Nothing happens on the dialog's other button.
     */
    @Override
    public void onPicked(BottomDialog bottomDialog) {
    }
}
