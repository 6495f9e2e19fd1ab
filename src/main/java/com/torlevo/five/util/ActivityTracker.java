/*
 * Tracks activities through lifecycle callbacks in one of two modes, fixed at construction. In
 * mode 0, which getInstance uses, activities holds a map from activityKey strings to live
 * activities. currentKey follows the latest activity to be created, started or resumed, destroyed
 * activities leave the map, and finishActivitiesExcept closes the rest. Mode 1 watches the single
 * activity held in activities and cancels the Cancelable held in currentKey when that activity
 * pauses or is destroyed. On destruction it also unregisters itself and drops the reference. In
 * mode 1 the constructor fills neither field, so both must be set from outside.
 */
package com.torlevo.five.util;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.collection.ArrayMap;
import app.task.Cancelable;

import com.torlevo.five.ZFiveApplication;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final int mode;

    /**
     * Mode 1 leaves activities null so the watched activity can be stored there; every other mode
     * starts with an empty key-to-activity map.
     */
    public ActivityTracker(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                return;
            default:
                activities = new ArrayMap<String, Activity>();
                return;
        }
    }

    // 模式 0 时为按 key 保存的 Activity 表，模式 1 时为被监听的 Activity
    public Object activities;
    // 模式 0 时为当前 Activity 的 key，模式 1 时为待取消的任务
    public Object currentKey;

    public static volatile ActivityTracker instance;

    /**
     * Lazily creates the shared mode 0 tracker. The second null check inside the lock stops two
     * threads that both saw null from each creating one, and volatile makes the finished object
     * visible to readers outside the lock.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) instance = new ActivityTracker(0);
            }
        }
        return instance;
    }

    /**
     * Appends the hex hashCode to the class name, so a hashCode of 439 adds "1b7". Two live
     * instances of one class therefore normally get different keys.
     */
    public static String activityKey(Activity activity) {
        return activity.getClass().getName() + Integer.toHexString(activity.hashCode());
    }

    public ZFiveApplication application;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        switch (mode) {
            case 0:
        currentKey = activityKey(activity);
        ((ArrayMap<String, Activity>) activities).put(activityKey(activity), activity);
        break;
            default:
        break;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (mode) {
            case 0:
        currentKey = activityKey(activity);
        break;
            default:
        break;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (mode) {
            case 0:
        currentKey = activityKey(activity);
        break;
            default:
        break;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (mode) {
            case 0:
        activityKey(activity);
        break;
            default:
        // The reference comparison ignores callbacks for any activity other than the watched one.
        if ((Activity) activities == activity) {
            Cancelable cancelable = (Cancelable) currentKey;
            if (cancelable != null) cancelable.cancel();
        }
        break;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        switch (mode) {
            case 0:
        activityKey(activity);
        break;
            default:
        break;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (mode) {
            case 0:
        ((ArrayMap<String, Activity>) activities).remove(activityKey(activity));
        activityKey(activity);
        // Clears currentKey only when it names the destroyed activity, so a different current
        // activity keeps its key.
        if (activityKey(activity).equals(currentKey)) currentKey = null;
        break;
            default:
        if ((Activity) activities == activity) {
            Cancelable cancelable = (Cancelable) currentKey;
            if (cancelable != null) cancelable.cancel();
            // unregister reads activities to find where to unregister, so it must run before the
            // field is nulled. Afterwards no later callback can match and cancel again.
            unregister();
            activities = null;
        }
        break;
        }
    }

    private void onCreatedHook(Activity activity, Bundle bundle) {
    }

    private void onStoppedHook(Activity activity) {
    }

    private void onPausedHook(Activity activity) {
    }

    private void onResumedHook(Activity activity, Bundle bundle) {
    }

    private void onDestroyedHook(Activity activity) {
    }

    private void onSavedHook(Activity activity, Bundle bundle) {
    }

    /**
     * Iterates over a copied key array so entries can be removed inside the loop. Classes are
     * compared exactly, so subclasses of an excepted class are finished too, and passing no
     * classes finishes every tracked activity. Activities already finishing stay in the map until
     * onActivityDestroyed removes them.
     */
    public void finishActivitiesExcept(Class... exceptActivityClass) {
        for (String str : ((ArrayMap<String, Activity>) activities).keySet().toArray(new String[0])) {
            Activity activity = ((ArrayMap<String, Activity>) activities).getOrDefault(str, null);
            if (activity != null && !activity.isFinishing()) {
                boolean isKeep = false;
                for (Class cls : exceptActivityClass) if (activity.getClass() == cls) isKeep = true;
                if (!isKeep) {
                    activity.finish();
                    ((ArrayMap<String, Activity>) activities).remove(str);
                }
            }
        }
    }

    public void unregister() {
        currentKey = null;
        if ((Activity) activities == null) return;
        // From Android 10 (Q) the callbacks are removed from the watched activity itself; on older
        // versions they are removed from its Application.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ((Activity) activities).unregisterActivityLifecycleCallbacks(this);
        } else {
            ((Activity) activities).getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
