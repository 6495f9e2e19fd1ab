/*
 * Click handler for WeatherFragment2. Action 0 closes the host activity, and any other action
 * opens ActivitySelectCity.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.view.View;

public final class FinishOrCityClickListener implements View.OnClickListener {
    public final int action;
    public final WeatherFragment2 fragment;

    public FinishOrCityClickListener(WeatherFragment2 fragmentVar, int i) {
        this.action = i;
        this.fragment = fragmentVar;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Activity activity = this.fragment.hostActivity;
                // If the activity is null or already finishing, the click does nothing.
                if (activity != null && !activity.isFinishing()) {
                    this.fragment.hostActivity.finish();
                    return;
                }
                break;
            }
            default: {
                this.fragment.openActivity(ActivitySelectCity.class);
                break;
            }
        }
    }
}
