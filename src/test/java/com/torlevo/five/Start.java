package com.torlevo.five;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import standin.Server;

/**
 * README's start command (not a test: surefire runs it only when named with -Dtest=Start). Starts
 * the server stand-in, points the app at it, launches the activity named by -Dstart.activity
 * (default the launcher, Welcome) with the optional extra -Dstart.flag (a screen of
 * ActivityNormalFragment, e.g. 我的会员), lets it run for
 * -Dstart.seconds, and prints the visible texts of the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Server server = Server.start(0);
        System.setProperty("five.server", "http://127.0.0.1:" + server.port());
        try {
            Class<? extends Activity> activity = Class.forName(System.getProperty("start.activity",
                    "com.torlevo.five.ui.Welcome")).asSubclass(Activity.class);
            Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), activity);
            if (System.getProperty("start.flag") != null) {
                intent.putExtra("flag", System.getProperty("start.flag"));
            }
            Activity shown = Robolectric.buildActivity(activity, intent).setup().get();
            long millis = (long) (Double.parseDouble(System.getProperty("start.seconds", "3")) * 1000);
            for (long t = 0; t < millis; t += 100) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            System.out.println("== " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
            print(shown.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
