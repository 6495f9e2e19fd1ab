/*
 * Keeps static state for a two-minute countdown measured from a close time stored under
 * adcloseTime in the user preferences. startCountdown binds the button, computes the seconds left
 * and schedules a TickTask every second on one Timer. The kind-0 handler here is what clears
 * countdownTimer and restores the button when it receives what 0.
 */
package com.torlevo.five.util;

import android.widget.Button;

import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;

import app.user.UserSession;

import java.util.Timer;

public abstract class SmsCountdown {
    public static final CountdownMessageHandler handler = new CountdownMessageHandler(0);
    public static Button button;
    public static Timer countdownTimer;
    public static int remainingSeconds;

    // true when no close time is stored, two minutes have passed, or the clock went back
    public static boolean isCloseExpired() {
        long currentTime = System.currentTimeMillis();
        CallbackAdapter2 config = UserSession.config;
        Long defaultValue = 0L;
        long closeTime = ((Long) ((MultiActionCallback) config.target).getPreference(defaultValue, "adcloseTime")).longValue();
        // The stored value defaults to 0 when absent, which counts as expired.
        return closeTime == 0L || currentTime > 120000L + closeTime || currentTime < closeTime;
    }

    public static void startCountdown(Button button2) {
        long currentTime = System.currentTimeMillis();
        CallbackAdapter2 config = UserSession.config;
        Long defaultValue = 0L;
        long closeTime = ((Long) ((MultiActionCallback) config.target).getPreference(defaultValue, "adcloseTime")).longValue();
        SmsCountdown.button = button2;
        // Example: a close time 30,000 ms ago gives 120 - 30 = 90 seconds; integer division drops
        // partial seconds.
        SmsCountdown.remainingSeconds = (int) (120L - (currentTime - closeTime) / 1000L);
        // Only one Timer runs: a repeat call while it is active just rebinds the button and resets
        // remainingSeconds.
        if (countdownTimer == null) {
            countdownTimer = new Timer();
            countdownTimer.schedule(new TickTask(0), 0L, 1000L);
        }
    }
}
