/*
 * Keeps a foreground service alive that shows a calendar notification and, on creation, refreshes
 * app data while holding a short partial wake lock. scheduleStart posts a delayed start task on
 * the main looper unless the static running flag is already set. onCreate sets that flag, makes
 * sure the notification channel exists, enters the foreground, prepares a MediaPlayer, refreshes
 * data and then the calendar notification. onDestroy undoes each of these steps. The wakeLockHeld
 * and foregroundStarted flags make acquiring, releasing and entering the foreground safe to
 * repeat.
 */
package com.torlevo.five.appwidget.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.emoji2.text.PostedTask;

import com.torlevo.five.util.AppUtils;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import compat.AlertEventListener;

import binder.WeChatJumpListener;

import app.calendar2.CalendarNotifier;

public class MyServiceDay extends Service {
    /**
     * Upper bound for the timed acquire: the system drops the lock after 30,000 ms even if
     * releaseWakeLock is never reached.
     */
    public static final long wakeLockTimeoutMillis = java.util.concurrent.TimeUnit.SECONDS.toMillis(30);
    public static final long startDelayMillis = java.util.concurrent.TimeUnit.SECONDS.toMillis(2);

    public android.media.MediaPlayer mediaPlayer;
    public final WeChatJumpListener binder = new WeChatJumpListener();
    /**
     * Static, so scheduleStart can read it without an instance; onCreate sets it true and
     * onDestroy sets it false.
     */
    public static final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Does nothing while running is true. The task only captures the application context, so it
     * holds no reference to a calling Activity.
     */
    public static void scheduleStart(Context context) {
        Context appContext = context.getApplicationContext();
        if (running.get()) return;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new PostedTask(26, appContext), startDelayMillis);
    }

    /**
     * Acquires a lock only when none is marked held, then runs AppUtils.refreshData. A refresh
     * failure is logged, not rethrown, and the finally block always releases the lock, so it lasts
     * only as long as this call.
     */
    public final void refreshOnTimeChange() {
        long now = System.currentTimeMillis();

        // Acquire a partial WakeLock to keep CPU running for this one-shot refresh.
        if (!wakeLockHeld.get()) {
            try {
                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                if (powerManager != null) {
                    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::TimeChangeWakeLock");
                    wakeLock.acquire(wakeLockTimeoutMillis);
                    // Set only after acquire returns, so a failed acquire leaves releaseWakeLock
                    // with nothing to release.
                    wakeLockHeld.set(true);
                }
            } catch (Exception e) {
                e.getMessage();
                wakeLockHeld.set(false);
            }
        }

        try {
            AppUtils.refreshData();
        } catch (Exception e) {
            try {
                e.getMessage();
                Log.w("MyServiceDay", "Data refresh failed", e);
            } catch (Exception e1) {
                e1.getMessage();
            }
        } finally {
            // If a lock was already held when this method was entered, this call releases that
            // earlier lock too, even though it acquired nothing.
            releaseWakeLock();
        }
    }

    public android.os.PowerManager.WakeLock wakeLock;
    public final java.util.concurrent.atomic.AtomicBoolean wakeLockHeld = new java.util.concurrent.atomic.AtomicBoolean(false);
    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Called when the service is first created. 服务首次创建时调用。
     */

    @Override
    public final void onCreate() {
        super.onCreate();
        created.set(true);
        running.set(true);

        try {
            // 确保通知渠道存在
            CalendarNotifier.ensureNotificationChannel(CalendarNotifier.getNotificationManager(this));
        } catch (Exception ignored) {
        }

        try {
            // Runs before the slower setup. A failure inside it is swallowed there, so the player
            // setup and refresh below still run.
            startForegroundNotification();
            long nowMs = System.currentTimeMillis();
            String now = DateFormat.format("yyyy-MM-dd HH:mm", Calendar.getInstance()).toString();

            try {
                // Only the player and its wake mode are set up here; with PARTIAL_WAKE_LOCK the
                // player keeps the CPU awake while playing. onDestroy releases it.
                mediaPlayer = new android.media.MediaPlayer();
                mediaPlayer.setWakeMode(getApplicationContext(), android.os.PowerManager.PARTIAL_WAKE_LOCK);
            } catch (Exception e) {
                e.getMessage();
                mediaPlayer = null;
            }

            refreshOnTimeChange();

            // 刷新日历通知
            CalendarNotifier.refreshCalendarNotification(this);
        } catch (Exception e) {
            e.getMessage();
        }
    }



    /**
     * Called when the service is being destroyed. 服务销毁时调用。
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        created.set(false);
        running.set(false);

        try {
            try {
                // Leaves the foreground only if startForegroundNotification actually succeeded.
                if (foregroundStarted.get()) {
                    // API 24 and later take the int flag; older versions take the boolean. Both
                    // remove the notification.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        stopForeground(STOP_FOREGROUND_REMOVE);
                    } else {
                        stopForeground(true);
                    }
                    foregroundStarted.set(false);
                }
            } catch (Exception ignored) {
            }

            if (mediaPlayer != null) {
                try {
                    mediaPlayer.release();
                } catch (Exception e) {
                    e.getMessage();
                } finally {
                    // Cleared in finally, so a later onDestroy skips release even if this release
                    // threw.
                    mediaPlayer = null;
                }
            }

            releaseWakeLock();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final java.util.concurrent.atomic.AtomicBoolean created = new java.util.concurrent.atomic.AtomicBoolean(false);
    public final void releaseWakeLock() {
        // compareAndSet lets only one caller pass. Repeated or concurrent calls see false and
        // return.
        if (wakeLockHeld.compareAndSet(true, false)) {
            if (wakeLock != null) {
                try {
                    // A timed lock may already have expired after 30 s, and releasing a lock that
                    // is no longer held throws.
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                } catch (Exception e) {
                    e.getMessage();
                } finally {
                    wakeLock = null;
                }
            }
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again. The intent, which can then be null, is not read.
        return Service.START_STICKY;
    }

    public final java.util.concurrent.atomic.AtomicBoolean foregroundStarted = new java.util.concurrent.atomic.AtomicBoolean(false);

    public final void startForegroundNotification() {
        try {
            // Stops repeated onStartCommand calls from posting the foreground notification again.
            if (foregroundStarted.get()) return;
            android.app.Notification n = CalendarNotifier.buildCalendarNotification(this);
            // On API 34 and later the call goes through AlertEventListener.startForegroundCompat.
            // Older versions call startForeground directly with a fixed id.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                AlertEventListener.startForegroundCompat(this, n);
            } else {
                startForeground(10086, n);
            }
            foregroundStarted.set(true);
        } catch (Exception ignored) {
            // If we can't start foreground, avoid crashing the app process.
            foregroundStarted.set(false);
        }
    }

}
