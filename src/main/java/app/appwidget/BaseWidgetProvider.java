/*
 * Base class for home-screen widget providers that turns widget lifecycle callbacks into either
 * the subclass's updateWidgets or an immediate update job queued through WidgetUpdateWorker. Most
 * callbacks first call applyDefaults, then load WidgetConfig from the context, and queue an update
 * only when its active flag is set. onEnabled initializes an inactive config and then loads it
 * again before checking. onDisabled clears the config. onDeleted posts a DeferredHostTask to the
 * main looper after a delay.
 */
package app.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.WidgetUpdateTask;

import com.torlevo.five.appwidget.Worker.WidgetUpdateWorker;

import app.user.UserSession;

public abstract class BaseWidgetProvider extends AppWidgetProvider {

    /**
     * Sets the shared UserSession state to 1. Any exception is caught and only its message is
     * read, so a failure here never aborts the widget callback that called it.
     */
    public static void applyDefaults() {
        try {
            UserSession.instance.setState(1);
        } catch(final Exception e) {
            e.getMessage();
        }

    }

    /**
     * Subclasses redraw their widgets here. onUpdate calls it directly only when it is already
     * running on the main thread.
     */
    public abstract void updateWidgets( Context context, AppWidgetManager appWidgetManager );

    @Override
    public final void onAppWidgetOptionsChanged( final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId, final Bundle newOptions ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        applyDefaults();
        final var helper = WidgetConfig.load(context);
        if(helper.active) {
            WidgetUpdateWorker.enqueueImmediateUpdate(helper.context);
        }
    }

    @Override
    public void onDeleted( final Context context, final int[] appWidgetIds ) {
        super.onDeleted(context, appWidgetIds);
        final var length = appWidgetIds.length;
        // The handler is bound to the main looper, so the DeferredHostTask runs on the UI thread
        // about 500 ms after the delete callback returns, not inside it.
        final var handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new androidx.room.DeferredHostTask(this, context, 5), 500L );
    }

    @Override
    public final void onDisabled( final Context context ) {
        super.onDisabled(context);
        final var helper = WidgetConfig.load(context);
        // Runs when the system reports that this provider's last widget is gone, so the stored
        // config is cleared.
        helper.clear();
    }

    @Override
    public final void onEnabled( final Context context ) {
        super.onEnabled(context);
        applyDefaults();
        var helper = WidgetConfig.load(context);
        if(!helper.active) {
            helper.initialize();
        }
        // The config is loaded again so that the active check reads a fresh instance after a
        // possible initialize call, not the one that was found inactive.
        helper = WidgetConfig.load(context);
        if(helper.active) {
            WidgetUpdateWorker.enqueueImmediateUpdate(helper.context);
        }
    }

    @Override
    public void onRestored( final Context context, final int[] oldWidgetIds, final int[] newWidgetIds ) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        applyDefaults();
        final var helper = WidgetConfig.load(context);
        if(helper.active) {
            WidgetUpdateWorker.enqueueImmediateUpdate(helper.context);
        }
    }

    @Override
    public final void onUpdate( final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        final var length = appWidgetIds.length;
        applyDefaults();
        // Off the main thread, the same context, manager and ids are posted to the main looper in
        // a WidgetUpdateTask instead of calling updateWidgets here.
        if(Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new WidgetUpdateTask(this, context, appWidgetManager, appWidgetIds));
        } else {
            updateWidgets(context, appWidgetManager);
        }
    }
}
