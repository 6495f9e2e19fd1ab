package toast;

import android.app.Application;

/**
 * The toast set-up the start task makes (held in ToastUtil.tracker): the application the toasts
 * are made with.
 */
public final class ToastTracker {
    public Application application;
}
