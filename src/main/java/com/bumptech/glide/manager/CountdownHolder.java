package com.bumptech.glide.manager;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.torlevo.five.util.CountdownTimer;

/**
 * Holder of a running countdownTimer for a screen held weakly in screen; running says whether it
 * is ticking. start() starts it, one tick a second counting down from its elapsedMillis, or lets a
 * paused one tick again.
 */
public final class CountdownHolder {
    public final int kind;
    public Object countdownTimer;
    public boolean running;
    public Object screen;

    public CountdownHolder(int kind) {
        this.kind = kind;
    }

    public final void start() {
        CountdownTimer timer = (CountdownTimer) countdownTimer;
        if (running || timer == null) {
            return;
        }
        running = true;
        if (timer.state == 1) {
            timer.state = 0;
            return;
        }
        timer.remainingMillis = timer.elapsedMillis;
        timer.state = 0;
        timer.executor = Executors.newSingleThreadScheduledExecutor();
        timer.executor.scheduleAtFixedRate(timer, 1000L, 1000L, TimeUnit.MILLISECONDS);
    }
}
