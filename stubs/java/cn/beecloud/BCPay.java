/*
 * Stand-in for the BeeCloud pay SDK's BCPay (cn.beecloud), not the SDK itself. There is no pay
 * service behind it, so every payment request is answered unpaid: a FAIL result, on a background
 * thread as the SDK answers.
 */
package cn.beecloud;

import android.content.Context;

import java.util.Map;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;

public final class BCPay {
    private static BCPay instance;

    private BCPay() {
    }

    public static synchronized BCPay getInstance(Context context) {
        if (instance == null) {
            instance = new BCPay();
        }
        return instance;
    }

    /** billTotalFee is in fen; the answer is always unpaid. */
    public void reqAliPaymentAsync(String billTitle, int billTotalFee, String billNum, Map<String, String> optional,
                                   BCCallback callback) {
        new Thread(() -> callback.done(new BCPayResult("FAIL", -1, "PAY_SERVICE_UNAVAILABLE",
                "支付服务不可用，订单未支付", null))).start();
    }
}
