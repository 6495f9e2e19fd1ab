/*
 * Routes callbacks from many screens through one class: a constructor stores an int kind and a
 * host object in target, and most interface methods cast target to the type that kind selects,
 * then update that host's fields and views. Network results arrive in onResult3 and failures in
 * attachRequest, date pickers report to onSettingsChanged and onSelected, and permission results
 * come to onResult. Several methods, such as onLoadMore, onConfirm and onCheckedChanged, ignore
 * kind and cast target to one fixed type, so each dispatcher must be built with the kind and
 * target its caller expects. The update method hashes a key and a long through a shared 8-byte
 * buffer, and release returns pooled entries to a queue held in target.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.torlevo.five.ui.MultiActionCallback;
import app.calc.MultiCallback;
import app.api.ApiClient;
import org.greenrobot.eventbus.EventBus;
import app.callback2.ResultCallback;
import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.appwidget.ActivityWidgetSet;
import com.torlevo.five.model.TianQiBeanSeven;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespEventBean;
import com.torlevo.five.model.resp.RespLifuList;
import com.torlevo.five.ui.dalroza.MagicDetail;
import com.torlevo.five.ui.nameTx.ActivityMakeName;
import com.torlevo.five.ui.nameTx.ActivityMakeNameResult;
import com.torlevo.five.ui.slidingmenu.old.FragmentHomeOld;
import com.torlevo.five.ui.yiji.ActivityJiriDetailVip;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.AqiUtil;
import com.torlevo.five.util.EventDescriptionUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.UpdateDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.suke.widget.SwitchButton;
import com.luck.picture.lib.engine.ImageEngine;
import app.toast.ToastUtil;
import androidx.core.content.ContextCompat;
import app.ui2.ChoiceDialog;
import app.ui2.DialogCallback;
import app.ui2.OnSelectListener;
import app.ui2.ResultCallback3;
import app.ui2.SettingsChangeListener;
import app.divination.GuaRefreshTask;
import app.divination.HexagramClickListener;
import app.divination.LifuListFragment;
import app.divination.MeihuaResultFragment;
import app.event.BoolHolder;
import event.MagicBoughtEvent;
import app.event.BirthEvent;
import app.event.WeatherEvent;
import app.base2.TextFormatter;
import app.popup.TouchHandler;
import app.home.AlmanacFragment;
import app.home.EventClickListener;
import app.home.EventHomeFragment;
import app.home.HomeActionCallback;
import app.home.HomeActionClickListener;
import app.home.WeatherFragment;
import com.bumptech.glide.load.Option;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import app.bazi2.LocalTimeCorrector;
import app.model.MusicItem;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import app.namegrid.NameResultLoadState;
import naming.NamingFragment;
import app.error.ErrorInfo;
import pool.Pooled;
import com.lxj.xpopup.core.PopupInfo;
import app.user.UserSession;
import app.base.BottomDialog;
import com.suke.widget.SwitchButton.OnCheckedChangeListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Multi-purpose callback dispatcher that implements several listener/callback
 * interfaces in a single class using a type discriminator (kind field).
 *
 * Each instance holds a reference to the host (activity/fragment/dialog/view/etc.)
 * and dispatches callback events based on the kind field.
 */
public final class CallbackDispatcher implements
        ResultCallback,
        SettingsChangeListener,
        OnLoadMoreListener,
        OnSelectListener,
        DialogCallback,
        ResultCallback3,
        MenuPresenter.Callback,
        Option.CacheKeyUpdater,
        OnPermissionCallback,
        androidx.activity.result.ActivityResultCallback,
        OnCheckedChangeListener
{
    /**
     * kind decides how each callback casts target: 0 YellowCalendarFragment, 2
     * FragmentHomeOld, 5 a WeakReference to ActivityJiriDetailVip, 8 LifuListFragment, 12
     * PopupOptions, 13 HomeActionCallback, 14 AlmanacFragment, 15 WeatherFragment, 16
     * EventHomeFragment, 22 an ArrayDeque, 23 ActivityMakeName, 28 NamingFragment. A kind a switch
     * does not list falls to that method's default cast, so target must match that cast or a
     * ClassCastException follows.
     */
    public final int kind;
    /**
     * Host the callbacks act on; its runtime type depends on kind and on the constructor used. The
     * field is public and not final, so it can be replaced after construction, and release and
     * update rely on it still being the queue or buffer that the single-int constructor made.
     */
    public Object target;

    // Generic constructor: kind plus host object
    public CallbackDispatcher(int kind, Object target) {
        // Nothing here checks that target fits kind; a mismatch shows up only later, as a
        // ClassCastException inside whichever callback casts it.
        this.kind = kind;
        this.target = target;
    }

    // Leaves target unset
    @SuppressWarnings("unused")
    public CallbackDispatcher(int kind, boolean noop) {
        // target stays null, so a callback that casts and then dereferences it throws a
        // NullPointerException; the default branch of onResult3 checks for null first, and the
        // default branch of attachRequest does nothing.
        this.kind = kind;
    }

    // Kind 22 holds a pool queue, every other kind an 8-byte buffer for digests
    public CallbackDispatcher(int kind) {
        this.kind = kind;
        // Example: new CallbackDispatcher(22) gets an empty ArrayDeque for release, and new
        // CallbackDispatcher(0) gets an 8-byte buffer for update; kind still drives the other
        // switches, so a kind-0 instance made this way would fail in onResult3, which casts target
        // to YellowCalendarFragment.
        switch (kind) {
            case 22:
                // Initial capacity 0; the deque grows as release offers items.
                target = new ArrayDeque<>(0);
                return;
            default:
                // Eight bytes hold exactly one long, which update writes at position 0 on every
                // call.
                target = ByteBuffer.allocate(8);
                return;
        }
    }

    public CallbackDispatcher(Context context) {
        // Kind 12 carries popup options instead of a host; no switch in this class lists 12, so
        // the ResultCallback and permission methods would reach their default casts with a
        // PopupInfo as target.
        kind = 12;
        PopupInfo options = new PopupInfo();
        // One boxed TRUE is shared by the three dismiss options, so back press, outside touch and
        // auto-dismiss all start enabled.
        Boolean enabled = Boolean.TRUE;
        options.dismissOnBackPressed = enabled;
        options.dismissOnTouchOutside = enabled;
        options.autoDismiss = enabled;
        // With atView and touchPoint cleared the popup has no anchor view or touch position, and
        // the status-bar shadow is turned off.
        options.atView = null;
        options.touchPoint = null;
        options.hasStatusBarShadow = false;
        target = options;
    }

    public CallbackDispatcher(ActivityJiriDetailVip vip) {
        // The activity is held weakly so a pending picker does not keep it reachable.
        // onSelected treats a cleared reference as nothing to do.
        kind = 5;
        target = new WeakReference<>(vip);
    }

    private final void ignoreError(ErrorInfo error) {}

    private final void ignoreFailure(ErrorInfo error) {}

    private final void ignoreFault(ErrorInfo error) {}

    // ========================================================================
    // ResultCallback
    // ========================================================================

    @Override
    public void onResult3(Object data) {
        // Each branch first checks that the host's activity exists and is not finishing, since a
        // response can arrive after the screen closes; a failed check drops data untouched. data
        // must be the response type the branch casts to, or the cast throws.
        switch (kind) {
            case 0: { // YellowCalendarFragment
                YellowCalendarFragment fragment = (YellowCalendarFragment) target;
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    RespAd respAd = (RespAd) data;
                    fragment.ad = respAd;
                    try {
                        // The try covers reading the ad list and updating the adapter; an
                        // exception there is printed and the grid keeps its earlier state.
                        if (fragment.ad != null && fragment.ad.isResult()) {
                            fragment.adList = fragment.ad.getDataList();
                            // A missing or empty list leaves csGridView at its current visibility;
                            // this branch never hides it.
                            if (fragment.adList != null && fragment.adList.size() > 0) {
                                fragment.csGridView.setVisibility(View.VISIBLE);
                                fragment.csAdapter.ads = fragment.adList;
                                fragment.csAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 8: { // LifuListFragment
                LifuListFragment innerFragment = (LifuListFragment) target;
                // Loading is dismissed before the finishing check, so the spinner ends even when
                // the result is then discarded.
                innerFragment.dismissLoading();
                if (innerFragment.hostActivity != null &&
                        !innerFragment.hostActivity.isFinishing()) {
                    // lifuList is stored even when it failed or is empty; only a successful,
                    // non-empty list replaces cardItems and the adapter's items.
                    innerFragment.lifuList = (RespLifuList) data;
                    if (innerFragment.lifuList != null &&
                            innerFragment.lifuList.isResult() &&
                            innerFragment.lifuList.getDataList() != null &&
                            innerFragment.lifuList.getDataList().size() > 0) {
                        innerFragment.cardItems = innerFragment.lifuList.getDataList();
                        innerFragment.adapter.setItems(innerFragment.cardItems);
                    }
                }
                break;
            }
            case 14: { // AlmanacFragment
                AlmanacFragment fragment = (AlmanacFragment) target;
                if (fragment.hostActivity != null &&
                        !fragment.hostActivity.isFinishing()) {
                    // The weather is written to application-wide data before the null check, so a
                    // null response also clears the shared copy.
                    ZFiveApplication.appData.weather = (TianQiBeanSeven) data;
                    if (ZFiveApplication.appData.weather != null) {
                        // The event pairs the fragment's province, city, county and coordinates
                        // with the new forecast, so subscribers get location and weather in one
                        // object.
                        EventBus.getDefault().post(
                                new WeatherEvent(fragment.province, fragment.cityName,
                                        fragment.countyName, fragment.latitude, fragment.longitude,
                                        ZFiveApplication.appData.weather));
                        List<TianQiBeanSeven.DataBean> dataList =
                                ZFiveApplication.appData.weather.getData();
                        if (dataList != null && !dataList.isEmpty()) {
                            // Only the first entry of the list fills the header views.
                            TianQiBeanSeven.DataBean d = dataList.get(0);
                            String airStr = d.getAir();
                            // The AQI stays 0 unless air is non-empty and numeric; for example
                            // "42" parses to 42.0f, while a value with letters keeps 0 before the
                            // level lookup.
                            float aqiVal = 0.0f;
                            if (!TextUtils.isEmpty(airStr) && AppUtils.isNumeric(airStr)) {
                                aqiVal = Float.parseFloat(airStr);
                            }
                            String aqiText = AqiUtil.getAqiLevel(aqiVal);
                            fragment.aqiText.setText(aqiText);
                            fragment.setAqiBackground(aqiText);
                            // Concatenating with "" shows a null narrative as the text "null".
                            fragment.descriptionText.setText("" + d.getNarrative());
                            fragment.tempText.setText(d.getTem() + "\u00B0");
                            fragment.tempDescText.setText(d.getWea());
                            // Being selected is what starts a marquee on a TextView whose layout
                            // uses marquee ellipsizing; focusable is set along with it.
                            fragment.descriptionText.setFocusable(true);
                            fragment.descriptionText.setSelected(true);
                            String sunrise = d.getSunrise();
                            String sunset = d.getSunset();
                            AqiUtil.setWeatherBackground(fragment.tempLayout,
                                    d.getWea(), sunrise, sunset);
                        }
                    }
                }
                break;
            }
            case 15: { // WeatherFragment
                WeatherFragment fragment = (WeatherFragment) target;
                if (fragment.hostActivity != null &&
                        !fragment.hostActivity.isFinishing()) {
                    try {
                        // If the cast or bindForecast throws, the message is logged and swallowed;
                        // when bindForecast is the one that fails, the shared weather has already
                        // been replaced while the views keep their old content.
                        ZFiveApplication.appData.weather = (TianQiBeanSeven) data;
                        WeatherFragment.bindForecast(fragment, ZFiveApplication.appData.weather);
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                    }
                }
                break;
            }
            case 16: { // EventHomeFragment
                EventHomeFragment fragment = (EventHomeFragment) target;
                if (fragment.hostActivity != null &&
                        !fragment.hostActivity.isFinishing()) {
                    fragment.respEvent = (RespEventBean) data;
                    if (fragment.respEvent != null) {
                        if (fragment.respEvent.isResult()) {
                            fragment.events = fragment.respEvent.getDataList();
                            if (fragment.events != null && fragment.events.size() > 0) {
                                // Fresh lists on every result keep a repeated response from adding
                                // to old entries.
                                fragment.memos = new ArrayList<>();
                                fragment.birthdays = new ArrayList<>();
                                fragment.anniversaries = new ArrayList<>();
                                fragment.countdowns = new ArrayList<>();
                                fragment.holidays = new ArrayList<>();
                                // holidays first receives a converted copy of every event and then
                                // serves as the source that is split by note type.
                                for (EventBean eb : (ArrayList<EventBean>) fragment.events) {
                                    fragment.holidays.add(EventDescriptionUtils.getNewEventBean(eb));
                                }
                                // Note types 1 to 4 go to memos, birthdays, anniversaries and
                                // countdowns in that order; any other type stays only in holidays.
                                for (EventBean eb : (ArrayList<EventBean>) fragment.holidays) {
                                    if (eb.getNotetype() == 1) {
                                        fragment.memos.add(eb);
                                    } else if (eb.getNotetype() == 2) {
                                        fragment.birthdays.add(eb);
                                    } else if (eb.getNotetype() == 3) {
                                        fragment.anniversaries.add(eb);
                                    } else if (eb.getNotetype() == 4) {
                                        fragment.countdowns.add(eb);
                                    }
                                }
                                // memos, birthdays and anniversaries are sorted by getCountSort
                                // with 0, countdowns by getEdateSort with 1, and the trimming
                                // below keeps the first entries in that sorted order.
                                fragment.memos = EventDescriptionUtils.getCountSort(fragment.memos, 0);
                                fragment.birthdays = EventDescriptionUtils.getCountSort(fragment.birthdays, 0);
                                fragment.anniversaries = EventDescriptionUtils.getCountSort(fragment.anniversaries, 0);
                                fragment.countdowns = EventDescriptionUtils.getEdateSort(fragment.countdowns, 1);
                                // size > 2 with subList(0, 3) keeps at most three entries; for
                                // example five memos become their first three, and a list of
                                // exactly three is copied unchanged. The new ArrayList detaches
                                // the result from the sorted list's backing storage.
                                if (fragment.memos != null && fragment.memos.size() > 2) {
                                    fragment.memos = new ArrayList<>(fragment.memos.subList(0, 3));
                                }
                                if (fragment.birthdays != null && fragment.birthdays.size() > 2) {
                                    fragment.birthdays = new ArrayList<>(fragment.birthdays.subList(0, 3));
                                }
                                if (fragment.anniversaries != null && fragment.anniversaries.size() > 2) {
                                    fragment.anniversaries = new ArrayList<>(fragment.anniversaries.subList(0, 3));
                                }
                                if (fragment.countdowns != null && fragment.countdowns.size() > 2) {
                                    fragment.countdowns = new ArrayList<>(fragment.countdowns.subList(0, 3));
                                }
                                // The trimmed countdowns, not memos, fill memoContainer, one
                                // inflated row per event.
                                ArrayList memosCopy = fragment.countdowns;
                                // Old rows are removed first, so repeated results do not stack
                                // duplicate rows.
                                fragment.memoContainer.removeAllViews();
                                if (memosCopy != null && memosCopy.size() > 0) {
                                    fragment.memoEmptyView.setVisibility(View.GONE);
                                    Iterator iter = memosCopy.iterator();
                                    while (iter.hasNext()) {
                                        EventBean eb = (EventBean) iter.next();
                                        View view = fragment.getLayoutInflater()
                                                .inflate(R.layout.list_item_jishi, null);
                                        LinearLayout ll = (LinearLayout) view.findViewById(R.id.llItem);
                                        ll.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.white));
                                        TextView tvNian = (TextView) view.findViewById(R.id.tvNian);
                                        TextView tvDay = (TextView) view.findViewById(R.id.tvDay);
                                        TextView tvWeek = (TextView) view.findViewById(R.id.tvWeek);
                                        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                                        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
                                        ImageView ivDelete = (ImageView) view.findViewById(R.id.btnDelete);
                                        // The delete button is hidden; a tap on the row goes to
                                        // EventClickListener with mode 1.
                                        ivDelete.setVisibility(View.GONE);
                                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                                        ll.setOnClickListener(new EventClickListener(fragment, eb, 1));
                                        // edate is split on "-" into year, month and day; with
                                        // fewer than three parts the date views stay blank, and a
                                        // non-numeric part makes parseInt throw out of the
                                        // callback.
                                        String dateStr = eb.getEdate();
                                        if (!TextUtils.isEmpty(dateStr)) {
                                            String[] parts = dateStr.split("-");
                                            if (parts != null && parts.length > 2) {
                                                com.nlf.calendar.Solar solar = new com.nlf.calendar.Solar(
                                                        Integer.parseInt(parts[0]),
                                                        Integer.parseInt(parts[1]),
                                                        Integer.parseInt(parts[2]));
                                                tvNian.setText(solar.getYear() + "." + solar.getMonth());
                                                tvDay.setText("" + solar.getDay());
                                                tvWeek.setText("星期" + solar.getWeekInChinese());
                                            }
                                        }
                                        tvTitle.setText(eb.getNoteinfo());
                                        if (!TextUtils.isEmpty(eb.getRemark())) {
                                            tvContent.setVisibility(View.VISIBLE);
                                            tvContent.setText(eb.getRemark());
                                        } else {
                                            tvContent.setVisibility(View.GONE);
                                        }
                                        fragment.memoContainer.addView(view);
                                    }
                                } else {
                                    // With no countdowns the empty view shows and becomes a tap
                                    // target for HomeActionClickListener with code 6.
                                    fragment.memoEmptyView.setVisibility(View.VISIBLE);
                                    fragment.memoEmptyView.setOnClickListener(
                                            new HomeActionClickListener(fragment, 6));
                                }
                                // The merged list holds the trimmed memos, birthdays and
                                // anniversaries, so at most nine events; when it is empty
                                // renderEvents is not called at all and the previous rendering
                                // stays.
                                ArrayList merged = new ArrayList<>();
                                merged.addAll(fragment.memos);
                                merged.addAll(fragment.birthdays);
                                merged.addAll(fragment.anniversaries);
                                if (merged.size() > 0) {
                                    EventHomeFragment.renderEvents(fragment, merged);
                                }
                            } else {
                                // Passing null to renderEvents is the shared path for an empty
                                // list, a failed result and a null response.
                                EventHomeFragment.renderEvents(fragment, null);
                            }
                        } else {
                            EventHomeFragment.renderEvents(fragment, null);
                        }
                    } else {
                        EventHomeFragment.renderEvents(fragment, null);
                    }
                }
                break;
            }
            default: { // MagicDetail
                // The null check also lets a target left unset by the (kind, boolean) constructor
                // pass without effect.
                MagicDetail magicDetail = (MagicDetail) target;
                if (magicDetail != null && !magicDetail.isFinishing()) {
                    BaseRespBean resp = (BaseRespBean) data;
                    if (resp != null) {
                        // On success the set button shows, the content layout hides and
                        // MagicBoughtEvent is posted to subscribers; in either outcome the server
                        // message is toasted.
                        if (resp.isResult()) {
                            magicDetail.setButton.setVisibility(View.VISIBLE);
                            magicDetail.contentLayout.setVisibility(View.GONE);
                            EventBus.getDefault().post(new MagicBoughtEvent());
                            ToastUtil.show(resp.getMsg());
                        } else {
                            ToastUtil.show(resp.getMsg());
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void attachRequest(ErrorInfo error) {
        // Kinds 14 and 15 share the default and do nothing, so the weather screens keep their last
        // data; kinds 0, 8 and 16 end their loading state, and 16 also renders the empty event
        // view.
        switch (kind) {
            case 14:
            case 15:
            default: {
                break;
            }
            case 8: { // LifuListFragment
                LifuListFragment fragment = (LifuListFragment) target;
                fragment.dismissLoading();
                // Only kind 8 shows a network error toast.
                com.tencent.mm.opensdk.modelbiz.AppUtils.showNetworkErrorToast();
                break;
            }
            case 0: { // YellowCalendarFragment
                YellowCalendarFragment fragment = (YellowCalendarFragment) target;
                fragment.dismissLoading();
                break;
            }
            case 16: { // EventHomeFragment
                EventHomeFragment fragment = (EventHomeFragment) target;
                fragment.dismissLoading();
                EventHomeFragment.renderEvents(fragment, null);
                break;
            }
        }
    }

    // ========================================================================
    // SettingsChangeListener
    // ========================================================================

    @Override
    public void onSettingsChanged(int pickerMode, int year, int month, int day, int hour,
            boolean isLeapMonth) {
        switch (kind) {
            case 2: { // FragmentHomeOld
                FragmentHomeOld fragment = (FragmentHomeOld) target;
                // isLeapMonth is kept under each host's own field name (needReload here,
                // isSelected and isSingleChar below). It is the flag passed to the lunar-to-solar
                // conversion.
                fragment.needReload = isLeapMonth;
                // pickerMode 0 means the date is Gregorian and is used as given; any other value
                // treats it as lunar and converts it to solar.
                fragment.selectHour = pickerMode;
                if (pickerMode == 0) {
                    fragment.adYear = year;
                    fragment.adMonth = month;
                    fragment.adDay = day;
                } else {
                    try {
                        // The lunar date is joined as year-month-day text, converted, and split
                        // back on "-" into three ints.
                        String solarDate = year + "-" + month + "-" + day;
                        solarDate = AppUtils.lunarToSolar(solarDate, fragment.needReload);
                        String[] parts = solarDate.split("-");
                        fragment.adYear = Integer.parseInt(parts[0]);
                        fragment.adMonth = Integer.parseInt(parts[1]);
                        fragment.adDay = Integer.parseInt(parts[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // refreshCalendar runs in both branches, including after a failed conversion.
                FragmentHomeOld.refreshCalendar(fragment);
                break;
            }
            case 23: { // ActivityMakeName
                ActivityMakeName activity = (ActivityMakeName) target;
                activity.isSelected = isLeapMonth;
                activity.timeIndex = pickerMode;
                // join with "" turns each int into text; this host keeps the picker's values as
                // they came, with no lunar conversion.
                activity.birthYear = TextFormatter.join(year, "");
                activity.birthMonth = TextFormatter.join(month, "");
                activity.birthDay = TextFormatter.join(day, "");
                activity.birthHour = TextFormatter.join(hour, "");
                // The minute is fixed at "30" because this callback receives no minute.
                activity.birthMinute = "30";
                // The label starts with 公历 for pickerMode 0, or 农历 otherwise, with 闰月 in place of
                // 月 when the leap flag is set; appendAndShow adds the hour and 时 and shows the
                // text in timeText.
                if (pickerMode == 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("公历").append(activity.birthYear).append("年");
                    sb.append(activity.birthMonth).append("月");
                    sb.append(activity.birthDay).append("日");
                    TextFormatter.appendAndShow(sb, activity.birthHour, "时", activity.timeText);
                } else if (activity.isSelected) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("农历").append(activity.birthYear).append("年");
                    sb.append(activity.birthMonth).append("闰月");
                    sb.append(activity.birthDay).append("日");
                    TextFormatter.appendAndShow(sb, activity.birthHour, "时", activity.timeText);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("农历").append(activity.birthYear).append("年");
                    sb.append(activity.birthMonth).append("月");
                    sb.append(activity.birthDay).append("日");
                    TextFormatter.appendAndShow(sb, activity.birthHour, "时", activity.timeText);
                }
                // Runs last, after every birth field has been set.
                ActivityMakeName.selectWuxingItem(activity);
                break;
            }
            case 28: { // NamingFragment
                NamingFragment fragment = (NamingFragment) target;
                fragment.isSingleName = isLeapMonth;
                fragment.pickerMode = pickerMode;
                fragment.birthYear = TextFormatter.join(year, "");
                fragment.birthMonth = TextFormatter.join(month, "");
                fragment.birthDay = TextFormatter.join(day, "");
                fragment.birthHour = TextFormatter.join(hour, "");
                fragment.minute = "30";
                if (pickerMode == 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("公历").append(fragment.birthYear).append("年");
                    sb.append(fragment.birthMonth).append("月");
                    sb.append(fragment.birthDay).append("日");
                    TextFormatter.appendAndShow(sb, fragment.birthHour, "时", fragment.timeView);
                } else if (fragment.isSingleName) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("农历").append(fragment.birthYear).append("年");
                    sb.append(fragment.birthMonth).append("闰月");
                    sb.append(fragment.birthDay).append("日");
                    TextFormatter.appendAndShow(sb, fragment.birthHour, "时", fragment.timeView);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("农历").append(fragment.birthYear).append("年");
                    sb.append(fragment.birthMonth).append("月");
                    sb.append(fragment.birthDay).append("日");
                    TextFormatter.appendAndShow(sb, fragment.birthHour, "时", fragment.timeView);
                }
                // Unlike ActivityMakeName, this host converts lunar input to solar, overwriting
                // year, month and day after the label is shown, so the label keeps the lunar text
                // while the fields hold the solar date.
                if (pickerMode != 0) {
                    Calendar cal;
                    try {
                        cal = LocalTimeCorrector.lunarToSolar(
                                Integer.parseInt(fragment.birthYear),
                                Integer.parseInt(fragment.birthMonth),
                                Integer.parseInt(fragment.birthDay),
                                fragment.isSingleName);
                    } catch (Exception e) {
                        // On a parse or conversion failure the method returns early, leaving the
                        // lunar fields in place and skipping setSpinnerByWuxing.
                        return;
                    }
                    // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts
                    // from zero, so the month gets an extra 1, the same +1 as in onSelected.
                    fragment.birthYear = TextFormatter.appendField(cal, 1, new StringBuilder(), "");
                    fragment.birthMonth = TextFormatter.appendOffsetField(cal, 2, 1, new StringBuilder(), "");
                    fragment.birthDay = TextFormatter.appendField(cal, 5, new StringBuilder(), "");
                }
                NamingFragment.setSpinnerByWuxing(fragment);
                break;
            }
        }
    }

    // ========================================================================
    // OnLoadMoreListener
    // ========================================================================

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // kind is not checked, so target must be ActivityMakeNameResult. Members page forward;
        // everyone else gets an unlock prompt and no further pages.
        if (MemberUtils.isActivated()) {
            // LOAD_MORE
            ActivityMakeNameResult activity = (ActivityMakeNameResult) target;
            activity.loadState = NameResultLoadState.LOAD_MORE;
            // The page counter advances before the request is made.
            activity.pageNum++;
            ActivityMakeNameResult.requestNameList(activity, activity.pageNum, activity.surname, activity.sex,
                    activity.oddEvenType, activity.fiveElements, activity.selectCondition,
                    activity.birthYear, activity.birthMonth, activity.birthDay, activity.birthHour);
        } else {
            // Prompt to unlock the remaining names
            ActivityMakeNameResult activity = (ActivityMakeNameResult) target;
            // setNoMoreData marks the list as finished, so the footer stops triggering onLoadMore
            // for non-members.
            activity.refreshLayout.setNoMoreData(true);
            ChoiceDialog dialog = new ChoiceDialog(activity,
                    "当前可免费查看" + 15 + "个好名，成为会员可直接解锁该姓氏下所有的好名。", "");
            dialog.setTitleText("立即解锁");
            dialog.callback = new MultiActionHandler(22, this);
            dialog.build().show();
        }
    }

    // ========================================================================
    // OnSelectListener
    // ========================================================================

    @Override
    public void onConfirm(String upper, String lower, String count) {
        // kind is not checked; target must be a HexagramClickListener whose page.target holds the
        // MeihuaResultFragment that receives the picks.
        HexagramClickListener listener = (HexagramClickListener) target;
        TextView resultText = ((MeihuaResultFragment) listener.page.target).selectText;
        // The selection text is built from upper, lower and count separated by commas, and shown
        // before the three names are turned into numbers.
        TextFormatter.setSplitText(com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder5("", upper, ",", lower, ","), count, resultText);
        MeihuaResultFragment fragment = (MeihuaResultFragment) listener.page.target;
        // Trigram names map to 1 to 8 (乾 1, 兑 2, 离 3, 震 4, 巽 5, 坎 6, 艮 7, 坤 8); an unknown name
        // leaves benSelection as it was.
        switch (upper) {
            case "乾":
                fragment.benSelection = 1;
                break;
            case "兑":
                fragment.benSelection = 2;
                break;
            case "坎":
                fragment.benSelection = 6;
                break;
            case "坤":
                fragment.benSelection = 8;
                break;
            case "巽":
                fragment.benSelection = 5;
                break;
            case "离":
                fragment.benSelection = 3;
                break;
            case "艮":
                fragment.benSelection = 7;
                break;
            case "震":
                fragment.benSelection = 4;
                break;
            default:
                break;
        }
        // The same table maps the lower trigram into huSelection.
        switch (lower) {
            case "乾":
                fragment.huSelection = 1;
                break;
            case "兑":
                fragment.huSelection = 2;
                break;
            case "坎":
                fragment.huSelection = 6;
                break;
            case "坤":
                fragment.huSelection = 8;
                break;
            case "巽":
                fragment.huSelection = 5;
                break;
            case "离":
                fragment.huSelection = 3;
                break;
            case "艮":
                fragment.huSelection = 7;
                break;
            case "震":
                fragment.huSelection = 4;
                break;
            default:
                break;
        }
        // count is a formal Chinese numeral from 壹 to 陆, stored as 1 to 6; any other text leaves
        // bianSelection unchanged.
        switch (count) {
            case "伍":
                fragment.bianSelection = 5;
                break;
            case "叁":
                fragment.bianSelection = 3;
                break;
            case "壹":
                fragment.bianSelection = 1;
                break;
            case "肆":
                fragment.bianSelection = 4;
                break;
            case "贰":
                fragment.bianSelection = 2;
                break;
            case "陆":
                fragment.bianSelection = 6;
                break;
            default:
                break;
        }
        // The refresh is queued through post only after all three selections are set, so it sees
        // the full new state.
        fragment.post(new GuaRefreshTask(fragment));
    }

    // ========================================================================
    // androidx.activity.result.ActivityResultCallback
    // ========================================================================

    @Override
    public void onActivityResult(Object o) {
        // No picker of this kind is made in the app, so there is nothing to update.
    }

    // ========================================================================
    // Option.CacheKeyUpdater
    // ========================================================================

    @Override
    public void update(byte[] key, Object timestamp, MessageDigest digest) {
        // The key goes into the digest first and the timestamp after it as 8 big-endian bytes; a
        // null or non-Long timestamp throws before any locking.
        Long timeValue = (Long) timestamp;
        digest.update(key);
        final ByteBuffer buffer = (ByteBuffer) target;
        // Every call on this instance shares one buffer, so the lock keeps the position reset, the
        // write and the array read together when threads overlap.
        synchronized (buffer) {
            ((Buffer) buffer).position(0);
            digest.update(buffer.putLong(timeValue.longValue()).array());
        }
    }

    // ========================================================================
    // MenuPresenter.Callback
    // ========================================================================

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuNode) {
        // The panel this copies lives inside the support library and is never made here, so
        // there is no window to notify. The method returns true in every case.
        return true;
    }

    @Override
    public void onCloseMenu(MenuBuilder menuNode, boolean isMenuClosed) {
    }

    // ========================================================================
    // DialogCallback
    // ========================================================================

    @Override
    public void onConfirm() {
        // kind is not checked; target must be ActivityZysmCoreTab. Confirming saves a record and
        // then closes the screen.
        ActivityZysmCoreTab activity = (ActivityZysmCoreTab) target;
        StringBuilder sb = new StringBuilder();
        sb.append(activity.year).append("年");
        sb.append(activity.month).append("月");
        sb.append(activity.day).append("日");
        sb.append(activity.hour).append("时");
        // The time text reads year年month月day日hour时 followed by the minute and 分.
        String timeResult = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(sb, activity.minute, "分");
        // freeUser is 1 for non-members and 0 for members.
        int freeUser = !MemberUtils.isActivated() ? 1 : 0;
        int result = activity.loginState;
        String info = activity.lon;
        int tabIndex = activity.tabIndex;
        String sex = activity.sex;
        String yinShi = activity.emptyField;
        String gua = activity.tempField;
        String fixed = activity.fixedField;
        // A new ApiClient instance is passed as the last argument, and finish is called as soon as
        // addSmRecord returns, without waiting for any reply.
        ApiClient.getInstance().addSmRecord(
                result, info, tabIndex, sex, timeResult, freeUser,
                yinShi, gua, fixed, new ApiClient());
        activity.finish();
    }

    /**
     * Cancel closes the activity without saving a record.
     */
    @Override
    public void onCancel() {
        ((ActivityZysmCoreTab) target).finish();
    }

    // ========================================================================
    // ResultCallback3
    // ========================================================================

    @Override
    public void onSelected(int calendarType, int year, int month, int day, int hour, int minute,
            boolean isLeapMonth) {
        // The raw cast assumes the WeakReference target that the ActivityJiriDetailVip constructor
        // sets up for kind 5.
        ActivityJiriDetailVip vip = (ActivityJiriDetailVip) ((WeakReference) target).get();
        if (vip != null && !vip.isFinishing()) {
            // The picker values are stored as given; for lunar input, year, month and date are
            // replaced below by the solar values, while the label keeps the lunar text.
            vip.birthIsLunarFlag = calendarType;
            vip.birthYear = String.valueOf(year);
            vip.birthMonth = String.valueOf(month);
            vip.birthDate = String.valueOf(day);
            vip.birthHour = String.valueOf(hour);
            vip.birthMinute = String.valueOf(minute);
            StringBuilder builder = new StringBuilder();
            if (calendarType == 0) {
                builder.append("公历");
                builder.append(year);
                builder.append("年");
                builder.append(month);
                builder.append("月");
                builder.append(day);
                builder.append("日");
                builder.append(hour);
                builder.append("时");
                builder.append(minute);
                builder.append("分");
            } else {
                builder.append("农历");
                builder.append(year);
                builder.append("年");
                builder.append(month);
                if (isLeapMonth) {
                    builder.append("闰月");
                } else {
                    builder.append("月");
                }
                builder.append(day);
                builder.append("日");
                builder.append(hour);
                builder.append("时");
                builder.append(minute);
                builder.append("分");
                try {
                    Calendar calendar = LocalTimeCorrector.lunarToSolar(year, month, day, isLeapMonth);
                    vip.birthYear = String.valueOf(calendar.get(Calendar.YEAR));
                    // Calendar.MONTH counts from zero, so MONTH 0 is stored as "1".
                    vip.birthMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                    vip.birthDate = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                } catch (Exception e) {
                    // If the conversion fails, the fields keep the unconverted lunar values set
                    // above.
                    e.printStackTrace();
                }
            }
            vip.birthDayText.setText(builder.toString());
        }
    }

    // ========================================================================
    // ResultCallback3 (the pick dialog)
    // ========================================================================

    @Override
    public void onPicked(BottomDialog dialog) {
        dialog.dismiss();
    }

    // ========================================================================
    // SwitchButton.OnCheckedChangeListener
    // ========================================================================

    /**
     * Saves the widget toggle state and refreshes the widget.
     */
    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        // kind is not checked; target must be ActivityWidgetSet, whose config gets the new flag.
        ActivityWidgetSet activity = (ActivityWidgetSet) target;
        if (isChecked) {
            activity.config.enabled = true;
        } else {
            activity.config.enabled = false;
        }
        String widgetModuleStr = android.support.v4.media.session.BaziThemeHelpers.toJson(activity.config);
        // config is serialised and saved under "widgetmoduledata365" before the refresh, so
        // the widget reads the new toggle state.
        AdListBuilder.saveString(activity, widgetModuleStr, "widgetmoduledata365");
        activity.refreshWidget();
    }

    // ========================================================================
    // OnPermissionCallback
    // ========================================================================

    @Override
    public void onResult(List list, List list2) {
        // list2 is treated as the denied set: non-empty takes the refusal path and empty the
        // granted path.
        switch (kind) {
            case 13: { // AlmanacFragment location permission
                if (!list2.isEmpty()) {
                    HomeActionCallback action = (HomeActionCallback) target;
                    // Only a permanent refusal opens the system permission page for fine location;
                    // an ordinary refusal does nothing further.
                    if (XXPermissions.isDoNotAskAgainPermissions(
                            action.fragment.hostActivity, list2)) {
                        XXPermissions.startPermissionActivity(
                                action.fragment.hostActivity, new IPermission[]{
                                        PermissionLists.getAccessFineLocationPermission()});
                    }
                } else {
                    // On the granted path canLocate is set to false, the refresh view starts
                    // rotating, and a WeakTaskRunnable for the fragment is posted to run after 100
                    // ms.
                    UserSession.instance.setCanLocate(false);
                    AlmanacFragment fragment = ((HomeActionCallback) target).fragment;
                    fragment.startRotation(fragment.refreshLayout);
                    AlmanacFragment fragment1 = ((HomeActionCallback) target).fragment;
                    WeakTaskRunnable runnable = new WeakTaskRunnable(fragment1);
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragment1, runnable, 100L);
                }
                break;
            }
            default: { // ActivityWidgetSet notification switch
                if (!list2.isEmpty()) {
                    // target is a Delegate: secondary is the activity, tertiary the switch, and
                    // primary a ConfigStore whose target is the ActivityWidgetSet.
                    boolean isDoNotAskAgain = XXPermissions.isDoNotAskAgainPermissions(
                            (Activity) ((app.calc.Delegate) target).secondary, list2);
                    SwitchButton switchWidget = (SwitchButton) ((app.calc.Delegate) target).tertiary;
                    // Any refusal turns the switch back off; a permanent one also shows a dialog,
                    // but only while the activity is neither finishing nor destroyed.
                    switchWidget.setChecked(false);
                    if (isDoNotAskAgain) {
                        Activity activity = (ActivityWidgetSet)
                                ((ConfigStore) ((app.calc.Delegate) target).primary).target;
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            ChoiceDialog dialog = new ChoiceDialog(activity, "缺少权限",
                                    "您已永久拒绝通知权限，请前往系统设置手动开启");
                            dialog.callback = new MultiCallback(16, activity, activity, false);
                            dialog.build().show();
                        }
                    }
                } else {
                    // On grant the calendar reminder is enabled first and the switch is set on
                    // afterwards.
                    ActivityWidgetSet.enableCalendarReminder((ActivityWidgetSet)
                            ((ConfigStore) ((app.calc.Delegate) target).primary).target);
                    SwitchButton switchWidget2 = (SwitchButton) ((app.calc.Delegate) target).tertiary;
                    switchWidget2.setChecked(true);
                }
                break;
            }
        }
    }

    // ========================================================================
    // Helpers used by their hosts directly
    // ========================================================================

    public void installApk(File apkFile) {
        // UpdateDialog.activity must be set: it is the context for FileProvider and the activity
        // that starts the installer.
        if (UpdateDialog.dialog != null) UpdateDialog.dialog.dismiss();
        String apkAbsolutePath = apkFile.getPath();
        File apkFileForInstall = new File(apkAbsolutePath);
        Log.e("路径", apkAbsolutePath);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkDownUri = FileProvider.getUriForFile(UpdateDialog.activity, "com.torlevo.five.fileprovider", apkFileForInstall);
            // The grant lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkDownUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFileForInstall), "application/vnd.android.package-archive");
        }
        UpdateDialog.activity.startActivity(intent);
    }

    // Clears the pooled entry and returns it to the queue held in target
    public synchronized void release(Pooled item) {
        // Key and value are cleared so a queued item holds no old references; target must be the
        // ArrayDeque made by the kind-22 constructor, and the lock on this instance serialises
        // concurrent offers.
        item.key = null;
        item.value = null;
        ((ArrayDeque) target).offer(item);
    }

    public void attachTouchHandler(View view) {
        // A View keeps a single touch listener, so this replaces any earlier one with a
        // TouchHandler of kind 0 that holds this dispatcher.
        view.setOnTouchListener(new TouchHandler(0, this));
    }
}
