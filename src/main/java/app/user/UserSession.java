package app.user;

import android.app.ActivityThread;
import android.app.Application;

import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;

/**
 * The signed-in user's session and settings: one accessor over the app's "zysm_sp" preferences,
 * kept under every name the screens read it by. It is made the first time any of them is read,
 * from the running application, so widgets and workers that start without the launcher find it
 * too.
 */
public final class UserSession {

    public static final CallbackAdapter2 instance = create();
    public static final CallbackAdapter2 INSTANCE = instance;
    public static final CallbackAdapter2 current = instance;
    public static final CallbackAdapter2 settings = instance;
    public static final CallbackAdapter2 store = instance;
    public static final CallbackAdapter2 config = instance;
    public static final CallbackAdapter2 appConfig = instance;
    public static final CallbackAdapter2 session = instance;
    public static final CallbackAdapter2 msgDispatcher = instance;
    public static final CallbackAdapter2 user = instance;
    public static final CallbackAdapter2 prefs = instance;
    public static final CallbackAdapter2 preferences = instance;
    public static final CallbackAdapter2 location = instance;

    private UserSession() {
    }

    private static CallbackAdapter2 create() {
        if (ConfigStore.appContext == null) {
            Application application = ActivityThread.currentApplication();
            if (application instanceof ZFiveApplication) {
                ConfigStore.appContext = (ZFiveApplication) application;
            }
        }
        return new CallbackAdapter2(14);
    }
}
