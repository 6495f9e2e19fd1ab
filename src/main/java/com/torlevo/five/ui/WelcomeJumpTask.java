/*
 * A timer task that starts the stored intent from Welcome, then finishes Welcome so back
 * navigation does not return to it.
 */
package com.torlevo.five.ui;

import android.content.Intent;

import java.util.TimerTask;

public final class WelcomeJumpTask extends TimerTask {

    public final Intent intent;
    public final Welcome welcome;

    public WelcomeJumpTask(Welcome welcome, Intent intent) {
        this.welcome = welcome;
        this.intent = intent;
    }

    @Override
    public void run() {
        welcome.startActivity(intent);
        welcome.finish();
    }
}
