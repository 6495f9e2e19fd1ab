package compat;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

/**
 * Starts a service in the foreground with a foreground service type (API 31 and later), where the
 * system may refuse a start from the background; the refusal is logged instead of crashing.
 */
public final class ForegroundServiceCompat31 {
    private ForegroundServiceCompat31() {
    }

    public static void startForeground(Service service, int id, Notification notification, int foregroundServiceType) {
        try {
            service.startForeground(id, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            Log.w("ForegroundService", "Unable to start the foreground service", e);
        }
    }
}
