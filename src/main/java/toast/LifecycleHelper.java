package toast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity in front, registered on the application by the start task that sets up the
 * toasts, so a toast can be shown over the current screen.
 */
public final class LifecycleHelper implements Application.ActivityLifecycleCallbacks {
    public static final LifecycleHelper INSTANCE = new LifecycleHelper();

    public WeakReference<Activity> current;

    public static LifecycleHelper getInstance() {
        return INSTANCE;
    }

    /** The activity in front, or null when none is resumed. */
    public Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (getCurrentActivity() == activity) {
            current = null;
        }
    }
}
