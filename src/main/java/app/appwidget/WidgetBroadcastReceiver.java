/*
 * Broadcast receiver whose behaviour is fixed by the kind passed to its constructor. With kind 0,
 * any intent that has an action starts a scan of nine widget provider classes. At the first class
 * with placed widgets, it starts MyServiceDay if that service's running flag is false, queues an
 * immediate widget update, schedules WigetServiceWorker's self check, and returns. Any other kind
 * reacts only to the time-set, screen-on and date-changed actions, by showing the calendar
 * notification. Null intents and intents without an action are ignored in both modes.
 */
package app.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.calendar2.CalendarNotifier;

import com.torlevo.five.appwidget.AppWidgetDayProvider;
import com.torlevo.five.appwidget.AppWidgetDayYijiProvider;
import com.torlevo.five.appwidget.AppWidgetFindProvider;
import com.torlevo.five.appwidget.AppWidgetLifeProvider;
import com.torlevo.five.appwidget.AppWidgetMonth53DaoProvider;
import com.torlevo.five.appwidget.AppWidgetMonth53FoProvider;
import com.torlevo.five.appwidget.AppWidgetMonth53Provider;
import com.torlevo.five.appwidget.AppWidgetMonthProvider;
import com.torlevo.five.appwidget.AppWidgetWeekProvider;
import com.torlevo.five.appwidget.Worker.WidgetUpdateWorker;
import com.torlevo.five.appwidget.Worker.WigetServiceWorker;
import com.torlevo.five.appwidget.server.MyServiceDay;

import compat.ServiceStarter;

public final class WidgetBroadcastReceiver extends BroadcastReceiver {

    /**
     * Picks the branch in onReceive: 0 for the widget scan, any other value for the calendar
     * notification.
     */
    public final int kind;

    public WidgetBroadcastReceiver( final int kind ) {
        this.kind = kind;
    }

    @Override
    public final void onReceive( final Context context, final Intent intent ) {
        var index = 0;
        switch(kind) {
            case 0:
                if(intent == null || intent.getAction() == null) {
                    return;
                }
                intent.getAction();
                // The order only decides which provider is found first. Every match leads to the
                // same steps, so the loop amounts to asking whether any of these providers has
                // widgets placed.
                final Class[] classes = new Class[]{AppWidgetMonth53Provider.class, AppWidgetWeekProvider.class, AppWidgetMonthProvider.class, AppWidgetMonth53FoProvider.class, AppWidgetMonth53DaoProvider.class, AppWidgetLifeProvider.class, AppWidgetFindProvider.class, AppWidgetDayYijiProvider.class, AppWidgetDayProvider.class};
                final var widgetManager = AppWidgetManager.getInstance(context);
                // The bound of 9 equals the array length. If no provider has widget ids, nothing
                // is started, queued or scheduled.
                while(index < 9) {
                    final var cls = classes[index];
                    final var ids = widgetManager.getAppWidgetIds(new ComponentName(context, cls));
                    if(ids.length > 0) {
                        // The service is started only while its running flag reads false, which
                        // avoids a second start while it is already up.
                        if(!MyServiceDay.running.get()) {
                            final var serviceIntent = new Intent(context, MyServiceDay.class);
                            // A failure to start the service is swallowed, so the update and self
                            // check below still run.
                            try {
                                final var version = Build.VERSION.SDK_INT;
                                // From API 26 the service is started through
                                // ServiceStarter.startForeground, and below that with
                                // startService.
                                if(version >= 26) {
                                    if(version >= 26) {
                                        ServiceStarter.startForeground(context, serviceIntent);
                                    } else {
                                        context.startService(serviceIntent);
                                    }
                                } else {
                                    context.startService(serviceIntent);
                                }
                            } catch(final Exception e) {
                            }
                        }
                        // Reached for the first provider that has ids, whether or not the service
                        // was started just before.
                        WidgetUpdateWorker.enqueueImmediateUpdate(context);
                        WigetServiceWorker.scheduleSelfCheck(context);
                        return;
                    }
                    index++;
                }
                return;
            default:
                if(intent == null || intent.getAction() == null) {
                    return;
                }
                final var action = intent.getAction();
                // The action is non-null here because of the check above. Only these three system
                // actions lead to a notification.
                if(action.equals("android.intent.action.TIME_SET") || action.equals("android.intent.action.SCREEN_ON") || action.equals("android.intent.action.DATE_CHANGED")) {
                    CalendarNotifier.showCalendarNotification(context);
                }
        }
    }
}
