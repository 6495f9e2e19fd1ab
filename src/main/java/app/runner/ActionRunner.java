package app.runner;

import android.app.Activity;

/**
 * Runs an action on the main thread of an activity; nothing runs when the activity is gone or
 * finishing.
 */
public final class ActionRunner {
    private ActionRunner() {
    }

    public static void run(Activity activity, Runnable action) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(action);
    }
}
