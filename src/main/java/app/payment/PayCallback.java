package app.payment;

/**
 * Receives the outcome of a payment: a code (the pay channel's own success code, or 1 for WeChat
 * missing, 2 for a channel not opened, 3 for a failed payment, 5 for a network failure) and the
 * message to show.
 */
public interface PayCallback {

    void onPayResult(int code, String message);
}
