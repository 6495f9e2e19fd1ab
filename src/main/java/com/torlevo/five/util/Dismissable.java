/*
 * Declares one no-argument method, onDone, that is called back to signal completion.
 */
package com.torlevo.five.util;

public interface Dismissable {

    public void onDone();
}
