package app.appwidget;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlevo.five.appwidget.Worker.WigetServiceWorker;

/**
 * The stored state of the widget machinery, in the "widget_config" preferences: active once the
 * first widget is placed (the periodic self-check is then scheduled), cleared when the last one
 * is removed.
 */
public final class WidgetConfig {

    public static final String PREFS = "widget_config";
    public static final String KEY_ACTIVE = "active";

    public final Context context;
    public final boolean active;

    public WidgetConfig(Context context, boolean active) {
        this.context = context;
        this.active = active;
    }

    public static WidgetConfig load(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new WidgetConfig(appContext, prefs(appContext).getBoolean(KEY_ACTIVE, false));
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether widgets are in use, so the time-change refresh is wanted. */
    public boolean isEnabled() {
        return active;
    }

    /** Marks the machinery active and schedules the periodic self-check. */
    public void initialize() {
        prefs(context).edit().putBoolean(KEY_ACTIVE, true).apply();
        WigetServiceWorker.scheduleSelfCheck(context);
    }

    public void clear() {
        prefs(context).edit().clear().apply();
    }
}
