package androidx.emoji2.text;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import app.appwidget.BaseWidgetProvider;

/**
 * BaseWidgetProvider.onUpdate's hop to the main thread: redraws the provider's widgets there.
 */
public final class WidgetUpdateTask implements Runnable {
    public final BaseWidgetProvider provider;
    public final Context context;
    public final AppWidgetManager manager;
    public final int[] ids;

    public WidgetUpdateTask(BaseWidgetProvider provider, Context context, AppWidgetManager manager, int[] ids) {
        this.provider = provider;
        this.context = context;
        this.manager = manager;
        this.ids = ids;
    }

    @Override
    public final void run() {
        provider.updateWidgets(context, manager);
    }
}
