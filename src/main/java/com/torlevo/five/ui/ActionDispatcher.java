/*
 * Routes a pull-to-refresh gesture to one of many screens. Each instance pairs a target handler
 * with a type code, and onRefresh casts the target to the screen class that code expects and
 * reloads that screen's data. Most branches start a request and then post a runnable built around
 * this dispatcher after a delay. That delay is either a constant or the screen's own delayMillis
 * field. The type and target must be paired correctly at construction; a mismatch only surfaces as
 * a ClassCastException on the first refresh.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;

import app.api.ApiClient;
import app.callback3.MultiCallback;
import app.ui2.ActionRunnable;
import app.ui2.BaziUserDialog;
import app.divination.LifuListFragment;
import app.AppContext;
import app.base2.ClickHandler;
import app.horoscope.DispatchRunnable;
import app.horoscope.StarDayDetailFragment;
import app.horoscope.StarDayFragment;
import app.horoscope.StarDayFragment2;
import app.horoscope.StarDayFragment4;
import app.horoscope.StarMonthFragment;
import app.horoscope.StarMonthFragment2;
import app.horoscope.StarWeekFragment;
import app.horoscope.StarWeekFragment2;
import app.horoscope.StarYearFragment2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.MemberUtils;

public final class ActionDispatcher implements OnRefreshListener {
    /**
     * Screen to refresh; its runtime class must match the case selected by type.
     */
    public final ClickHandler target;
    /**
     * Values 0 to 14 each have their own case; any other value, 15 included, uses the
     * StarWeekFragment branch.
     */
    public final int type;

    public ActionDispatcher(ClickHandler handler, int type)
    {
        this.type = type;
        target = handler;
    }

    @Override
    public final void onRefresh()
    {
        // Only case 4 uses this, to clear the search box.
        String none = "";
        switch (type)
        {
            case 0: {
                CardListFragment that = (CardListFragment) target;
                that.getClass();

                // Fixed values 63 and 0 are passed rather than any fragment state, so every
                // refresh of this list issues the same request.
                int max = 63, session = 0;
                ApiClient apiClient = ApiClient.getInstance();
                MultiCallback callback = new MultiCallback(27, that);
                // Calling getClass on the instance makes a null client fail with a
                // NullPointerException before the static call runs.
                apiClient.getClass();
                ApiClient.getMagicList(max, session, callback);
                // getView() must be non-null here, so the fragment still needs its view when the
                // refresh fires; the task runs 300 ms later on that view.
                that.getView().postDelayed(new androidx.emoji2.text.PostedTask(9, this), 300L);
            } break;
            case 1: {
                WeatherFragment that = (WeatherFragment) target;
                that.getClass();
                CallbackAdapter2 session = AppContext.session;

                // The province is fetched but not used; only the city, district and coordinates
                // are read in this case.
                session.getProvince();
                String name = session.getCityName();
                that.pendingText = name;
                that.cityName = session.getDistrict();
                String lon = session.getLon();
                String lat = session.getLat();

                // The title prefers the district, then the city name, then a fixed prompt. For
                // example, an empty district and a set city shows the city. The title is skipped
                // if titleText is null, but the weather still loads.
                if (that.titleText != null) {

                    if (!TextUtils.isEmpty(that.cityName)) {
                        that.titleText.setText(that.cityName);

                    } else if (!TextUtils.isEmpty(that.pendingText)) {
                        that.titleText.setText(that.pendingText);

                    } else {
                        that.titleText.setText("选择城市");

                    }
                }
                that.loadWeatherData();

            } break;
            case 2: {
                WeatherFragment2 that = (WeatherFragment2) target;
                that.getClass();
                CallbackAdapter2 session = AppContext.session;

                session.getProvince();
                String name = session.getCityName();
                that.cityName = name;
                that.districtName = session.getDistrict();
                String lon = session.getLon();
                // Longitude goes into lngText and latitude into latText. They are passed to
                // fetchWeather in that order, so swapping the fields swaps the coordinates.
                that.lngText = lon;
                String lat = session.getLat();
                that.latText = lat;

                if (that.titleText != null) {

                    // Same fallback order as case 1: district, then city, then the fixed prompt.
                    if (!TextUtils.isEmpty(that.districtName)) {
                        that.titleText.setText(that.districtName);

                    } else if (!TextUtils.isEmpty(that.cityName)) {
                        that.titleText.setText(that.cityName);

                    } else {
                        that.titleText.setText("选择城市");

                    }
                }
                // Runs after the fields are assigned and whether or not the title was set.
                that.fetchWeather(that.lngText, that.latText);

            } break;
            case 3: {
                YellowCalendarFragment that = (YellowCalendarFragment) target;
                // The selected date is redrawn first, and then the two ad slots are requested.
                that.showDate(that.selectedDate);

                // Each ad key has a variant: when MemberUtils.canAccessZysm() is false, the _zysm
                // key is replaced by the matching _emui key. The same rule applies to the second
                // slot below.
                String wnladKey = "wnlad_zysm";
                if (!MemberUtils.canAccessZysm()) {
                  wnladKey = "wnlad_emui";
                }
                ApiClient apiClient = ApiClient.getInstance();
                CallbackDispatcher callback = new CallbackDispatcher(0, that);
                apiClient.getClass();
                ApiClient.getAdverts(wnladKey, callback);

                String wnlad2Key = "wnlad2_zysm";
                if (!MemberUtils.canAccessZysm()) {
                  wnlad2Key = "wnlad2_emui";
                }

                ApiClient apiClient2 = ApiClient.getInstance();
                // The second slot uses a RandomAdCallback instead of a CallbackDispatcher.
                RandomAdCallback cc = new RandomAdCallback(that);
                apiClient2.getClass();
                ApiClient.getAdverts(wnlad2Key, cc);

                // A UiTaskRunner with code 2 is posted through the fragment to run 600 ms later.
                UiTaskRunner hd = new UiTaskRunner(2, this);
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(that, hd, 600L);
            } break;
            case 4: {
                // The follow-up runnable is scheduled before the request is made, 1000 ms out.
                UiTaskRunner runnable = new UiTaskRunner(24, this);
                LifuListFragment that = (LifuListFragment) target;
                that.getClass();
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(that, runnable, 1000L);
                int size = that.pageSize;

                // The user id is refreshed from the session and stored on the fragment, and the
                // request below reads that stored value.
                int session = AppContext.session.getUserId();
                that.userId = session;

                // The search text is cleared; the request itself passes only the page size and the
                // user id.
                that.searchInput.setText(none);

                int userId = that.userId;
                ApiClient apiClient = ApiClient.getInstance();
                CallbackDispatcher callback = new CallbackDispatcher(8, that);
                apiClient.getClass();
                ApiClient.getMagicList(size, userId, callback);

            } break;
            case 5: {
                ((BaziUserDialog) target).loadBazi();
            } break;
            case 6: {
                // The user id is updated, then the page the list is currently on is reloaded
                // rather than the first page.
                int userId = AppContext.session.getUserId();
                app.ui2.LifuListFragment that = (app.ui2.LifuListFragment) target;
                that.userId = userId;

                int page = that.currentPage;
                that.loadPage(page);
            } break;
            case 7: {
                // Cases 7 to 14 share one shape: request data using the screen's sign and date
                // fields, then post an ActionRunnable with a case-specific code after the screen's
                // own delayMillis.
                StarDayDetailFragment that = (StarDayDetailFragment) target;
                String index = that.zodiacSign;
                String date = that.date;
                that.requestDay(index, date);

                ActionRunnable notify = new ActionRunnable(15, this);
                long time = that.delayMillis;
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(that, notify, time);
            } break;
            case 8: {
                StarDayFragment that = (StarDayFragment) target;
                String sign = that.sign;
                String today = that.today;
                that.loadData(sign, today);

                ActionRunnable notify = new ActionRunnable(16, this);
                long time = that.delayMillis;
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(that, notify, time);
            } break;
            case 9: {
                StarDayFragment2 that = (StarDayFragment2) target;
                String index = that.zodiacSign;
                String date = that.date;
                that.requestDay(index, date);

                ActionRunnable notify = new ActionRunnable(17, this);
                long time = that.delayMillis;
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(that, notify, time);
            } break;
            case 10: {
                StarMonthFragment2 that = (StarMonthFragment2) target;
                String index = that.sign;
                String date = that.date;
                that.requestMonthData(index, date);

                ActionRunnable notify = new ActionRunnable(21, this);
                long time = that.delayMillis;
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(that, notify, time);
            } break;
            case 11: {
                StarDayFragment4 that = (StarDayFragment4) target;
                String index = that.starSign;
                String date = that.currentDate;
                that.requestDayData(index, date);

                ActionRunnable notify = new ActionRunnable(23, this);
                long time = that.delayMillis;
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(that, notify, time);
            } break;
            case 12: {
                StarWeekFragment2 that = (StarWeekFragment2) target;
                String index = that.starSign;
                String date = that.currentDate;
                that.requestWeekData(index, date);

                ActionRunnable notify = new ActionRunnable(26, this);
                long time = that.delayMillis;
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(that, notify, time);
            } break;
            case 13: {
                StarYearFragment2 that = (StarYearFragment2) target;
                String index = that.starSign;
                // The second argument of loadYear comes from the userId field.
                String date = that.userId;
                that.loadYear(index, date);

                ActionRunnable notify = new ActionRunnable(27, this);
                long time = that.delayMillis;
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(that, notify, time);
            } break;
            case 14: {
                StarMonthFragment that = (StarMonthFragment) target;
                String sign = that.sign;
                String today = that.today;
                that.loadData(sign, today);

                ActionRunnable notify = new ActionRunnable(29, this);
                long time = that.delayMillis;
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(that, notify, time);
            } break;
            default: {
                // Reached by type 15 and by any value outside 0 to 14; this branch posts a
                // DispatchRunnable instead of an ActionRunnable.
                StarWeekFragment that = (StarWeekFragment) target;
                String cons = that.constellation;
                String today = that.today;
                that.loadWeek(cons, today);

                DispatchRunnable runnable = new DispatchRunnable(0, this);
                long time = that.delayMillis;
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(that, runnable, time);
            } break;

        }
    }

}
