/*
 * Delayed task for ActivityLuoPan whose behaviour is chosen by the action code. Code 0 makes the
 * compass view visible. Any other code gives a short vibration.
 */
package com.torlevo.five.ui;

import android.os.Build;
import android.view.View;

import haptics.VibrationCompat;

public final class DelayedActionRunnable implements Runnable {
    public final int action;
    public final ActivityLuoPan activity;

    public DelayedActionRunnable(ActivityLuoPan luoPan, int i) {
        this.action = i;
        this.activity = luoPan;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                ActivityLuoPan activityLuoPan = this.activity;
                activityLuoPan.compassView.setVisibility(View.VISIBLE);
                return;

            }
            default: {
                int zero = ActivityLuoPan.DEFAULT_STATE;
                ActivityLuoPan activityLuoPan = this.activity;
                try {
                    // On API 26 and above, the vibrator is given the effect built by
                    // VibrationCompat.createEffect. Older versions use the vibrate call that takes
                    // a duration, here 10 milliseconds.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        activityLuoPan.vibrator.vibrate(VibrationCompat.createEffect());
                    } else {
                        activityLuoPan.vibrator.vibrate(10);
                    }
                } catch (Exception e) {
                }
                return;

            }
        }
    }
}
