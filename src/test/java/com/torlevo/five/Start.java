package com.torlevo.five;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * README's start command (not a test: surefire runs it only when named with -Dtest=Start). With
 * the server stand-in running and the app pointed at it, launches the activity named by
 * -Dstart.activity (default the launcher, Welcome) with the optional extra -Dstart.flag (a screen
 * of ActivityNormalFragment, e.g. 周公解梦), lets it run for -Dstart.seconds, and prints the
 * visible texts of the screen and of its open dialogs.
 */
public class Start extends JobTestBase {
    @Test
    public void start() throws Exception {
        Class<? extends Activity> activity = Class.forName(System.getProperty("start.activity",
                "com.torlevo.five.ui.Welcome")).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        if (System.getProperty("start.flag") != null) {
            intent.putExtra("flag", System.getProperty("start.flag"));
        }
        Activity shown = start(activity, intent);
        idle((long) (Double.parseDouble(System.getProperty("start.seconds", "3")) * 1000));
        System.out.println("== " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        System.out.print(texts(shown));
        for (Dialog dialog : new java.util.LinkedHashSet<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing()) {
                System.out.println("== dialog");
                System.out.print(texts(dialog.getWindow().getDecorView()));
            }
        }
    }
}
