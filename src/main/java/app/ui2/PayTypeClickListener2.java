/*
 * Click handler for one payment option. When the option's state is 1, it records the option's
 * month count on the owning SettingsFragment. It then starts payment through one of three static
 * pay methods chosen by payMode. It passes the regular price when the adapter's showMode is "0"
 * and the discounted price otherwise. Any other state shows a toast and no payment starts.
 */
package app.ui2;

import android.view.View;

import app.toast.ToastUtil;

import com.torlevo.five.model.resp.RespBusiness;

/**
 * 名称:每一项点击支付的PayTypeListener
 */
public final class PayTypeClickListener2 implements View.OnClickListener {
    public final PayTypeViewHolder2 host;

    public final RespBusiness.PayType payType;
    public final String payMode;

    public PayTypeClickListener2(PayTypeViewHolder2 host, RespBusiness.PayType payType, String payMode) {
        this.host = host;
        this.payType = payType;
        this.payMode = payMode;
    }

    @Override
    public final void onClick(View v) {
        // buyMonth is written before the payMode branches. A payMode other than "1", "2" or "3"
        // therefore still changes it while starting no payment.
        if (payType.getState() == 1) {
            host.adapter.owner.buyMonth = payType.getBuyMonth();
            if (payMode.equals("1")) {
                if (host.adapter.showMode.equals("0")) {
                    //无优惠
                    SettingsFragment dialog = host.adapter.owner;
                    SettingsFragment.payWithMode1(dialog, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog), payType.getName(), payType.getPrice());
                } else {
                    //有优惠
                    SettingsFragment dialog = host.adapter.owner;
                    SettingsFragment.payWithMode1(dialog, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog), payType.getName(), payType.getDiscount_pirce());
                }

            } else if (payMode.equals("2")) {
                if (host.adapter.showMode.equals("0")) {
                    SettingsFragment dialog = host.adapter.owner;
                    SettingsFragment.payWithMode2(dialog, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog), payType.getName(), payType.getPrice());
                } else {
                    SettingsFragment dialog = host.adapter.owner;
                    SettingsFragment.payWithMode2(dialog, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog), payType.getName(), payType.getDiscount_pirce());
                }
            } else if (payMode.equals("3")) {
                // Mode 3 receives only the owner and a price, with no activity or option name.
                if (host.adapter.showMode.equals("0")) {
                    SettingsFragment.payWithMode3(host.adapter.owner, payType.getPrice());
                } else {
                    SettingsFragment.payWithMode3(host.adapter.owner, payType.getDiscount_pirce());
                }
            }
        } else {
            ToastUtil.show("暂时没法使用，请稍后再试");

        }
    }
}
