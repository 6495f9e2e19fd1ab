package com.torlevo.five;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * README's start command (not a test: surefire runs it only when named with -Dtest=Start). With
 * the server stand-in running and the app pointed at it, launches the activity named by
 * -Dstart.activity (default the launcher, Welcome) with the optional extra -Dstart.flag (a screen
 * of ActivityNormalFragment, e.g. 周公解梦), lets it run for -Dstart.seconds, and prints the
 * visible texts of the screen and of its open dialogs. Then it taps, one after the other, the
 * texts listed in -Dstart.click (separated by commas; for Welcome by default the privacy
 * dialog's box and 同意并继续) in the open dialogs or the screen, follows the screen a tap opens,
 * and prints again after each tap.
 */
public class Start extends JobTestBase {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "com.torlevo.five.ui.Welcome");
        Class<? extends Activity> activity = Class.forName(name).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        if (System.getProperty("start.flag") != null) {
            intent.putExtra("flag", System.getProperty("start.flag"));
        }
        long millis = (long) (Double.parseDouble(System.getProperty("start.seconds", "3")) * 1000);
        Activity shown = start(activity, intent);
        idle(millis);
        print(shown);
        String clicks = System.getProperty("start.click",
                name.equals("com.torlevo.five.ui.Welcome") ? "我已阅读并同意用户协议与隐私政策,同意并继续" : "");
        for (String text : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
            System.out.println("== tap " + text);
            boolean tapped = false;
            for (View root : roots(shown)) {
                tapped = tapped || click(root, text);
            }
            if (!tapped) {
                System.out.println("== not shown: " + text);
                return;
            }
            idle(millis);
            Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                shown = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                idle(millis);
            }
            print(shown);
        }
    }

    /** The open dialogs, the latest first, then the screen. */
    private static List<View> roots(Activity shown) {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : new LinkedHashSet<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing()) {
                roots.add(0, dialog.getWindow().getDecorView());
            }
        }
        roots.add(shown.getWindow().getDecorView());
        return roots;
    }

    private static void print(Activity shown) {
        System.out.println("== " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        System.out.print(texts(shown));
        List<View> roots = roots(shown);
        for (View root : roots.subList(0, roots.size() - 1)) {
            System.out.println("== dialog");
            System.out.print(texts(root));
        }
    }
}
