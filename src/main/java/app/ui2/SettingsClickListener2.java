package app.ui2;

import android.app.Activity;
import android.view.View;

import com.torlevo.five.model.resp.RespBusiness;

import app.toast.ToastUtil;

/**
 * The pay button of the member renewal sheet (action 2): pays the package picked in the sheet's
 * list (selectedIndex) through that package's channel, at the list price when the list shows list
 * prices (showMode "0") and at the discounted price otherwise, as a tap on the row would.
 */
public final class SettingsClickListener2 implements View.OnClickListener {
    public final SettingsFragment dialog;
    public final int action;

    public SettingsClickListener2(SettingsFragment dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        SettingsFragment dialog = this.dialog;
        PayTypeAdapter2 adapter = dialog.payTypeAdapter;
        if (adapter == null || adapter.items == null || dialog.selectedIndex < 0 || dialog.selectedIndex >= adapter.items.size()) {
            ToastUtil.show("请选择会员套餐");
            return;
        }
        RespBusiness.PayType payType = (RespBusiness.PayType) adapter.items.get(dialog.selectedIndex);
        // Only state 1 can be paid; any other state shows a toast.
        if (payType.getState() != 1) {
            ToastUtil.show("暂时没法使用，请稍后再试");
            return;
        }
        dialog.buyMonth = payType.getBuyMonth();
        int price = adapter.showMode.equals("0") ? payType.getPrice() : payType.getDiscount_pirce();
        Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog);
        String channel = payType.getType();
        if ("1".equals(channel)) {
            SettingsFragment.payWithMode1(dialog, activity, payType.getName(), price);
        } else if ("2".equals(channel)) {
            SettingsFragment.payWithMode2(dialog, activity, payType.getName(), price);
        } else if ("3".equals(channel)) {
            SettingsFragment.payWithMode3(dialog, price);
        }
    }
}
