package com.torlevo.five.ui;

import android.text.TextUtils;

import com.torlevo.five.model.resp.BaseRespBean;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;
import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

/**
 * Answer to the recharge order (Recharge_User_before): once the server has the unpaid order, the
 * price (in fen) is paid under the order number through the pay SDK. A paid order reloads the
 * user's points; any other outcome is told and the points stay as they are.
 */
public final class RechargeOrderCallback implements ResultCallback, BCCallback {
    public final int price;
    public final ActivityRecharge activity;

    public RechargeOrderCallback(int price, ActivityRecharge activity) {
        this.price = price;
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissLoading();
        BaseRespBean resp = (BaseRespBean) result;
        if (resp == null || !resp.isResult()) {
            ToastUtil.show(resp == null || TextUtils.isEmpty(resp.getMsg()) ? "下单失败，请稍后重试" : resp.getMsg());
            return;
        }
        activity.showLoadingDelayed("安全支付进行中...");
        BCPay.getInstance(activity).reqAliPaymentAsync("积分充值", price, activity.orderNo, null, this);
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        activity.dismissLoading();
        ToastUtil.show("下单失败，请稍后重试");
    }

    /** The pay SDK answers on its own thread. */
    @Override
    public final void done(BCResult bcResult) {
        final BCPayResult payResult = (BCPayResult) bcResult;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading();
                if ("SUCCESS".equals(payResult.getResult())) {
                    ToastUtil.show("充值成功");
                    ApiClient.getInstance().getUserInfo(activity.uid, activity.uid, new RechargeLoginCallback(activity));
                } else if ("CANCEL".equals(payResult.getResult())) {
                    ToastUtil.show("取消支付");
                } else {
                    ToastUtil.show("支付失败：" + payResult.getErrMsg());
                }
            }
        });
    }
}
