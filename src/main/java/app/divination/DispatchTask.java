/*
 * Runs one small unit of work picked by an integer kind. Each instance holds the kind plus two
 * untyped slots, target and payload, set once by a constructor. run() casts those slots to the
 * types that kind expects and acts on them. The kinds cover birth-chart results, weather headers,
 * form hand-off, startup initializers that wait on latches, tab refreshes, HTTP response decoding,
 * event delivery, attaching a scroll bar, and scrolling a list so a reply box lines up with a
 * tapped row.
 */
package app.divination;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.TianQiBeanSeven;
import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.nameTx.ActvityNameDetail;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;
import com.torlevo.five.util.ActivityTracker;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;
import com.luck.picture.lib.magical.MagicalView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import app.api.ApiClient;
import app.bazi2.LocalTimeCorrector;
import blur.BlurHolder;
import app.bus.MessagePool;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.calc.TaggedDispatcher;
import app.calc.ZodiacUtils;
import theme.ColorUtils;
import app.ui2.CalendarNavClickListener;
import app.ui2.DateTimePickerDialog;
import app.ui2.YearCalendarDialog;
import app.error.ErrorInfo;
import events.CityWeatherEvent;
import app.event.WeatherEvent;
import app.AppHelper;
import app.home.ActionTask;
import app.home.BaziInputFragment;
import app.home.WeatherCardFragment;
import app.home.WeatherFragment;
import naming.NameAnalysisFragment;
import naming.NameTestFragment;
import naming.ZodiacFragment;
import app.callback2.ResultCallback;
import app.notes.ReplyHintClickListener;
import app.notes.WishCommentReplyListener;
import predraw.PreDrawDispatcher;
import app.user.UserSession;
import app.tabaction.TabActionDispatcher;
import app.base2.TextFormatter;
import theme.ThemeResolver;
import toast.LifecycleHelper;
import toast.ToastTracker;
import app.toast.ToastUtil;
import app.weather.CaiyunWeatherBean;
import app.wish.ReplyClickListener;
import app.wish.ReplyRowClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Callback;

import org.json.JSONObject;

/** Runnable that performs one of several small tasks, selected by {@code taskType}. */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run(). Values 0 to 27 have their own cases, and any other value,
     * negative or larger, falls to the default reply-hint scroll.
     */
    public final int taskType;
    /**
     * Per-kind input, cast in run() to the type that kind expects (a String, an event, an
     * IOException, a view, an int[] screen position and so on). A mismatched type throws
     * ClassCastException when run.
     */
    public final Object payload;
    /**
     * The object the kind acts on, usually a fragment, listener or callback holder; like payload
     * it is final and fixed at construction.
     */
    public final Object target;

    @Override
    public final void run() {
        // Each case ends with its own return, so no case falls into the next, apart from the
        // grouped empty kinds that share one return.
        switch (this.taskType) {
            case 0:
                // Kind 0 refreshes the result screen for the stored birth data. The user-info
                // request starts first and its reply goes to VipLoginCallback, apart from the
                // chart work below.
                int userId = UserSession.instance.getUserId();
                ResultCateFragment cateFragment = (ResultCateFragment) this.target;
                // Calling getClass() on a null target throws NullPointerException, so a missing
                // fragment fails here before any request is sent.
                cateFragment.getClass();
                ApiClient.getInstance().getUserInfo(userId, userId, new VipLoginCallback(cateFragment));
                // The category data is loaded only while cateBean is unset; later runs with it
                // already filled skip the load.
                if (cateFragment.cateBean == null) {
                    if (AppUtils.isNetworkConnected(cateFragment.hostActivity)) {
                        ResultCateFragment.loadCateBean(cateFragment);
                    } else {
                        ResultCateFragment.loadCateBean(cateFragment);
                    }
                }
                // The chart is computed only when a birth year is present. The other four fields
                // are then parsed as well, so any empty or non-numeric one throws
                // NumberFormatException.
                if (!TextUtils.isEmpty(cateFragment.birthYear)) {
                    int year = Integer.parseInt(cateFragment.birthYear);
                    int month = Integer.parseInt(cateFragment.birthMonth);
                    int day = Integer.parseInt(cateFragment.birthDay);
                    int hour = Integer.parseInt(cateFragment.birthHour);
                    int minute = Integer.parseInt(cateFragment.birthMinute);
                    // When a location string is given, the clock time is corrected for it. The
                    // corrected year, month, day, hour and minute replace the entered ones, so
                    // every later step uses the corrected time.
                    String location = (String) this.payload;
                    if (!TextUtils.isEmpty(location)) {
                        int[] result = LocalTimeCorrector.correctTime(year, month, day, hour, minute, location);
                        year = result[0];
                        month = result[1];
                        day = result[2];
                        hour = result[3];
                        minute = result[4];
                    }
                    ToastUtil.saveBirthRecord(cateFragment.hostActivity, year, month, day, hour, cateFragment.personName, 0);
                    // The favorable element is looked up from the five values turned into strings
                    // by TextFormatter. It is kept on the fragment and shown under the second
                    // heading.
                    cateFragment.xiYongShen = ZodiacUtils.getFavorableElement(TextFormatter.format(year, ""), TextFormatter.format(month, ""), TextFormatter.format(day, ""), TextFormatter.format(hour, ""), TextFormatter.format(minute, ""));
                    cateFragment.wx2Title.setText(AppUtils.fromHtml("喜用神为：" + cateFragment.xiYongShen));
                    // Seconds are fixed at 0 when the solar time is converted to the lunar
                    // calendar.
                    Lunar lunar = new Solar(year, month, day, hour, minute, 0).getLunar();
                    EightChar baZi = lunar.getEightChar();
                    // Builds the four pillars in order year, month, day, hour, each written as
                    // stem then branch, with two spaces between pillars.
                    cateFragment.baziText = baZi.getYearGan() + baZi.getYearZhi() + "  " + baZi.getMonthGan() + baZi.getMonthZhi() + "  " + baZi.getDayGan() + baZi.getDayZhi() + "  " + baZi.getTimeGan() + baZi.getTimeZhi();
                    // Only the first character of the day's five-element value is kept as the day
                    // stem's element.
                    cateFragment.wuXing = baZi.getDayWuXing().substring(0, 1);
                    // The five-element heading, built from the year's na-yin and the day element,
                    // is written only when the day value has more than one character. Otherwise
                    // the heading keeps its previous text.
                    if (!TextUtils.isEmpty(baZi.getDayWuXing()) && baZi.getDayWuXing().length() > 1) {
                        cateFragment.wx0Title.setText(AppUtils.fromHtml("五行命格：" + lunar.getYearNaYin() + "，日主天干" + cateFragment.wuXing));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Kind 1 shows the payload string as a short toast.
                AppHelper giveAppHelper = AppHelper.getInstance();
                Object obj = this.target;
                giveAppHelper.getClass();
                String msg = (String) this.payload;
                // The toast is built from the application context taken from the passed one, not
                // from the passed context itself.
                Context ctx = ((Context) obj).getApplicationContext();
                Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
                // Records the last message shown in a shared static field.
                androidx.work.MiscUtils.lastToastMessage = msg;
                return;
            case 2:
                // Kind 2 applies a location-and-weather event to the weather fragment's header.
                WeatherEvent aEvent = (WeatherEvent) this.payload;
                String aCode = aEvent.code;
                WeatherFragment weatherFragment = (WeatherFragment) this.target;
                weatherFragment.getClass();
                weatherFragment.districtName = aEvent.districtName;
                weatherFragment.cityName = aEvent.cityName;
                // The header label prefers the city name, then the district, then a fixed prompt.
                // If there is no address view yet, only the stored names change.
                if (weatherFragment.addressView != null) {
                    if (!TextUtils.isEmpty(weatherFragment.cityName)) {
                        weatherFragment.addressView.setText(weatherFragment.cityName);
                    } else if (!TextUtils.isEmpty(weatherFragment.districtName)) {
                        weatherFragment.addressView.setText(weatherFragment.districtName);
                    } else {
                        weatherFragment.addressView.setText("选择城市");
                    }
                }
                TianQiBeanSeven sevenDayBean = aEvent.weather;
                // The app-wide forecast is replaced even when the event carries none, so a null
                // here clears the previous value.
                ZFiveApplication.instance.weather = sevenDayBean;
                // With a forecast in the event it is drawn at once. Otherwise a location-based
                // request is made, and its reply goes to CallbackDispatcher kind 15 on this
                // fragment.
                if (sevenDayBean != null) {
                    WeatherFragment.bindForecast(weatherFragment, sevenDayBean);
                    return;
                } else {
                    ApiClient.getInstance().getWeatherByLocation(new CallbackDispatcher(15, weatherFragment));
                    return;
                }
            case 3:
                // Kind 3 follows kind 2's flow for the card fragment, but its label falls back
                // from city to province, and the event's longitude is stored in countyName.
                CityWeatherEvent cwEvent = (CityWeatherEvent) this.payload;
                String cwCode = cwEvent.code;
                WeatherCardFragment host2 = (WeatherCardFragment) this.target;
                host2.getClass();
                host2.province = cwEvent.provinceName;
                host2.city = cwEvent.cityName;
                host2.district = cwEvent.district;
                host2.countyName = cwEvent.lon;
                if (host2.addressText != null) {
                    if (!TextUtils.isEmpty(host2.city)) {
                        host2.addressText.setText(host2.city);
                    } else if (!TextUtils.isEmpty(host2.province)) {
                        host2.addressText.setText(host2.province);
                    } else {
                        host2.addressText.setText("选择城市");
                    }
                }
                CaiyunWeatherBean cwBean = cwEvent.weather;
                // Overwritten even with null, as in kind 2, so a missing forecast clears the
                // app-wide value.
                ZFiveApplication.instance.caiyunWeather = cwBean;
                if (cwBean != null) {
                    WeatherCardFragment.bindWeather(host2, cwBean);
                    return;
                } else {
                    // Requests the forecast at the event's longitude and latitude (district holds the latitude).
                    ApiClient.getInstance().getWeatherByCoords(host2.countyName, host2.district, new ConfigStore(11, host2));
                    return;
                }
            case 4:
                // Kind 4 gathers the form fields and opens the core result tab screen with them.
                BaziInputFragment homeFragment = (BaziInputFragment) this.target;
                homeFragment.collectInputs();
                // A fresh bundle replaces any earlier one on the fragment on each run. syear,
                // smonth, sday and shour carry the date parts, sminute carries the duration field,
                // and calendar type and surname type go in as ints.
                Bundle bundle = new Bundle();
                homeFragment.bundle = bundle;
                bundle.putString("syear", homeFragment.birthYear);
                homeFragment.bundle.putString("sday", homeFragment.birthDay);
                homeFragment.bundle.putString("smonth", homeFragment.birthMonth);
                homeFragment.bundle.putString("shour", homeFragment.birthHour);
                homeFragment.bundle.putString("sminute", homeFragment.duration);
                homeFragment.bundle.putString("mName", homeFragment.name);
                homeFragment.bundle.putString("mSex", homeFragment.gender);
                homeFragment.bundle.putString("isSave", homeFragment.cbState);
                homeFragment.bundle.putInt("mType", homeFragment.calendarType);
                homeFragment.bundle.putInt("danfu", homeFragment.surnameType);
                String str3 = (String) this.payload;
                // The payload string is passed through unchanged under selectPos.
                homeFragment.bundle.putString("selectPos", str3);
                Intent i = new Intent();
                i.putExtras(homeFragment.bundle);
                i.setClass(homeFragment.getActivity(), ActivityZysmCoreTab.class);
                homeFragment.startActivity(i);
                return;
            case 5:
                // Kind 5 runs one startup initializer on the current thread once its prerequisites
                // have released it.
                ThemeResolver themeReslover = (ThemeResolver) this.payload;
                String keyTag = themeReslover.getClass().getSimpleName();
                int flags = tracing.Flags.DEFAULT;
                // Opens a systrace section named after the initializer's class. Trace.endSection
                // at the end of this case closes it on the same thread, as the Trace API requires.
                Trace.beginSection(keyTag);
                AtomicInteger counter = counters.ThreadCounter.counter;
                // Sets this thread's nice value to 10, which on Android is a lower priority than
                // the default 0.
                android.os.Process.setThreadPriority(10);
                System.currentTimeMillis();
                try {
                    // Blocks until the initializer's latch reaches zero. If the thread is
                    // interrupted, the stack trace is printed and the work still runs.
                    themeReslover.initLatch.await();
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
                System.currentTimeMillis();
                System.currentTimeMillis();
                // themeId chooses the work. 0 sets up shared blur, toast and refresh-layout
                // defaults, 1 registers activity tracking, and any other value makes this resolver
                // the current one in ColorUtils.
                switch (themeReslover.themeId) {
                    case 0:
                        Context blurContext = themeReslover.application;
                        // The whole blur setup is skipped once the blur engine is set, so a second
                        // run creates no further RenderScript.
                        if (com.bumptech.glide.MiscHelpers.blurEngine == null) {
                            // Lazily creates the shared blur holder
                            if (BlurHolder.instance == null) {
                                // The second null check inside the lock stops two threads that
                                // both saw null from each building a holder.
                                synchronized (BlurHolder.class) {
                                    if (BlurHolder.instance == null) {
                                        BlurHolder holder = new BlurHolder();
                                        holder.inAllocation = null;
                                        holder.outAllocation = null;
                                        // A null context throws here, before RenderScript.create,
                                        // and leaves the shared instance unset.
                                        if (blurContext == null) {
                                            throw new NullPointerException("");
                                        }
                                        RenderScript script = RenderScript.create(blurContext.getApplicationContext());
                                        holder.renderScript = script;
                                        // The blur intrinsic is created for the four-channel
                                        // unsigned 8-bit element, one byte per channel.
                                        holder.blurScript = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
                                        BlurHolder.instance = holder;
                                    }
                                }
                            }
                            com.bumptech.glide.MiscHelpers.blurEngine = BlurHolder.instance;
                        }
                        ZFiveApplication application = themeReslover.application;
                        app.dialog.CancelClickListener iConfig = ToastUtil.config;
                        // Toast support is set up only if application, tracker or config is
                        // missing. An existing config is kept, and only a missing one is replaced
                        // by a new AppHelper.
                        if (ToastUtil.application == null || ToastUtil.tracker == null || iConfig == null) {
                            ToastUtil.application = application;
                            LifecycleHelper lifecycleHelper = LifecycleHelper.getInstance();
                            lifecycleHelper.getClass();
                            if (application != null) {
                                // Lifecycle callbacks are registered only when the application is
                                // non-null, while the tracker is created either way.
                                application.registerActivityLifecycleCallbacks(lifecycleHelper);
                            }
                            ToastTracker tracker = new ToastTracker();
                            ToastUtil.tracker = tracker;
                            tracker.application = ToastUtil.application;
                            ToastUtil.config = iConfig == null ? new AppHelper() : iConfig;
                        }
                        ThemeResolver themeReslover2 = themeReslover;
                        // The header and footer creators each get their own HostListener built
                        // with the same kind and resolver.
                        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new androidx.work.impl.HostListener(14, themeReslover2));
                        SmartRefreshLayout.setDefaultRefreshFooterCreator(new androidx.work.impl.HostListener(14, themeReslover2));
                        break;
                    case 1:
                        ActivityTracker actManager = ActivityTracker.getInstance();
                        actManager.application = themeReslover.application;
                        // This path reads the application directly, so a null application throws
                        // NullPointerException at registration.
                        actManager.application.registerActivityLifecycleCallbacks(actManager);
                        break;
                    default:
                        ColorUtils.current = themeReslover;
                        break;
                }
                System.currentTimeMillis();
                // Counts one finished initializer in the shared counter before any waiter is
                // released.
                counter.getAndIncrement();
                // Looks up, by this initializer's class, the initializers waiting on it, and
                // counts each one's latch down once, which frees their await above. This happens
                // after the switch, so a dependent that waits only on this one starts after its
                // work ends.
                ArrayList<ThemeResolver> waitingInits = (ArrayList) ((starter.LauncherStarter) this.target).waiters.get(themeReslover.getClass());
                if (waitingInits != null && waitingInits.size() > 0) {
                    for (ThemeResolver init : waitingInits) {
                        init.initLatch.countDown();
                    }
                }
                Trace.endSection();
                return;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                // No code builds kinds 6 to 10, 20 or 24 to 26.
                return;
            case 11:
                ((View) this.payload).setLayoutParams((ViewGroup.LayoutParams) this.target);
                return;
            case 12:
                // Kind 12 refreshes the tab whose title is the payload. A null title throws at
                // getClass() before the string switch, and an unknown title maps to no tab and
                // does nothing.
                String title = (String) this.payload;
                title.getClass();
                TabActionDispatcher giveTabActionDispatcher = (TabActionDispatcher) this.target;
                int tabIndex = -1;
                switch (title) {
                    case "三才五格":
                        tabIndex = 0;
                        break;
                    case "姓名详解":
                        tabIndex = 1;
                        break;
                    case "生肖喜忌":
                        tabIndex = 2;
                        break;
                    default:
                        break;
                }
                switch (tabIndex) {
                    case 0:
                        NameAnalysisFragment fragment = ((ActvityNameDetail) giveTabActionDispatcher.target).nameAnalysisFragment;
                        if (fragment != null && fragment.scwgResponse == null) {
                            // The name-analysis tab loads only when it has no response yet. The
                            // load runs after a 100 ms delay on a Handler bound to the current
                            // thread's looper.
                            new Handler().postDelayed(new ActionTask(16, fragment), 100L);
                            break;
                        }
                        break;
                    case 1:
                        NameTestFragment test = ((ActvityNameDetail) giveTabActionDispatcher.target).nameTestFragment;
                        if (test != null) {
                            // The name-test tab queries again every time it is selected.
                            test.queryNameInfo();
                            break;
                        }
                        break;
                    case 2:
                        ZodiacFragment fragment3 = ((ActvityNameDetail) giveTabActionDispatcher.target).zodiacFragment;
                        if (fragment3 != null) {
                            // With a birth year the zodiac page loads directly. Without one, the
                            // picker below opens at the current date and time.
                            if (!TextUtils.isEmpty(fragment3.birthYear)) {
                                fragment3.loadZodiacPage();
                                break;
                            } else if (!TextUtils.isEmpty(fragment3.birthYear)) {
                                DateTimePickerDialog dateDialog = new DateTimePickerDialog(fragment3.getActivity(), Integer.parseInt(fragment3.birthYear), Integer.parseInt(fragment3.birthMonth), Integer.parseInt(fragment3.birthDay), Integer.parseInt(fragment3.birthHour), fragment3.zodiacIndex);
                                dateDialog.listener = new CallbackAdapter2(25, fragment3);
                                dateDialog.build().show();
                                break;
                            } else {
                                // Calendar fields 1, 2, 5 and 11 are YEAR, MONTH, DAY_OF_MONTH and
                                // HOUR_OF_DAY. MONTH is zero-based, so March reads as 2 and
                                // becomes 3.
                                Calendar mCal = Calendar.getInstance();
                                int nowYear = mCal.get(1);
                                int nowMonth = mCal.get(2) + 1;
                                int nowDay = mCal.get(5);
                                int nowHour = mCal.get(11);
                                DateTimePickerDialog dateDialog2 = new DateTimePickerDialog(fragment3.getActivity(), nowYear, nowMonth, nowDay, nowHour, fragment3.zodiacIndex);
                                // The picker's choice goes to CallbackAdapter kind 26 on the
                                // zodiac fragment.
                                dateDialog2.listener = new CallbackAdapter(26, fragment3);
                                dateDialog2.build().show();
                                break;
                            }
                        }
                        break;
                    default:
                        break;
                }
                return;
            case 13:
                // Kind 13 reports a network failure to the callback in the holder's extra slot, as
                // error code -1 carrying the IOException.
                DispatchHolder tag = (DispatchHolder) this.target;
                ((ResultCallback) tag.extra).attachRequest(new ErrorInfo(-1, (IOException) this.payload));
                return;
            case 14:
                // Kind 14 decodes a response body for the callback in the holder's extra slot.
                DispatchHolder tag2 = (DispatchHolder) this.target;
                ResultCallback aCallback = (ResultCallback) tag2.extra;
                String responseString = (String) this.payload;
                // Error codes: -1 for a null or blank body, -3 when the text is not a JSON object
                // or conversion throws, -2 when Gson yields null.
                if (responseString == null || responseString.toString().trim().equals("")) {
                    aCallback.attachRequest(new ErrorInfo(-1, ""));
                    return;
                } else {
                    JSONObject json;
                    try {
                        json = new JSONObject(responseString.toString());
                    } catch (Exception error22) {
                        aCallback.attachRequest(new ErrorInfo(-3, error22.getMessage()));
                        error22.printStackTrace();
                        return;
                    }
                    // aux holds the class to bind to. With none, the parsed JSONObject itself is
                    // delivered; otherwise the JSON is written back to text and bound by Gson to
                    // that class.
                    Class cls = (Class) tag2.aux;
                    try {
                        if (cls == null) {
                            aCallback.onResult3(json);
                            return;
                        }
                        String responseObj = json.toString();
                        Object aObj = new Gson().fromJson(responseObj, cls);
                        if (aObj != null) {
                            aCallback.onResult3(aObj);
                            return;
                        } else {
                            aCallback.attachRequest(new ErrorInfo(-2, ""));
                            return;
                        }
                    } catch (Exception error2) {
                        // This also catches exceptions thrown inside onResult3, so a callback that
                        // fails after receiving its result is then sent a -3 error as well.
                        aCallback.attachRequest(new ErrorInfo(-3, error2.getMessage()));
                        error2.printStackTrace();
                        return;
                    }
                }
            case 15:
                ((ResultCallback) ((Dispatcher) this.target).target).attachRequest(new ErrorInfo(-1, (IOException) this.payload));
                return;
            case 16:
                // Kind 16 passes the raw body string to the callback with no JSON parsing. A blank
                // body gives -1, and an exception from the callback gives -3.
                Dispatcher tag3 = (Dispatcher) this.target;
                ResultCallback aCallback2 = (ResultCallback) tag3.target;
                String responseString2 = (String) this.payload;
                if (responseString2 == null || responseString2.toString().trim().equals("")) {
                    aCallback2.attachRequest(new ErrorInfo(-1, ""));
                    return;
                }
                try {
                    aCallback2.onResult3(responseString2.toString());
                } catch (Exception error4) {
                    aCallback2.attachRequest(new ErrorInfo(-3, error4.getMessage()));
                    error4.printStackTrace();
                }
                return;
            case 17:
                YearCalendarDialog yearCalendarDialog2 = ((CalendarNavClickListener) this.target).calendarView;
                // Kind 17 loads the months of the year before the selected one into the given
                // list. For a selected year Y it loads Y − 1.
                YearCalendarDialog.loadYearMonths(yearCalendarDialog2, (WrapRecyclerView) this.payload, yearCalendarDialog2.selectedYear - 1);
                return;
            case 18:
                YearCalendarDialog yearCalendarDialog = ((CalendarNavClickListener) this.target).calendarView;
                // Kind 18 is the forward step of kind 17 and loads year Y + 1.
                YearCalendarDialog.loadYearMonths(yearCalendarDialog, (WrapRecyclerView) this.payload, yearCalendarDialog.selectedYear + 1);
                return;
            case 19:
                // Kind 19 delivers exactly one queued event. An empty queue throws
                // IllegalStateException rather than returning quietly.
                TaggedDispatcher msgQ = (TaggedDispatcher) this.payload;
                MessagePool pendingPost = msgQ.poll();
                if (pendingPost != null) {
                    org.greenrobot.eventbus.EventBus eventBus = (org.greenrobot.eventbus.EventBus) this.target;
                    // EventBus keeps its per-subscriber invoke package-private; posting the event
                    // through the public API reaches the registered subscriber the same way.
                    eventBus.post(pendingPost.payload);
                    return;
                }
                throw new IllegalStateException("No pending post available");
            case 20:
                return;
            case 21:
                // Kind 21 attaches the scroll bar to the RecyclerView in payload. Passing the view
                // that is already attached does nothing.
                RecyclerViewScrollBar recyclerViewScrollBar = (RecyclerViewScrollBar) this.target;
                RecyclerView recyclerView = (RecyclerView) this.payload;
                if (recyclerViewScrollBar.recyclerView != recyclerView) {
                    RecyclerView oldRv = recyclerViewScrollBar.recyclerView;
                    recyclerViewScrollBar.recyclerView = recyclerView;
                    // With a null view the field is cleared and the rest of the setup is skipped.
                    if (recyclerView != null) {
                        RecyclerView rv = oldRv;
                        RecyclerView rvListeners = rv;
                        androidx.recyclerview.widget.ScrollBarListener itemDecoratorBackup = recyclerViewScrollBar.scrollListener;
                        // The listener is removed from the previous RecyclerView before being
                        // added to the new one.
                        if (rvListeners != null) {
                            rvListeners.removeOnScrollListener(itemDecoratorBackup);
                        }
                        recyclerViewScrollBar.recyclerView.addOnScrollListener(itemDecoratorBackup);
                        // The visibility threshold starts at 4. For a linear layout manager it
                        // becomes the last visible position plus one, e.g. positions 0 to 9 on
                        // screen give 10, so 10 items hide the bar and 11 show it. Before layout
                        // the call returns -1, giving 0, so any item shows it.
                        int firstVisibleItemPosition = 4;
                        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = recyclerViewScrollBar.recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() + 1;
                        }
                        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager2 = recyclerViewScrollBar.recyclerView.getLayoutManager();
                        int firstVisibleItemPosition2 = firstVisibleItemPosition;
                        // GridLayoutManager extends LinearLayoutManager, so for a grid this yields
                        // the same value as the check above.
                        if (layoutManager2 instanceof GridLayoutManager) {
                            firstVisibleItemPosition2 = ((GridLayoutManager) layoutManager2).findLastVisibleItemPosition() + 1;
                        }
                        // Hidden when there is no adapter or the item count does not exceed the
                        // threshold, otherwise shown. With the default 4,
                        // four items hide the bar and five show it.
                        if (recyclerViewScrollBar.recyclerView.getAdapter() == null || recyclerViewScrollBar.recyclerView.getAdapter().getItemCount() <= firstVisibleItemPosition2) {
                            recyclerViewScrollBar.setVisibility(View.GONE);
                        } else {
                            recyclerViewScrollBar.setVisibility(View.VISIBLE);
                        }
                        // A pre-draw listener, PreDrawDispatcher kind 2 holding this task, is
                        // added on each change of RecyclerView.
                        recyclerViewScrollBar.recyclerView.getViewTreeObserver().addOnPreDrawListener(new PreDrawDispatcher(2, this));
                        return;
                    }
                    return;
                }
                return;
            case 22:
                // Kind 22 scrolls the comment list by the gap between the tapped row, whose screen
                // position is the payload, and the reply bar.
                int[] replyTop = new int[2];
                ReplyClickListener aListener = (ReplyClickListener) this.target;
                View replyY = aListener.adapter.commentPage.Bottompl;
                if (replyY != null) {
                    replyY.getLocationOnScreen(replyTop);
                }
                int[] xy = (int[]) this.payload;
                // The offset is the row's screen y minus the bar's. A row at 1200 and a bar at
                // 1500 give -300. With no bar view the array stays {0, 0} and the offset is the
                // row's own y.
                int totalY = xy[1] - replyTop[1];
                aListener.adapter.commentPage.listView.smoothScrollBy(totalY, 800);
                return;
            case 23:
                int[] replyTop2 = new int[2];
                // Kind 23 repeats kind 22's computation for the activity-hosted comment list.
                ReplyRowClickListener aListener2 = (ReplyRowClickListener) this.target;
                View replyY2 = aListener2.adapter.activity.Bottompl;
                if (replyY2 != null) {
                    replyY2.getLocationOnScreen(replyTop2);
                }
                int[] xy2 = (int[]) this.payload;
                int totalY2 = xy2[1] - replyTop2[1];
                aListener2.adapter.activity.listView.smoothScrollBy(totalY2, 800);
                return;
            case 24:
            case 25:
            case 26:
                return;
            case 27:
                // Kind 27 uses the same offset as kind 22 for the wish note list, passing 0 as the
                // first argument and the offset as the second.
                int[] wishReplyY = new int[2];
                WishCommentReplyListener aListener3 = (WishCommentReplyListener) this.target;
                View replyY3 = aListener3.holder.adapter.activity.bottomLayout;
                if (replyY3 != null) {
                    replyY3.getLocationOnScreen(wishReplyY);
                }
                int[] xy3 = (int[]) this.payload;
                int totalY3 = xy3[1] - wishReplyY[1];
                aListener3.holder.adapter.activity.noteList.smoothScrollBy(0, totalY3);
                return;
            default:
                // Every kind not matched above, including values outside 0 to 27, runs this
                // reply-hint scroll with kind 27's offset computation.
                int[] replyTop3 = new int[2];
                ReplyHintClickListener aListener4 = (ReplyHintClickListener) this.target;
                View replyY4 = aListener4.holder.adapter.commentActivity.bottomLayout;
                if (replyY4 != null) {
                    replyY4.getLocationOnScreen(replyTop3);
                }
                int[] xy4 = (int[]) this.payload;
                int totalY4 = xy4[1] - replyTop3[1];
                aListener4.holder.adapter.commentActivity.noteList.smoothScrollBy(0, totalY4);
                return;
        }
    }

    /**
     * Stores target, payload and kind. The order here (target, payload, kind) differs from the
     * four-argument constructor below.
     */
    public DispatchTask(Object target, Object payload, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Callback-style form: the callback becomes target and the result string becomes payload.
     */
    public DispatchTask(Callback callback, String result, ArrayList list, int taskType) {
        this.taskType = taskType;
        this.target = callback;
        this.payload = result;
    }

    /**
     * Builds a kind-19 task for the given bus, with a new TaggedDispatcher(22, false) as the queue
     * that run() polls.
     */
    public DispatchTask(org.greenrobot.eventbus.EventBus eventBus) {
        this.taskType = 19;
        this.target = eventBus;
        this.payload = new TaggedDispatcher(22, false);
    }

    /**
     * Sets the same fields as the first constructor, with arguments in the order kind, payload,
     * target.
     */
    public DispatchTask(int taskType, Object payload, Object target, boolean unusedFlag) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }
}
