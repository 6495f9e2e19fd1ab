/*
 * Handles a tap on one payment option. When the option's state is 1, it stores the option's month
 * count on payParent.owner.owner and starts payment through one of three SettingsFragment entry
 * points, chosen by payMethod. It passes the full price when payParent.owner.payMode is "0" and
 * the discount price otherwise. Any other state only shows a toast.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.model.resp.RespBusiness;

import app.toast.ToastUtil;

public final class PayTypeClickListener implements View.OnClickListener {
    public final PayTypeViewHolder payParent;
    public final RespBusiness.PayType payType;
    public final String payMethod;

    public PayTypeClickListener(PayTypeViewHolder payParent, RespBusiness.PayType payType, String payMethod) {
        this.payParent = payParent;
        this.payType = payType;
        this.payMethod = payMethod;
    }

    @Override
    public final void onClick(View view) {
        // Only state 1 counts as payable; every other value goes to the toast branch.
        if (this.payType.getState() == 1) {
            // This is stored before payMethod is checked, so it is set even when payMethod matches
            // none of "1", "2" or "3" and no payment starts.
            this.payParent.owner.owner.buyMonth = this.payType.getBuyMonth();
            String method = this.payMethod;
            // Example: payMethod "2" with payMode "1" calls payWithMode2 with getDiscount_pirce(),
            // not getPrice().
            if (method.equals("1")) {
                if (this.payParent.owner.payMode.equals("0")) {
                    SettingsFragment.payWithMode1(payParent.owner.owner, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(payParent.owner.owner), this.payType.getName(), this.payType.getPrice());
                } else {
                    SettingsFragment.payWithMode1(payParent.owner.owner, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(payParent.owner.owner), this.payType.getName(), this.payType.getDiscount_pirce());
                }
            } else if (method.equals("2")) {
                if (this.payParent.owner.payMode.equals("0")) {
                    SettingsFragment.payWithMode2(payParent.owner.owner, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(payParent.owner.owner), this.payType.getName(), this.payType.getPrice());
                } else {
                    SettingsFragment.payWithMode2(payParent.owner.owner, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(payParent.owner.owner), this.payType.getName(), this.payType.getDiscount_pirce());
                }
            } else if (method.equals("3")) {
                if (this.payParent.owner.payMode.equals("0")) {
                    SettingsFragment.payWithMode3(this.payParent.owner.owner, this.payType.getPrice());
                } else {
                    SettingsFragment.payWithMode3(this.payParent.owner.owner, this.payType.getDiscount_pirce());
                }
            }
        } else {
            ToastUtil.show("暂时没法使用，请稍后再试");
        }

    }
}
