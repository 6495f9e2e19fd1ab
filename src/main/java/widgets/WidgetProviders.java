/*
 * Holds the fixed list of the app's AppWidgetProvider classes, nine in all, as one constant that
 * other code can walk.
 */
package widgets;

import android.appwidget.AppWidgetProvider;

import com.torlevo.five.appwidget.AppWidgetDayProvider;
import com.torlevo.five.appwidget.AppWidgetDayYijiProvider;
import com.torlevo.five.appwidget.AppWidgetFindProvider;
import com.torlevo.five.appwidget.AppWidgetLifeProvider;
import com.torlevo.five.appwidget.AppWidgetMonth53DaoProvider;
import com.torlevo.five.appwidget.AppWidgetMonth53FoProvider;
import com.torlevo.five.appwidget.AppWidgetMonth53Provider;
import com.torlevo.five.appwidget.AppWidgetMonthProvider;
import com.torlevo.five.appwidget.AppWidgetWeekProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's home-screen widget providers, in one list. WidgetUpdateWorker sends each provider
 * that has placed widgets an update broadcast.
 */
public final class WidgetProviders {

    /**
     * Wrapped as unmodifiable so callers cannot add or remove entries; a new widget provider must
     * be listed here, or anything that walks this list leaves it out.
     */
    public static final List<Class<? extends AppWidgetProvider>> providerClasses = Collections.unmodifiableList(Arrays.asList(
            AppWidgetMonth53Provider.class,
            AppWidgetWeekProvider.class,
            AppWidgetMonthProvider.class,
            AppWidgetMonth53FoProvider.class,
            AppWidgetMonth53DaoProvider.class,
            AppWidgetLifeProvider.class,
            AppWidgetFindProvider.class,
            AppWidgetDayYijiProvider.class,
            AppWidgetDayProvider.class));

    /**
     * Private so that only the static list is used and no instance is made.
     */
    private WidgetProviders() {
    }
}
