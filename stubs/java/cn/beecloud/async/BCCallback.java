/*
 * Stand-in for the BeeCloud pay SDK's BCCallback (cn.beecloud.async), not the SDK itself: told
 * the result of a payment request, on a background thread.
 */
package cn.beecloud.async;

public interface BCCallback {
    void done(BCResult result);
}
