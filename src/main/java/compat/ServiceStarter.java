package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts a service that puts itself in the foreground: startForegroundService on API 26 and
 * later (the service then has five seconds to call startForeground), startService before.
 */
public final class ServiceStarter {

    public static void startForeground(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private ServiceStarter() {
    }
}
