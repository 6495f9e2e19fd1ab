package api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.media.AudioAttributes;

import androidx.annotation.RequiresApi;

/**
 * Settings shared by the calendar notification channels (API 26+). prepareChannels builds the
 * shared audio attributes once; applyChannelSettings gives a channel its description, lock-screen
 * visibility and silent notification-usage audio.
 */
@RequiresApi(26)
public final class ChannelCompat {

    public static AudioAttributes audioAttributes;

    public static synchronized void prepareChannels() {
        if (audioAttributes == null) {
            audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
        }
    }

    public static void applyChannelSettings(NotificationChannel channel) {
        prepareChannels();
        channel.setDescription("每日农历、干支与宜忌提醒");
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setSound(null, audioAttributes);
    }

    private ChannelCompat() {
    }
}
