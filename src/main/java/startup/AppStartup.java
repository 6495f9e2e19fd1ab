package startup;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import app.appwidget.BaseWidgetProvider;

/**
 * What a background start (a widget worker, without Welcome) needs before it touches the widgets:
 * the same session defaults the widget callbacks apply. Runs once per process.
 */
public final class AppStartup {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void ensureInitialized(Context context) {
        if (context == null || !initialized.compareAndSet(false, true)) {
            return;
        }
        BaseWidgetProvider.applyDefaults();
    }

    private AppStartup() {
    }
}
