/*
 * Ticks a countdown in one-second steps, each run() call taking 1000 ms off remainingMillis, and
 * reports to a handler on the main looper so listeners run on the UI thread. state selects the
 * behaviour: -1 is stopped, 0 counts down and stops itself at zero, and 2 keeps ticking and
 * sending message 2. stop() resets state, shuts down the executor and sends message 2.
 */
package com.torlevo.five.util;

import android.os.Looper;

import com.bumptech.glide.manager.CountdownHolder;
import com.torlevo.five.ui.MultiTargetHandler;

import java.util.concurrent.ScheduledExecutorService;

public final class CountdownTimer implements Runnable {
    public final MultiTargetHandler handler;
    public ScheduledExecutorService executor;
    /**
     * -1 means stopped; run() acts only on 0 and 2 and ignores any other value.
     */
    public int state = -1;
    public long elapsedMillis = 0, remainingMillis = 0;
    public CountdownHolder countdownListener = null;

    public CountdownTimer() {
        handler = new MultiTargetHandler(this, Looper.getMainLooper());
    }

    public final void stop() {
        state = -1;
        if (executor != null && !executor.isShutdown()) {
            // shutdownNow interrupts any scheduled run; the executor is cleared so a fresh one
            // must be assigned before restarting.
            executor.shutdownNow();
            executor = null;
        }
        handler.sendEmptyMessage(2);
    }

    @Override
    public final void run() {
        switch (state) {
            case 0:
                // Example: remainingMillis 2500 becomes 1500 and then 500, sending message 1 each
                // time. The next tick gives -500, which is clamped to 0 and calls stop().
                remainingMillis -= 1000;
                if (remainingMillis < 0) {
                    remainingMillis = 0;
                }
                if (remainingMillis > 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    stop();
                }
                break;
            case 2:
                remainingMillis -= 1000;
                if (remainingMillis < 0) {
                    remainingMillis = 0;
                }
                // Unlike state 0, this branch never calls stop(), even when remainingMillis
                // reaches zero.
                handler.sendEmptyMessage(2);
                break;

        }
    }
}
