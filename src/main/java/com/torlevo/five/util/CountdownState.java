/*
 * Shared static state for a 60-second countdown; updateCountdown either reports the seconds left
 * or arms a fresh deadline.
 */
package com.torlevo.five.util;

import android.widget.Button;

import java.util.Timer;

public abstract class CountdownState {
    public static final CountdownMessageHandler handler = new CountdownMessageHandler(1);
    public static int remainingSeconds;
    public static Button button;
    public static long deadline;
    public static Timer timer;

    // Returns true while the 60-second countdown runs; otherwise starts a new one unless checkOnly is set
    public static boolean updateCountdown(boolean checkOnly) {
        long currentTime = System.currentTimeMillis();
        if (currentTime > deadline) {
            if (!checkOnly) {
                remainingSeconds = 60;
                deadline = currentTime + 60000L;
            }
            return false;
        } else {
            // Whole seconds left, rounded down: 42,500 ms remaining gives 42, and at exactly the
            // deadline it still counts as running with 0.
            CountdownState.remainingSeconds = (int) (deadline - currentTime) / 1000;
            return true;
        }
    }
}
