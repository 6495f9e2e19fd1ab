/*
 * Receives the user's current points balance for a chosen wish type and opens a confirmation
 * dialog that shows the balance next to the price. It is the first of three chained callbacks. The
 * `ExchangeConfirmListener` it creates keeps this object as its owner, and
 * `RefreshAfterExchangeCallback` reaches `fragment`, `type` and `cost` through that chain. The
 * balance is written into the fragment's `vipLevel` so the confirm step can compare it with
 * `maxContentLength`.
 */
package app.wish;

import android.app.Activity;

import app.callback2.ResultCallback;
import app.toast.ToastUtil;
import app.error.ErrorInfo;
import app.ui2.ChoiceDialog;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.model.resp.RespXyTypeBean;

public final class PointsQueryCallback implements ResultCallback {
    public final AddXyqDiandengFragment fragment;
    /**
     * Despite its name, the code's only use of this value is as the type adapter's selected
     * position after a successful exchange.
     */
    public final int cost;
    public final RespXyTypeBean.RespXyType type;

    public PointsQueryCallback(AddXyqDiandengFragment addXyqDiandengFragment, RespXyTypeBean.RespXyType respXyType, int i) {
        this.fragment = addXyqDiandengFragment;
        this.type = respXyType;
        this.cost = i;
    }

    @Override
    public void onResult3(Object data) {
        AddXyqDiandengFragment frg = this.fragment;
        // The loading indicator is dismissed before the activity check, so it closes even if the
        // screen is already finishing.
        frg.dismissLoading();
        Activity activity = frg.hostActivity;
        if (activity != null && !activity.isFinishing()) {
            RespLogin respLogin = (RespLogin) data;
            if (respLogin != null) {
                // A failed or empty reply returns quietly without a notice; only a null or
                // non-`RespLogin`-shaped reply gets the parse-error toast.
                if (!respLogin.isResult() || respLogin.getDataList() == null || respLogin.getDataList().size() <= 0) {
                    return;
                }
                // Only the first entry of the data list is read for the balance.
                frg.vipLevel = respLogin.getDataList().get(0).getPoints();
                // The price shown comes from the fragment's `maxContentLength`, the same value the
                // confirm listener checks, not from `cost`.
                int maxLength = frg.maxContentLength;
                ChoiceDialog chdig = new ChoiceDialog(
                        frg.hostActivity,
                        new StringBuilder("我的积分：" + frg.vipLevel + "积分\n"
                                        + type.getName() + "：需要消耗").append(maxLength).append("积分").toString(),
                        "积分充值？"
                );
                // 确认后进入积分兑换流程
                chdig.callback = new ExchangeConfirmListener(this);

                chdig.build().show();
            } else {
                ToastUtil.show("数据解析错误");
            }
        }
    }

    @Override
    public void attachRequest(ErrorInfo error) {
        fragment.dismissLoading();
    }
}
