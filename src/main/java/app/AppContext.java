package app;

import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;

/**
 * The app-wide session as the settings and account screens reach it: the same accessor and
 * setting store as UserSession, under the names these screens use.
 */
public final class AppContext {

    public static final CallbackAdapter2 instance = app.user.UserSession.instance;
    public static final CallbackAdapter2 session = instance;
    public static final CallbackAdapter2 settings = instance;
    public static final CallbackAdapter2 current = instance;
    public static final CallbackAdapter2 UserSession = instance;
    public static final CallbackAdapter2 callback = instance;
    public static final CallbackAdapter2 config = instance;

    private AppContext() {
    }
}
