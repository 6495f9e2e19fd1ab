/*
 * Declares one no-argument method, onAction, for a caller to invoke as a callback.
 */
package com.torlevo.five.util;

public interface Callback2 {

    public void onAction();
}
