/*
 * Confirm/cancel handler for a dialog on the Welcome screen. Cancel opens ActivityHomeN and closes
 * Welcome, while confirm runs Welcome.initApp.
 */
package com.torlevo.five.ui;

import android.content.Intent;

import app.ui2.ConfirmCancelListener;

public final class WelcomeListener implements ConfirmCancelListener {

    public final Welcome welcomeActivity;

    public WelcomeListener(Welcome welcomeActivity){
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public final void onCancel() {
        Welcome host = welcomeActivity;
        host.startActivity(new Intent(host, ActivityHomeN.class));
        // Finishing keeps Welcome out of the back stack, so Back from home does not return to it.
        host.finish();
    }

    @Override
    public final void onConfirm() {
        welcomeActivity.initApp();
    }
}
