package compat;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * Puts the calendar day service in the foreground on API 34 and later, where startForeground
 * must name a foreground service type that the manifest declares for the service: dataSync
 * (android:foregroundServiceType="dataSync", permission FOREGROUND_SERVICE_DATA_SYNC), the
 * service keeping the widgets and the calendar notification in step with the date. The
 * notification id is the calendar notification's, 10086.
 */
public final class AlertEventListener {

    public static final int NOTIFICATION_ID = 10086;

    public static void startForegroundCompat(Service service, Notification notification) {
        service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }

    private AlertEventListener() {
    }
}
