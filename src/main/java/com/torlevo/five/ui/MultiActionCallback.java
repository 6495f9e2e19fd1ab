package com.torlevo.five.ui;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

/**
 * Shared callback object whose kind says what target holds. Kind 14 is the app's setting store, the
 * private "zysm_sp" preferences, read and written with getPreference / putPreference (and the
 * other names PreferenceStore gives them); ConfigStore, which is also that store, extends it.
 */
public class MultiActionCallback implements PrefStore, app.ui2.OnSelectListener,
        com.lxj.xpopup.interfaces.OnSelectListener {

    public static final String PREFS_NAME = "zysm_sp";

    public final int kind;
    public Object target;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    private SharedPreferences preferences;

    /** The setting store (kind 14), for subclasses that are the store themselves. */
    protected MultiActionCallback() {
        this.kind = 14;
    }

    public MultiActionCallback(int kind) {
        this.kind = kind;
    }

    public MultiActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 27: a clip and where it came from, for content being built. */
    public MultiActionCallback(ClipData clip, int source) {
        this.kind = 27;
        this.primary = clip;
        this.secondary = source;
    }

    /** Kind 2: a screen held weakly, so the callback never keeps it alive. */
    public MultiActionCallback(Activity activity) {
        this.kind = 2;
        this.target = new WeakReference<>(activity);
    }

    /** The running application. */
    public static Context getAppContext() {
        return ActivityThread.currentApplication();
    }

    private SharedPreferences preferences() {
        if (preferences == null) {
            preferences = getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * The stored value of the default's type (String, Integer, Long, Float or Boolean); any other
     * default is returned as it is.
     */
    @Override
    public Object getPreference(Object defaultValue, String key) {
        SharedPreferences prefs = preferences();
        if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        }
        return defaultValue;
    }

    /** Stores a String, Integer, Boolean, Long or Float; null removes the key. */
    @Override
    public void putPreference(Object value, String key) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            return;
        }
        editor.apply();
    }

    /** Kind 2: the event chosen in ActivityJiriDetailVip's list popup goes to ConfigStore's kind 5 (event, header, lookup). */
    @Override
    public void onSelect(int position, String text) {
        Activity activity = ((WeakReference<Activity>) target).get();
        if (activity instanceof com.torlevo.five.ui.yiji.ActivityJiriDetailVip) {
            new ConfigStore((com.torlevo.five.ui.yiji.ActivityJiriDetailVip) activity).showSearchText(text);
        }
    }

    /**
     * Kind 6: the time picked for a LiuyaoResultFragment casting is shown and becomes its lunar
     * date (calendarType 0 solar, else lunar, a leap month negative).
     */
    @Override
    public void onSelected(int calendarType, int year, int month, int day, int hour, int minute, boolean leap) {
        app.divination.LiuyaoResultFragment fragment = (app.divination.LiuyaoResultFragment) target;
        fragment.lunarDate = calendarType == 0 ? new com.nlf.calendar.Solar(year, month, day, hour, minute, 0).getLunar()
                : new com.nlf.calendar.Lunar(year, leap ? -month : month, day, hour, minute, 0);
        fragment.selectText2.setText(fragment.lunarDate.getSolar().toYmd() + " " + hour + ":" + (minute < 10 ? "0" : "") + minute);
    }
}
