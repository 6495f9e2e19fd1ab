/*
 * Checks the home-screen widgets, the widget settings screen, the calendar notification and the
 * widget workers. Expected text is computed on the spot with the lunar calendar library, so it
 * matches whatever day the test runs. Widgets are placed through Robolectric's AppWidgetManager
 * shadow, which LauncherWidgetManager replaces so that updates sent by provider name reach the
 * placed widgets; their rendered texts are then read back. Before each test the default zone is
 * set to China time and WorkManager is made available, and the zone is put back afterwards.
 * Workers run synchronously through doWork with hand-built WorkerParameters.
 */
package jobs.appwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.appwidget.ActivityWidgetSet;
import com.torlevo.five.appwidget.AppWidgetDayYijiProvider;
import com.torlevo.five.appwidget.AppWidgetFindProvider;
import com.torlevo.five.appwidget.AppWidgetLifeProvider;
import com.torlevo.five.appwidget.AppWidgetMonth53DaoProvider;
import com.torlevo.five.appwidget.AppWidgetMonth53FoProvider;
import com.torlevo.five.appwidget.AppWidgetMonth53Provider;
import com.torlevo.five.appwidget.AppWidgetMonthProvider;
import com.torlevo.five.appwidget.GridWidgetWeekService;
import com.torlevo.five.appwidget.Worker.WidgetUpdateWorker;
import com.torlevo.five.appwidget.Worker.WigetServiceWorker;
import com.torlevo.five.appwidget.server.MyServiceDay;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.util.AdListBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import app.appwidget.WidgetBroadcastReceiver;
import app.calendar2.CalendarNotifier;
import app.user.UserSession;

/** The home-screen widgets, their settings screen and the ongoing calendar notification. */
@Config(shadows = WidgetJobsTest.LauncherWidgetManager.class)
public class WidgetJobsTest extends JobTestBase {

    /** A launcher applies an update sent by provider name to each placed widget of it; Robolectric's host drops it. */
    @Implements(AppWidgetManager.class)
    public static class LauncherWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Turns a provider-wide update into an update by id for every placed widget of that
            // provider; with no widget placed the id array is empty.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The zone in force before the test, restored in restoreTime.
     */
    private TimeZone deviceZone;

    /** The phone keeps China time, as the almanac library does. */
    @Before
    public void chinaTime() {
        deviceZone = TimeZone.getDefault();
        // Puts the expected dates computed here and the dates the app draws into the same zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTime() {
        // Restores the zone so that other test classes see the original one.
        TimeZone.setDefault(deviceZone);
    }

    /** On a device WorkManager starts from the merged manifest's startup provider; the workers need it. */
    @Before
    public void workManager() {
        // getInstance throws IllegalStateException when WorkManager has not been initialised. Only
        // then is it initialised, because a second initialise would throw.
        try {
            WorkManager.getInstance(app);
        } catch (IllegalStateException notStarted) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
    }

    private Notification calendarNotification() {
        // Looks up the notification under the id the day service also posts in the foreground;
        // returns null when nothing is posted there.
        return Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10086);
    }

    private static void toggle(ActivityWidgetSet screen, boolean on) {
        // setChecked fires the switch's listener; the 400 ms idle lets its work finish.
        screen.notifySwitch.setChecked(on);
        idle(400);
    }

    @Test
    public void dayYijiWidgetShowsTodaysAlmanac() {
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        // createWidget instantiates the provider and has it draw into the given layout.
        int id = widgets.createWidget(AppWidgetDayYijiProvider.class, R.layout.zzwnl_appwidget_dayyiji);
        idle(200);

        Lunar lunar = new Solar().getLunar();
        String shown = texts(widgets.getViewFor(id));
        assertTrue(shown, shown.contains(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese()));
        // The first item of the day's 宜 list must be shown.
        assertTrue(shown, shown.contains(lunar.getDayYi().get(0)));
        assertTrue(shown, shown.contains(lunar.getDayInGanZhi() + "日"));
    }

    private String placed(Class<? extends android.appwidget.AppWidgetProvider> provider, int layout) {
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        // Places one widget of provider and returns all the texts it rendered.
        int id = widgets.createWidget(provider, layout);
        idle(200);
        return texts(widgets.getViewFor(id));
    }

    @Test
    public void findWidgetShowsTodaysDateAndLunarDay() {
        Solar today = new Solar();
        Lunar lunar = today.getLunar();
        String shown = placed(AppWidgetFindProvider.class, R.layout.zzwnl_appwidget_find);
        // The date is followed by two spaces before 周.
        assertTrue(shown, shown.contains(today.toYmd() + "  周" + today.getWeekInChinese()));
        assertTrue(shown, shown.contains(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese()));
    }

    @Test
    public void buddhistMonthWidgetShowsTheMonthAndTodaysPillars() {
        Solar today = new Solar();
        Lunar lunar = today.getLunar();
        String shown = placed(AppWidgetMonth53FoProvider.class, R.layout.zzwnl_appwidget_month53_fo);
        assertTrue(shown, shown.contains(today.getYear() + "年" + today.getMonth() + "月"));
        assertTrue(shown, shown.contains(lunar.getMonthInGanZhi() + "月 " + lunar.getDayInGanZhi() + "日"));
    }

    @Test
    public void taoistAndPlainMonthWidgetsShowTheirOwnCalendars() {
        Solar today = new Solar();
        Lunar lunar = today.getLunar();
        String tao = placed(AppWidgetMonth53DaoProvider.class, R.layout.zzwnl_appwidget_month53_fo);
        // The Taoist widget shows the Taoist date but not the Buddhist one.
        assertTrue(tao, tao.contains(lunar.getTao().toString()) && !tao.contains(lunar.getFoto().toString()));
        // The month's first 道历 festival on a day that is no solar term.
        Solar day = Solar.fromYmd(today.getYear(), today.getMonth(), 1);
        // Moves forward from the 1st until reaching a day with a Taoist festival and no solar
        // term. The loop has no bound, so it may run into the following month.
        while (day.getLunar().getTao().getFestivals().isEmpty() || !day.getLunar().getJieQi().isEmpty()) {
            day = day.next(1);
        }
        assertTrue(tao, tao.contains(day.getLunar().getTao().getFestivals().get(0).getName()));

        for (Class<? extends android.appwidget.AppWidgetProvider> plain : Arrays.asList(AppWidgetMonthProvider.class, AppWidgetMonth53Provider.class)) {
            // Both plain providers are drawn into the same layout and must show the lunar date
            // without the Buddhist one.
            String shown = placed(plain, R.layout.zzwnl_appwidget_month53_fo);
            assertTrue(shown, shown.contains(lunar.toString()) && !shown.contains(lunar.getFoto().toString()));
        }
    }

    @Test
    public void weekWidgetListsTheSevenDaysAroundToday() {
        RemoteViewsService.RemoteViewsFactory factory = new GridWidgetWeekService.WeekViewFactory(app);
        // onCreate must run before getCount, which reports one row per day: 7.
        factory.onCreate();
        assertEquals(7, factory.getCount());

        String today = String.valueOf(new Solar().getDay());
        boolean found = false;
        for (int i = 0; i < factory.getCount(); i++) {
            TextView date = factory.getViewAt(i).apply(app, null).findViewById(R.id.item_date);
            // Compares the day of the month without padding, e.g. "7", against each cell's date
            // text.
            found |= today.contentEquals(date.getText());
        }
        assertTrue("today in the week row", found);
    }

    @Test
    public void calendarNotificationShowsTodaysLunarDate() {
        CalendarNotifier.showCalendarNotification(app);

        Notification shown = calendarNotification();
        assertNotNull(shown);
        Solar solar = new Solar();
        Lunar lunar = solar.getLunar();
        // The title must match exactly: the solar date, the lunar month and day in brackets, then
        // the weekday.
        assertEquals(solar.toYmd() + "（农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "）星期" + solar.getWeekInChinese(),
                String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertTrue(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT))
                .contains(lunar.getMonthInGanZhi() + "月" + lunar.getDayInGanZhi() + "日，" + lunar.getDayShengXiao() + "日冲"));
    }

    @Test
    public void dayServiceRunsInTheForegroundWithTheCalendarNotification() {
        // Runs create and then onStartCommand with flags 0 and start id 1.
        MyServiceDay service = Robolectric.buildService(MyServiceDay.class).create().startCommand(0, 1).get();

        // running is a static flag that the service sets when it starts.
        assertTrue(MyServiceDay.running.get());
        assertEquals(10086, Shadows.shadowOf(service).getLastForegroundNotificationId());
        Notification shown = Shadows.shadowOf(service).getLastForegroundNotification();
        Lunar lunar = new Solar().getLunar();
        assertTrue(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE))
                .contains("农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese()));
    }

    @Test
    public void settingsSwitchTheNotificationOnlyWithThePermission() {
        ActivityWidgetSet screen = start(ActivityWidgetSet.class, new Intent(app, ActivityWidgetSet.class));

        // With the switch off, no calendar notification is posted.
        toggle(screen, false);
        assertNull(calendarNotification());

        // Without the notification grant the app asks first and posts nothing.
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        toggle(screen, true);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(calendarNotification());

        // Switched off before granting so that switching on again fires the listener once more.
        toggle(screen, false);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        toggle(screen, true);
        assertNotNull(calendarNotification());

        // Style changes are stored for the widgets.
        SeekBar padding = screen.findViewById(R.id.seekWidgetPadding);
        // The progress value goes straight into the stored color config as the padding.
        padding.setProgress(23);
        assertEquals(23, AdListBuilder.getColorConfig(app).padding);
    }

    @Test
    public void lifeWidgetAsksForTheBirthDateUntilOneIsStored() {
        String shown = placed(AppWidgetLifeProvider.class, R.layout.zzwnl_appwidget_life);
        // With no birth date stored, the widget shows a prompt to set one.
        assertTrue(shown, shown.contains("点击设置出生日期"));
    }

    /** What WorkManager hands a worker it runs. */
    private static WorkerParameters work() {
        // Uses a random id, no input data and no tags, run attempt 0, and an executor that runs
        // tasks inline on the calling thread.
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
    }

    @Test
    public void updateWorkRedrawsThePlacedWidgets() {
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(AppWidgetLifeProvider.class, R.layout.zzwnl_appwidget_life);
        idle(200);
        ((ConfigStore) UserSession.instance.store).put("岁月静好", "LifeTitle");
        // doWork must report success, and the placed widget must then show the stored title.
        assertEquals(ListenableWorker.Result.success(), new WidgetUpdateWorker(app, work()).doWork());
        idle(200);
        String shown = texts(widgets.getViewFor(id));
        assertTrue(shown, shown.contains("岁月静好"));
    }

    @Test
    public void selfCheckStopsItsWorkOnceNoWidgetIsPlaced() throws Exception {
        WigetServiceWorker.scheduleSelfCheck(app);
        new WigetServiceWorker(app, work()).doWork();
        idle(200);
        // scheduleSelfCheck enqueued work under the tag, so the list is non-empty. Every entry
        // must be cancelled, because no widget is placed.
        List<WorkInfo> checks = WorkManager.getInstance(app).getWorkInfosForUniqueWork(WigetServiceWorker.TAG).get();
        assertFalse(checks.isEmpty());
        for (WorkInfo check : checks) {
            assertEquals(WorkInfo.State.CANCELLED, check.getState());
        }
    }

    @Test
    public void dateChangeWithAPlacedWidgetStartsTheDayServiceAndTheSelfCheck() throws Exception {
        // Clears the flag so the receiver treats the day service as stopped.
        MyServiceDay.running.set(false);
        placed(AppWidgetFindProvider.class, R.layout.zzwnl_appwidget_find);
        new WidgetBroadcastReceiver(0).onReceive(app, new Intent(Intent.ACTION_DATE_CHANGED));
        // A date change with a widget placed must start the day service and enqueue the self-check
        // under its tag.
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(MyServiceDay.class.getName(), started.getComponent().getClassName());
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork(WigetServiceWorker.TAG).get().isEmpty());
    }
}
