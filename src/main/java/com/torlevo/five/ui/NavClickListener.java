/*
 * Handles the weather screen's navigation taps. Kind 0 finishes the host activity if it exists and
 * is not already finishing, and any other kind opens the city selection activity.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.view.View;

public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final WeatherFragment host;

    public NavClickListener(WeatherFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                this.host.getClass();
                Activity activity = this.host.hostActivity;
                // Does nothing when the fragment has no activity or the activity is already
                // closing.
                if (activity != null && !activity.isFinishing()) {
                    this.host.hostActivity.finish();
                    return;
                }
                return;
            default:
                this.host.openActivity(ActivitySelectCity.class);
                return;
        }
    }
}
