package app.init;

import android.app.ActivityThread;
import android.app.Application;

import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.util.AppUtils;

/**
 * Called by the base screens and fragments as they are created: makes sure the app-wide context
 * the stores read is set, also when a screen is started without the launcher (a widget, a worker
 * or a test starting a screen directly).
 */
public final class Initializer {

    private Initializer() {
    }

    public static void init() {
        if (ZFiveApplication.context != null) {
            return;
        }
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            return;
        }
        if (application instanceof ZFiveApplication) {
            ZFiveApplication.instance = (ZFiveApplication) application;
        }
        ZFiveApplication.context = application;
        ZFiveApplication.g = application;
        AppUtils.init(application);
    }
}
