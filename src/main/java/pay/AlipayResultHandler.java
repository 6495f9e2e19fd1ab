package pay;

import app.payment.PayCallback;

/**
 * Where an Alipay payment's outcome goes: the screen that starts the payment puts its callback
 * here, and CountdownMessageHandler hands it the result status and memo read from the pay result.
 */
public final class AlipayResultHandler {
    public static PayCallback callback;
}
