package com.bumptech.glide.manager;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.torlevo.five.util.CountdownTimer;

/**
 * Holder of a running CountdownTimer (b) for a screen held weakly in d; c says whether it is
 * ticking. d() starts it, one tick a second counting down from its elapsedMillis, or lets a
 * paused one tick again.
 */
public final class w_2 {
    public final int a;
    public Object b;
    public boolean c;
    public Object d;

    public w_2(int kind) {
        this.a = kind;
    }

    public final void d() {
        CountdownTimer timer = (CountdownTimer) b;
        if (c || timer == null) {
            return;
        }
        c = true;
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
