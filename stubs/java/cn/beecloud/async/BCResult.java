/*
 * Stand-in for the BeeCloud pay SDK's BCResult (cn.beecloud.async), not the SDK itself: the
 * result handed to a BCCallback.
 */
package cn.beecloud.async;

public interface BCResult {
}
