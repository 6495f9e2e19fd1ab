package compat;

import android.app.Notification;
import android.app.Service;

/**
 * Starts a service in the foreground with a foreground service type (API 29 and later).
 */
public final class ForegroundServiceCompat29 {
    private ForegroundServiceCompat29() {
    }

    public static void startForeground(Service service, int id, Notification notification, int foregroundServiceType) {
        service.startForeground(id, notification, foregroundServiceType);
    }
}
