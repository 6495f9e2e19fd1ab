package com.torlevo.five.ui.slidingmenu;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

/** Hands a home screen's Back key to its callback once the screen is set up (onPostCreate). */
public final class HomeStarter {

    private HomeStarter() {
    }

    public static void start(ComponentActivity activity, OnBackPressedCallback callback) {
        activity.getOnBackPressedDispatcher().addCallback(activity, callback);
    }
}
