package com.torlevo.five.util;

import android.app.Activity;

import app.calc.MultiCallback;
import app.calc.TaggedDispatcher;
import app.callbacks.SettingsState;

/**
 * Opens the gallery to pick the head image (one picture, or several when multiple is true); the
 * choice comes back to the activity's onActivityResult under request 188.
 */
public final class FileChooser {
    public static void open(Activity activity, boolean multiple) {
        TaggedDispatcher dispatcher = new TaggedDispatcher(MultiCallback.forActivity(activity));
        SettingsState settings = (SettingsState) dispatcher.first;
        settings.imageEngine = AppUtils.imageEngine;
        settings.spanCount = 4;
        dispatcher.setMode(multiple ? 2 : 1);
        settings.cameraEnabled = true;
        dispatcher.launch();
    }
}
