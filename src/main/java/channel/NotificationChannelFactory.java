package channel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.RequiresApi;

/**
 * The two notification channels of the calendar notification (API 26+): "calendar_notification",
 * the daily calendar line, and "fallback_channel", the quiet "service running" notice used when
 * the calendar line cannot be built.
 */
@RequiresApi(26)
public final class NotificationChannelFactory {

    public static final String DEFAULT_CHANNEL_ID = "calendar_notification";
    public static final String FALLBACK_CHANNEL_ID = "fallback_channel";

    /** Starts at once, vibrates 500 ms, pauses 1000 ms, then vibrates 1500 ms, as the notification does. */
    public static final long[] VIBRATION_PATTERN = {0, 500, 1000, 1500};

    public static NotificationChannel createDefaultChannel() {
        return new NotificationChannel(DEFAULT_CHANNEL_ID, "日历通知", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createChannel() {
        return new NotificationChannel(FALLBACK_CHANNEL_ID, "日历服务", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    /** The high-importance channel vibrates with the notification's pattern; the quiet one does not vibrate. */
    public static void configureVibration(NotificationChannel channel) {
        boolean vibrate = channel.getImportance() >= NotificationManager.IMPORTANCE_HIGH;
        channel.enableVibration(vibrate);
        if (vibrate) {
            channel.setVibrationPattern(VIBRATION_PATTERN);
        }
    }

    public static void configureSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void configureBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static Notification.Builder createFallbackBuilder(Context context) {
        return new Notification.Builder(context, FALLBACK_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("日历服务运行中");
    }

    private NotificationChannelFactory() {
    }
}
