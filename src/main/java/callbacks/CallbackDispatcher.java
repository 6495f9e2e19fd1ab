/*
 * Dispatches callbacks from many screens through one class: each instance pairs an int type with a
 * target object, and many interface methods switch on type, cast target to the screen that type
 * implies, and update its fields and views directly. Calendar pickers and month paging share one
 * pattern. onCheckedChanged records the direction before onDismiss moves a three-grid month pager,
 * and date picks shift a page index by the month distance. Network replies reach onResult3 on
 * success and attachRequest on failure. The one-argument constructor instead makes target a map or
 * list store, used by putAllValues and lastEntry.
 */
package callbacks;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.CollectTask;

import almanac.CategoryAdapter;
import almanac.ZeriFragment;

import app.bazi2.LocalTimeCorrector;

import app.calc.Delegate;
import app.calc.MultiCallback;

import app.calendar.CalendarCallback;
import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.calendar.MonthGridAdapter;
import app.calendar.PersonGridAdapter;

import app.callback2.ResultCallback;

import com.torlevo.five.R;
import com.torlevo.five.core.family.model.FamilyBean;
import com.torlevo.five.core.family.model.FamilyModel;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespEventBean;
import com.torlevo.five.model.resp.RespVideoType;
import com.torlevo.five.ui.ActivityEventAdd;
import com.torlevo.five.ui.ActivityFamilyAdd;
import com.torlevo.five.ui.ActivityHomeN;
import com.torlevo.five.ui.ActivityLuoPan;
import com.torlevo.five.ui.ActivitySendMsg;
import com.torlevo.five.ui.ActivityWeb2;
import com.torlevo.five.ui.BaziUserFragment;
import com.torlevo.five.ui.BirthdayPwdFragment;
import com.torlevo.five.ui.CalendarHomeFragment;
import com.torlevo.five.ui.CalendarInfoClickListener;
import com.torlevo.five.ui.ClickActionListener;
import com.torlevo.five.ui.DanganFragment;
import com.torlevo.five.ui.EventListFragment;
import com.torlevo.five.ui.FamilyAddClickListener;
import com.torlevo.five.ui.FragmentBaziUser;
import com.torlevo.five.ui.HomeCalendarFragment;
import com.torlevo.five.ui.HomeCalendarFragment2;
import com.torlevo.five.ui.HomeRemindFragment;
import com.torlevo.five.ui.PersonFragment;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.ui.TabClickListener;
import com.torlevo.five.ui.TodoFragment;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.wish.userdetail.ActivityUserXyq;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.CameraHelper;
import com.torlevo.five.util.CameraSurfaceListener;
import com.torlevo.five.util.EventDescriptionUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.layout.SettingBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

import androidx.core.content.ContextCompat;

import app.base.BottomDialog;

import ad.home.GanZhiFragment;
import ad.home.HomeModulesFragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.ui2.ConfirmCallback;
import app.ui2.HabitSavedListener;
import app.ui2.SelectListener;
import app.ui2.SettingsChangeListener;
import listeners.DialogCallback;

import app.ad.LoadMode;


import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;


import app.error.ErrorInfo;

import app.user.UserSession;

import app.toast.ToastUtil;

import app.ui.VideoTypeAdapter;
import app.ui.VideoTypeFragment;
import app.ui.ViewClickListener;
import app.callbacks.SettingsState;

/**
 * Shared callback implementation; {@link #type} selects which target and which behaviour applies.
 */
public final class CallbackDispatcher implements OnApplyWindowInsetsListener, PullToRefreshBase.OnRefreshListener2, WheelFormatter, ResultCallback, DialogCallback,
        SelectListener, SettingsChangeListener, OnPermissionCallback, CalendarCallback, HabitSavedListener, ConfirmCallback {

    /**
     * Lazily created by getInstance. It is volatile so that a thread passing the unlocked null
     * check sees a fully constructed object rather than one still being built.
     */
    public static volatile CallbackDispatcher instance;

    /**
     * Chooses the branch in each switching method, and the same number can mean a different target
     * in different methods. For example, 6 is a VideoTypeFragment in onResult3 and attachRequest,
     * while 23 selects HomeCalendarFragment2 in onDismiss and onCheckedChanged.
     */
    public final int type;

    /**
     * The object the callbacks act on, fixed at construction. Its runtime class must match what
     * the invoked method's branch for type casts it to, or that call throws ClassCastException.
     */
    public final Object target;

    /**
     * Wraps a screen or helper as the target. The type must be one that the methods later invoked
     * on this instance expect for that kind of target.
     */
    public CallbackDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Builds a data holder rather than a screen callback. Type 3 gets a HashMap for putAllValues
     * to fill; every other type gets an empty LinkedList for lastEntry to read.
     */
    public CallbackDispatcher(int type) {
        this.type = type;
        switch (type) {
            case 3:
                target = new HashMap<>();
                return;
            default:
                target = new LinkedList<>();
                return;
        }
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one. The shared instance
     * uses type 0, so its target is an empty LinkedList.
     */
    public static CallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (CallbackDispatcher.class) {
                if (instance == null) {
                    instance = new CallbackDispatcher(0);
                }
            }
        }
        return instance;
    }

    private void onPanelChanged(BottomDialog dialog) {
    }

    private void onPanelShown(BottomDialog dialog) {
    }

    private void onPanelHidden(BottomDialog dialog) {
    }

    private void onErrorCancelled(ErrorInfo errorInfo) {
    }

    private void onErrorShown(ErrorInfo errorInfo) {
    }

    private void onErrorDismissed(ErrorInfo errorInfo) {
    }

    @Override
    public void onSaved() {
        // Here the target is a TabClickListener. Reloading with the fragment's own todayDate
        // refreshes the shown list once a habit has been saved.
        TodoFragment fragment = ((TabClickListener) target).fragment;
        fragment.loadTodos(fragment.todayDate);
    }

    @Override
    public void onCancel(BottomDialog dialog) {
        // Nothing to do when the dialog is cancelled.
    }

    /** ChoiceDialog's cancel: nothing to do. */
    @Override
    public void onPicked(BottomDialog dialog) {
    }

    /** ChoiceDialog's sure: the same as onConfirm. */
    @Override
    public void onResult2(BottomDialog dialog) {
        onConfirm(dialog);
    }

    @Override
    public void onSettingsChanged(int timeType, int year, int month, int day, int hour, boolean leap) {
        // Type 11 updates an event form, type 19 a birthday lookup, and any other type makes a
        // CalendarHomeFragment jump to the picked date. A timeType of 0 means the picked values
        // are solar; any other value means lunar.
        switch (type) {
            case 11: {
                // The picked values are written to the activity before any conversion, so these
                // fields hold the new selection even if the lunar branch later returns early.
                ActivityEventAdd activityEventAdd = (ActivityEventAdd) target;
                activityEventAdd.isLeap = leap;
                activityEventAdd.isLunar = timeType;
                activityEventAdd.mSelectedTextYear = "" + year;
                // Months and days below 10 go through concatInt with a "0" argument; values from
                // 10 upward become plain decimal strings.
                activityEventAdd.mSelectedTextMonth = month < 10
                        ? com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(month, "0") : "" + month;
                activityEventAdd.mSelectedTextDay = day < 10
                        ? com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(day, "0") : "" + day;
                if (timeType == 0) {  // 阳历
                    // The label shows the solar date followed by its lunar month and day names in
                    // parentheses. If the conversion or parsing throws, the exception is printed
                    // and only the solar part is shown.
                    StringBuffer newNote = new StringBuffer();
                    newNote.append(activityEventAdd.mSelectedTextYear + "-" + activityEventAdd.mSelectedTextMonth + "-" + activityEventAdd.mSelectedTextDay);
                    try {
                        String[] lunarDate = AppUtils.solarToLunar(activityEventAdd.mSelectedTextYear + "-" + activityEventAdd.mSelectedTextMonth + "-" + activityEventAdd.mSelectedTextDay);
                        newNote.append("(" + AppUtils.lunarMonthName(Integer.parseInt(lunarDate[1])) + "月"
                                + AppUtils.lunarDayName(Integer.parseInt(lunarDate[2])) + ")");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activityEventAdd.dateInput.setText(newNote.toString());

                    String newDate = activityEventAdd.mSelectedTextYear + "-" + activityEventAdd.mSelectedTextMonth + "-" + activityEventAdd.mSelectedTextDay;
                    // The submit button is revealed only when the event already had a non-empty
                    // date that differs from the new one; an event whose date is still empty
                    // leaves the button as it was.
                    if (!TextUtils.isEmpty(activityEventAdd.event.getEdate()) && !activityEventAdd.event.getEdate().equals(newDate)) {
                        activityEventAdd.addButton.setVisibility(View.VISIBLE);
                        activityEventAdd.addButton.setText("提交数据");
                    }
                    // The event is stored as solar (isLunar 0) with the yyyy-MM-dd string, and the
                    // form is then rebound from the updated event.
                    activityEventAdd.event.setIsLunar(0);
                    activityEventAdd.event.setEdate(newDate);
                    ActivityEventAdd.bindEvent(activityEventAdd, activityEventAdd.event);
                } else {  // 农历
                    // If the lunar-to-solar conversion throws, the method returns here. The event
                    // and the label stay unchanged, although the selection fields above were
                    // already overwritten.
                    Calendar calendar;
                    try {
                        calendar = LocalTimeCorrector.lunarToSolar(Integer.parseInt(activityEventAdd.mSelectedTextYear),
                                Integer.parseInt(activityEventAdd.mSelectedTextMonth),
                                Integer.parseInt(activityEventAdd.mSelectedTextDay), activityEventAdd.isLeap);
                    } catch (Exception e) {
                        return;
                    }
                    String solarYear = "" + calendar.get(Calendar.YEAR);
                    String solarMonth;
                    // MONTH is zero-based, hence the +1. A result in March reads 2 and is padded to
                    // "03".
                    if (calendar.get(Calendar.MONTH) + 1 < 10) {
                        solarMonth = "0" + (calendar.get(Calendar.MONTH) + 1);
                    } else {
                        solarMonth = "" + (calendar.get(Calendar.MONTH) + 1);
                    }
                    String solarDay;
                    if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
                        solarDay = "0" + calendar.get(Calendar.DAY_OF_MONTH);
                    } else {
                        solarDay = "" + calendar.get(Calendar.DAY_OF_MONTH);
                    }
                    // Leap is cleared first and set again only for a leap pick when notetype is 1.
                    activityEventAdd.event.setIsLeap(0);
                    // Notetype 1 keeps the date exactly as picked in the lunar calendar and marks
                    // it isLunar 1. Other note types store the converted solar date.
                    if (activityEventAdd.event.getNotetype() == 1) {
                        String lunarDate = activityEventAdd.mSelectedTextYear + "-" + activityEventAdd.mSelectedTextMonth + "-" + activityEventAdd.mSelectedTextDay;
                        activityEventAdd.event.setEdate(lunarDate);
                        activityEventAdd.event.setIsLunar(1);
                        if (activityEventAdd.isLeap) {
                            activityEventAdd.event.setIsLeap(1);
                        }
                        ActivityEventAdd.bindEvent(activityEventAdd, activityEventAdd.event);
                    } else {
                        String solarDate = solarYear + "-" + solarMonth + "-" + solarDay;
                        activityEventAdd.event.setEdate(solarDate);
                        ActivityEventAdd.bindEvent(activityEventAdd, activityEventAdd.event);
                    }
                    // Whichever date is stored, the label shows the converted solar date followed
                    // by the picked lunar month and day names, with the leap marker placed before
                    // the month for a leap pick.
                    StringBuffer newNote = new StringBuffer();
                    newNote.append(solarYear + "-" + solarMonth + "-" + solarDay);
                    if (activityEventAdd.isLeap) {
                        newNote.append("(闰" + AppUtils.lunarMonthName(Integer.parseInt(activityEventAdd.mSelectedTextMonth)) + "月"
                                + AppUtils.lunarDayName(Integer.parseInt(activityEventAdd.mSelectedTextDay)) + ")");
                        activityEventAdd.dateInput.setText(newNote.toString());
                    } else {
                        newNote.append("(" + AppUtils.lunarMonthName(Integer.parseInt(activityEventAdd.mSelectedTextMonth)) + "月"
                                + AppUtils.lunarDayName(Integer.parseInt(activityEventAdd.mSelectedTextDay)) + ")");
                        activityEventAdd.dateInput.setText(newNote.toString());
                    }
                }
                return;
            }
            case 19: {
                // Birthday lookup: fragment.date ends up as month-day only, for example "03-07",
                // and is passed to loadBirthdayData. The year and hour are stored on the fragment
                // but are not part of that key.
                BirthdayPwdFragment fragment = (BirthdayPwdFragment) target;
                fragment.isLeap = leap;
                fragment.timeIndex = timeType;
                fragment.selectedYear = "" + year;
                fragment.selectedMonth = month < 10
                        ? com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(month, "0") : "" + month;
                fragment.selectedDay = day < 10
                        ? com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(day, "0") : "" + day;
                fragment.selectedHour = "" + hour;
                if (timeType == 0) {
                    try {
                        String[] lunarDate = AppUtils.solarToLunar(fragment.selectedYear + "-" + fragment.selectedMonth + "-" + fragment.selectedDay);
                        AppUtils.lunarMonthName(Integer.parseInt(lunarDate[1]));
                        AppUtils.lunarDayName(Integer.parseInt(lunarDate[2]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A solar pick uses the padded month and day as picked, so March 7 gives
                    // "03-07".
                    fragment.date = fragment.selectedMonth + "-" + fragment.selectedDay;
                } else {
                    Calendar calendar;
                    // A lunar pick is converted first. On failure the method returns without
                    // calling loadBirthdayData, so the previous date stays in effect.
                    try {
                        calendar = LocalTimeCorrector.lunarToSolar(Integer.parseInt(fragment.selectedYear),
                                Integer.parseInt(fragment.selectedMonth), Integer.parseInt(fragment.selectedDay), fragment.isLeap);
                    } catch (Exception e) {
                        return;
                    }
                    calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so a converted date with MONTH 0 and
                    // DAY_OF_MONTH 5 becomes "01-05".
                    fragment.date = (calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (calendar.get(Calendar.MONTH) + 1) : "" + (calendar.get(Calendar.MONTH) + 1))
                            + "-"
                            + (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : "" + calendar.get(Calendar.DAY_OF_MONTH));
                }
                fragment.loadBirthdayData(fragment.date);
                return;
            }
            default: {
                // Default target: a CalendarHomeFragment whose month pager is addressed by
                // startIndex, with its three grids held in threeGroup.
                CalendarHomeFragment fragment = (CalendarHomeFragment) target;
                fragment.isLeap = leap;
                fragment.timeType = timeType;
                if (timeType == 0) { // 阳历
                    fragment.selectedYear = year;
                    fragment.selectedMonth = month;
                    fragment.selectedDay = day;
                } else { // 阴历
                    // A lunar pick is converted to a dash-separated string and split into year,
                    // month and day. If this throws, the previous selectedYear, selectedMonth and
                    // selectedDay stay, and the jump below targets them.
                    try {
                        String[] parts = AppUtils.lunarToSolar(year + "-" + month + "-" + day, fragment.isLeap).split("-");
                        fragment.selectedYear = Integer.parseInt(parts[0]);
                        fragment.selectedMonth = Integer.parseInt(parts[1]);
                        fragment.selectedDay = Integer.parseInt(parts[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 计算新的页索引
                int oldYear = CalendarUtils.shiftYearMonth(fragment.startIndex, fragment.currentYear, fragment.currentMonth, "year");
                int oldMonth = CalendarUtils.shiftYearMonth(fragment.startIndex, fragment.currentYear, fragment.currentMonth, "month");
                // startIndex moves by the month distance between the shown page and the pick. From
                // a page in 2023-11 to a pick in 2024-02, yearDiff is 12 and monthDiff is 2 - 11 +
                // 12 = 3, so startIndex rises by 3. A pick in the same month leaves it unchanged.
                int yearDiff = (fragment.selectedYear - oldYear) * 12;
                int monthDiff = fragment.selectedMonth - oldMonth + yearDiff;
                fragment.startIndex += monthDiff;

                // 更新显示日期
                int newYear = CalendarUtils.shiftYearMonth(fragment.startIndex, fragment.currentYear, fragment.currentMonth, "year");
                int newMonth = CalendarUtils.shiftYearMonth(fragment.startIndex, fragment.currentYear, fragment.currentMonth, "month");
                // The title uses the year and month derived again from the updated startIndex, so
                // it names the page actually shown rather than echoing the picked values.
                fragment.tvTime.setText(String.format(fragment.monthTitleFormat, newYear, newMonth));
                String.format(fragment.monthDayFormat, newMonth, fragment.selectedDay);

                // Page 498 is the current month; hide the "today" button when today is selected there.
                if (fragment.startIndex == 498) {
                    if (fragment.currentDay != fragment.selectedDay) {
                        fragment.todayImage.setVisibility(View.VISIBLE);
                    } else {
                        fragment.todayImage.setVisibility(View.GONE);
                    }
                } else {
                    fragment.todayImage.setVisibility(View.VISIBLE);
                }

                // 更新日历网格
                GridView leftGrid = (GridView) fragment.threeGroup.getChildAt(0);
                // The centre grid (child 1) is rebound to the new startIndex with the selected day
                // highlighted. The neighbouring grids at children 0 and 2 go to the
                // SideGridFillTask posted at the end of this branch.
                GridView centerGrid = (GridView) fragment.threeGroup.getChildAt(1);
                GridView rightGrid = (GridView) fragment.threeGroup.getChildAt(2);
                fragment.bindMonthGrid(fragment.startIndex, fragment.selectedDay, centerGrid);
                fragment.adjustGridHeight();
                // currentDate is assigned inside the call, so the stored date and the day info
                // shown are the same formatted string.
                fragment.updateDayInfo(fragment.currentDate = String.format(fragment.dateFormat, fragment.selectedYear,
                        fragment.selectedMonth, fragment.selectedDay).toString());
                fragment.post(new androidx.work.impl.SideGridFillTask(this, leftGrid, rightGrid, 3));
                return;
            }
        }
    }

    /**
     * Copies each entry of hashMap into the target, which must be the HashMap built by the
     * one-argument constructor with type 3. Nulls, boxed Boolean, Byte, Integer, Long, Float and
     * Double values, Strings, and arrays of these are stored as they are. Primitive arrays are
     * copied into boxed arrays. Any other class, such as Short or char[], throws
     * IllegalArgumentException, and entries already copied in iteration order stay in the map.
     */
    public void putAllValues(HashMap hashMap) {
        Iterator it = hashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            HashMap<String, Object> map = (HashMap) this.target;
            // A null value is kept as a null mapping under its key rather than skipped or
            // rejected.
            if (value == null) {
                map.put(key, null);
                continue;
            }
            Class<?> cls = value.getClass();
            if (cls == Boolean.class || cls == Byte.class || cls == Integer.class || cls == Long.class ||
                    cls == Float.class || cls == Double.class || cls == String.class || cls == Boolean[].class || cls == Byte[].class || cls == Integer[].class || cls == Long[].class
                    || cls == Float[].class || cls == Double[].class || cls == String[].class) {
                map.put(key, value);
            } else if (cls == boolean[].class) {
                // Each primitive array is boxed element by element into a new wrapper array of the
                // same length. For example, int[]{1, 2} is stored as Integer[]{1, 2}, and an empty
                // array gives an empty wrapper array.
                boolean[] zArr = (boolean[]) value;
                String str = androidx.work.Logger.tagWithPrefix("Data");
                Boolean[] boolArr = new Boolean[zArr.length];
                for (int i = 0; i < zArr.length; i++) {
                    boolArr[i] = zArr[i];
                }
                map.put(key, boolArr);
            } else if (cls == byte[].class) {
                byte[] bArr = (byte[]) value;
                String str2 = androidx.work.Logger.tagWithPrefix("Data");
                Byte[] bArr2 = new Byte[bArr.length];
                for (int i2 = 0; i2 < bArr.length; i2++) {
                    bArr2[i2] = bArr[i2];
                }
                map.put(key, bArr2);
            } else if (cls == int[].class) {
                int[] iArr = (int[]) value;
                String str3 = androidx.work.Logger.tagWithPrefix("Data");
                Integer[] numArr = new Integer[iArr.length];
                for (int i3 = 0; i3 < iArr.length; i3++) {
                    numArr[i3] = iArr[i3];
                }
                map.put(key, numArr);
            } else if (cls == long[].class) {
                long[] jArr = (long[]) value;
                String str4 = androidx.work.Logger.tagWithPrefix("Data");
                Long[] lArr = new Long[jArr.length];
                for (int i4 = 0; i4 < jArr.length; i4++) {
                    lArr[i4] = jArr[i4];
                }
                map.put(key, lArr);
            } else if (cls == float[].class) {
                float[] fArr = (float[]) value;
                String str5 = androidx.work.Logger.tagWithPrefix("Data");
                Float[] fArr2 = new Float[fArr.length];
                for (int i5 = 0; i5 < fArr.length; i5++) {
                    fArr2[i5] = fArr[i5];
                }
                map.put(key, fArr2);
            } else if (cls == double[].class) {
                double[] dArr = (double[]) value;
                String str6 = androidx.work.Logger.tagWithPrefix("Data");
                Double[] dArr2 = new Double[dArr.length];
                for (int i6 = 0; i6 < dArr.length; i6++) {
                    dArr2[i6] = dArr[i6];
                }
                map.put(key, dArr2);
            } else {
                throw new IllegalArgumentException("Key " + key + "has invalid type " + cls);
            }
        }
    }

    /**
     * Returns the newest entry of the target list without removing it. An empty list yields a
     * fresh SettingsState rather than null. The target must be the LinkedList built by the
     * one-argument constructor with a type other than 3.
     */
    public SettingsState lastEntry() {
        LinkedList linkedList = (LinkedList) this.target;
        return linkedList.size() > 0 ? (SettingsState) linkedList.getLast() : new SettingsState();
    }

    @Override
    public void onDismiss() {
        // Completes a month change in a three-grid pager in the direction onCheckedChanged stored
        // in goNext. Type 23 drives HomeCalendarFragment2 and any other type HomeCalendarFragment,
        // with the same steps on differently named fields.
        switch (this.type) {
            case 23: {
                HomeCalendarFragment2 fragment2 = (HomeCalendarFragment2) this.target;
                // pendingLoad marks a change that should land on a clicked day. That day comes
                // from monthFestivals at clickedPosition, or is 1 when the list is null, and is
                // also highlighted in the centre grid. Without the flag the new month opens on day
                // 1.
                if (fragment2.pendingLoad) {
                    if (fragment2.goNext) {
                        // The offset is incremented before the year and month are derived, so the
                        // title and the selected date refer to the month being moved to.
                        int year = CalendarUtils.shiftYearMonth(++fragment2.monthPageOffset, fragment2.currentYear, fragment2.currentMonth, "year");
                        int month = CalendarUtils.shiftYearMonth(fragment2.monthPageOffset, fragment2.currentYear, fragment2.currentMonth, "month");
                        fragment2.timeText.setText(String.format(fragment2.yearMonthFormat, year, month));
                        String.format(fragment2.monthDayFormat, month, 1);
                        int day;
                        if (fragment2.monthFestivals != null) {
                            day = ((CalendarDay) fragment2.monthFestivals.get(fragment2.clickedPosition)).getDate();
                        } else {
                            day = 1;
                        }
                        // The today image is hidden only when monthPageOffset is 498 and the
                        // chosen day equals the day of month from getTodayDay.
                        if (fragment2.monthPageOffset == 498 && day == Integer.parseInt(AppUtils.getTodayDay())) {
                            fragment2.todayImage.setVisibility(View.GONE);
                        } else {
                            fragment2.todayImage.setVisibility(View.VISIBLE);
                        }
                        // selectedDate is assigned inside the call from dateFormat, using the
                        // derived year and month and the chosen day.
                        fragment2.showDayDetail(fragment2.selectedDate = String.format(fragment2.dateFormat, year, month, day).toString());

                        // Forward rotation: the children are the previous, current and next pages.
                        // Moving child 0 to the end makes the grid holding the following page the
                        // centre, and the moved grid is rebound as the page after the new offset,
                        // so the three GridViews are reused rather than recreated.
                        GridView oldGv = (GridView) fragment2.threeGroup.getChildAt(0);
                        fragment2.threeGroup.removeViewAt(0);
                        fragment2.threeGroup.addView(oldGv, 2);
                        fragment2.bindCalendarGrid(fragment2.monthPageOffset + 1, 1, oldGv);
                        // After the rotation the centre adapter belongs to the page moved to, and
                        // its selection is set from the chosen day.
                        MonthGridAdapter adapter = (MonthGridAdapter) ((GridView) fragment2.threeGroup.getChildAt(1)).getAdapter();
                        // Count the leading days that belong to the previous month.
                        int position = -1;
                        Iterator iterator = adapter.items.iterator();
                        while (iterator.hasNext() && !((CalendarDay) iterator.next()).isThisMonth()) {
                            position++;
                        }
                        // With three leading cells from the previous month the loop leaves
                        // position at 2, so day 1 maps to index 3 and day 10 to index 12. With no
                        // leading cells it stays at -1, and day 1 maps to index 0.
                        adapter.selectedPosition = position + day;
                        adapter.notifyDataSetChanged();
                    } else {
                        // Backward is the mirror image: the offset is decremented first, and child
                        // 2 moves to the front to be rebound as the page before the new offset.
                        int year = CalendarUtils.shiftYearMonth(--fragment2.monthPageOffset, fragment2.currentYear, fragment2.currentMonth, "year");
                        int month = CalendarUtils.shiftYearMonth(fragment2.monthPageOffset, fragment2.currentYear, fragment2.currentMonth, "month");
                        fragment2.timeText.setText(String.format(fragment2.yearMonthFormat, year, month));
                        String.format(fragment2.monthDayFormat, month, 1);
                        int day;
                        if (fragment2.monthFestivals != null) {
                            day = ((CalendarDay) fragment2.monthFestivals.get(fragment2.clickedPosition)).getDate();
                        } else {
                            day = 1;
                        }
                        if (fragment2.monthPageOffset == 498 && day == Integer.parseInt(AppUtils.getTodayDay())) {
                            fragment2.todayImage.setVisibility(View.GONE);
                        } else {
                            fragment2.todayImage.setVisibility(View.VISIBLE);
                        }
                        fragment2.showDayDetail(fragment2.selectedDate = String.format(fragment2.dateFormat, year, month, day).toString());

                        GridView nextGv = (GridView) fragment2.threeGroup.getChildAt(2);
                        fragment2.threeGroup.removeViewAt(2);
                        fragment2.threeGroup.addView(nextGv, 0);
                        fragment2.bindCalendarGrid(fragment2.monthPageOffset - 1, 1, nextGv);
                        MonthGridAdapter adapter = (MonthGridAdapter) ((GridView) fragment2.threeGroup.getChildAt(1)).getAdapter();
                        int position = -1;
                        Iterator iterator = adapter.items.iterator();
                        while (iterator.hasNext() && !((CalendarDay) iterator.next()).isThisMonth()) {
                            position++;
                        }
                        adapter.selectedPosition = position + day;
                        adapter.notifyDataSetChanged();
                    }
                } else if (fragment2.goNext) {
                    int year = CalendarUtils.shiftYearMonth(++fragment2.monthPageOffset, fragment2.currentYear, fragment2.currentMonth, "year");
                    int month = CalendarUtils.shiftYearMonth(fragment2.monthPageOffset, fragment2.currentYear, fragment2.currentMonth, "month");
                    fragment2.timeText.setText(String.format(fragment2.yearMonthFormat, year, month));
                    String.format(fragment2.monthDayFormat, month, 1);
                    // With no clicked day, the first of the month is selected. When
                    // monthPageOffset is 498 and today is the 1st, the fragment's todayKey string
                    // becomes the selected date instead of a freshly formatted one.
                    if (fragment2.monthPageOffset == 498 && 1 == Integer.parseInt(AppUtils.getTodayDay())) {
                        fragment2.todayImage.setVisibility(View.GONE);
                        fragment2.showDayDetail(fragment2.selectedDate = fragment2.todayKey);
                    } else {
                        fragment2.todayImage.setVisibility(View.VISIBLE);
                        fragment2.showDayDetail(fragment2.selectedDate = String.format(fragment2.dateFormat, year, month, 1).toString());
                    }
                    GridView oldGv = (GridView) fragment2.threeGroup.getChildAt(0);
                    fragment2.threeGroup.removeViewAt(0);
                    fragment2.threeGroup.addView(oldGv, 2);
                    fragment2.bindCalendarGrid(fragment2.monthPageOffset + 1, 1, oldGv);
                } else {
                    int year = CalendarUtils.shiftYearMonth(--fragment2.monthPageOffset, fragment2.currentYear, fragment2.currentMonth, "year");
                    int month = CalendarUtils.shiftYearMonth(fragment2.monthPageOffset, fragment2.currentYear, fragment2.currentMonth, "month");
                    fragment2.timeText.setText(String.format(fragment2.yearMonthFormat, year, month));
                    String.format(fragment2.monthDayFormat, month, 1);
                    if (fragment2.monthPageOffset == 498 && 1 == Integer.parseInt(AppUtils.getTodayDay())) {
                        fragment2.todayImage.setVisibility(View.GONE);
                        fragment2.showDayDetail(fragment2.selectedDate = fragment2.todayKey);
                    } else {
                        fragment2.todayImage.setVisibility(View.VISIBLE);
                        fragment2.showDayDetail(fragment2.selectedDate = String.format(fragment2.dateFormat, year, month, 1).toString());
                    }
                    GridView nextGv = (GridView) fragment2.threeGroup.getChildAt(2);
                    fragment2.threeGroup.removeViewAt(2);
                    fragment2.threeGroup.addView(nextGv, 0);
                    fragment2.bindCalendarGrid(fragment2.monthPageOffset - 1, 1, nextGv);
                }
                // Both flags are reset after every change, so a later change without a new click
                // opens on day 1 again.
                fragment2.adjustCalendarHeight();
                fragment2.pendingLoad = false;
                fragment2.clickedPosition = 0;
                return;
            }
            default: {
                // Same steps as the type 23 branch, using startPosition, monthSwitching,
                // monthDays, pendingPosition and todayString, with a PersonGridAdapter on the
                // centre grid.
                HomeCalendarFragment fragment = (HomeCalendarFragment) this.target;
                if (fragment.monthSwitching) {
                    if (fragment.goNext) {
                        int year = CalendarUtils.shiftYearMonth(++fragment.startPosition, fragment.year, fragment.month, "year");
                        int month = CalendarUtils.shiftYearMonth(fragment.startPosition, fragment.year, fragment.month, "month");
                        fragment.timeText.setText(String.format(fragment.yearMonthFormat, year, month));
                        String.format(fragment.monthDayFormat, month, 1);
                        int day;
                        if (fragment.monthDays != null) {
                            day = ((CalendarDay) fragment.monthDays.get(fragment.pendingPosition)).getDate();
                        } else {
                            day = 1;
                        }
                        if (fragment.startPosition == 498 && day == Integer.parseInt(AppUtils.getTodayDay())) {
                            fragment.todayImage.setVisibility(View.GONE);
                        } else {
                            fragment.todayImage.setVisibility(View.VISIBLE);
                        }
                        fragment.updateDateInfo(fragment.selectedDate = String.format(fragment.dateFormat, year, month, day).toString());

                        GridView oldGv = (GridView) fragment.threeGroup.getChildAt(0);
                        fragment.threeGroup.removeViewAt(0);
                        fragment.threeGroup.addView(oldGv, 2);
                        // As in the type 23 branch, the grid taken from the front is reused for
                        // the page after the new startPosition.
                        fragment.bindMonthGrid(fragment.startPosition + 1, 1, oldGv);
                        PersonGridAdapter adapter = (PersonGridAdapter) ((GridView) fragment.threeGroup.getChildAt(1)).getAdapter();
                        int position = -1;
                        Iterator iterator = adapter.items.iterator();
                        while (iterator.hasNext() && !((CalendarDay) iterator.next()).isThisMonth()) {
                            position++;
                        }
                        adapter.selectedPosition = position + day;
                        adapter.notifyDataSetChanged();
                    } else {
                        int year = CalendarUtils.shiftYearMonth(--fragment.startPosition, fragment.year, fragment.month, "year");
                        int month = CalendarUtils.shiftYearMonth(fragment.startPosition, fragment.year, fragment.month, "month");
                        fragment.timeText.setText(String.format(fragment.yearMonthFormat, year, month));
                        String.format(fragment.monthDayFormat, month, 1);
                        int day;
                        if (fragment.monthDays != null) {
                            day = ((CalendarDay) fragment.monthDays.get(fragment.pendingPosition)).getDate();
                        } else {
                            day = 1;
                        }
                        if (fragment.startPosition == 498 && day == Integer.parseInt(AppUtils.getTodayDay())) {
                            fragment.todayImage.setVisibility(View.GONE);
                        } else {
                            fragment.todayImage.setVisibility(View.VISIBLE);
                        }
                        fragment.updateDateInfo(fragment.selectedDate = String.format(fragment.dateFormat, year, month, day).toString());

                        GridView nextGv = (GridView) fragment.threeGroup.getChildAt(2);
                        fragment.threeGroup.removeViewAt(2);
                        fragment.threeGroup.addView(nextGv, 0);
                        fragment.bindMonthGrid(fragment.startPosition - 1, 1, nextGv);
                        PersonGridAdapter adapter = (PersonGridAdapter) ((GridView) fragment.threeGroup.getChildAt(1)).getAdapter();
                        int position = -1;
                        Iterator iterator = adapter.items.iterator();
                        while (iterator.hasNext() && !((CalendarDay) iterator.next()).isThisMonth()) {
                            position++;
                        }
                        adapter.selectedPosition = position + day;
                        adapter.notifyDataSetChanged();
                    }
                } else if (fragment.goNext) {
                    int year = CalendarUtils.shiftYearMonth(++fragment.startPosition, fragment.year, fragment.month, "year");
                    int month = CalendarUtils.shiftYearMonth(fragment.startPosition, fragment.year, fragment.month, "month");
                    fragment.timeText.setText(String.format(fragment.yearMonthFormat, year, month));
                    String.format(fragment.monthDayFormat, month, 1);
                    if (fragment.startPosition == 498 && 1 == Integer.parseInt(AppUtils.getTodayDay())) {
                        fragment.todayImage.setVisibility(View.GONE);
                        fragment.updateDateInfo(fragment.selectedDate = fragment.todayString);
                    } else {
                        fragment.todayImage.setVisibility(View.VISIBLE);
                        fragment.updateDateInfo(fragment.selectedDate = String.format(fragment.dateFormat, year, month, 1).toString());
                    }
                    GridView oldGv = (GridView) fragment.threeGroup.getChildAt(0);
                    fragment.threeGroup.removeViewAt(0);
                    fragment.threeGroup.addView(oldGv, 2);
                    fragment.bindMonthGrid(fragment.startPosition + 1, 1, oldGv);
                } else {
                    int year = CalendarUtils.shiftYearMonth(--fragment.startPosition, fragment.year, fragment.month, "year");
                    int month = CalendarUtils.shiftYearMonth(fragment.startPosition, fragment.year, fragment.month, "month");
                    fragment.timeText.setText(String.format(fragment.yearMonthFormat, year, month));
                    String.format(fragment.monthDayFormat, month, 1);
                    if (fragment.startPosition == 498 && 1 == Integer.parseInt(AppUtils.getTodayDay())) {
                        fragment.todayImage.setVisibility(View.GONE);
                        fragment.updateDateInfo(fragment.selectedDate = fragment.todayString);
                    } else {
                        fragment.todayImage.setVisibility(View.VISIBLE);
                        fragment.updateDateInfo(fragment.selectedDate = String.format(fragment.dateFormat, year, month, 1).toString());
                    }
                    GridView nextGv = (GridView) fragment.threeGroup.getChildAt(2);
                    fragment.threeGroup.removeViewAt(2);
                    fragment.threeGroup.addView(nextGv, 0);
                    fragment.bindMonthGrid(fragment.startPosition - 1, 1, nextGv);
                }
                fragment.adjustGridHeight();
                // Clearing monthSwitching and pendingPosition ends this change; the next change
                // defaults to day 1 unless they are set again.
                fragment.monthSwitching = false;
                fragment.pendingPosition = 0;
                return;
            }
        }
    }

    @Override
    public void onSelected(BottomDialog dialog, String yearAndMonthAndDay) { // 年月日选择框
        // The picker is closed first, so it is already gone even if the parsing below throws.
        dialog.dismiss();
        ActivityHomeN activity = (ActivityHomeN) target;
        activity.selectedDate = yearAndMonthAndDay;

        // The text must be three numeric parts joined by '-'. Fewer parts throw
        // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
        String[] split = yearAndMonthAndDay.split("-");
        activity.pickedYear = Integer.parseInt(split[0]);
        activity.pickedMonth = Integer.parseInt(split[1]);
        activity.pickedDay = Integer.parseInt(split[2]);
        int oldYear = CalendarUtils.shiftYearMonth(activity.pagePosition, activity.currentYear, activity.currentMonth, "year");
        int oldMonth = CalendarUtils.shiftYearMonth(activity.pagePosition, activity.currentYear, activity.currentMonth, "month");
        // pagePosition shifts by the month distance from the shown page to the pick, as in
        // onSettingsChanged. From 2024-05 to 2023-12, yearDiff is -12 and the shift is 12 - 5 - 12
        // = -5.
        int yearDiff = (activity.pickedYear - oldYear) * 12;
        int monthDiff = activity.pickedMonth - oldMonth + yearDiff;
        activity.pagePosition += monthDiff;

        int yearL = CalendarUtils.shiftYearMonth(activity.pagePosition, activity.currentYear, activity.currentMonth, "year");
        int monthL = CalendarUtils.shiftYearMonth(activity.pagePosition, activity.currentYear, activity.currentMonth, "month");
        // The title uses the year and month derived from the new pagePosition; a four-digit year
        // 2024 with month 3 is shown with the month unpadded.
        activity.timeText.setText(String.format("%04d年%d月", yearL, monthL)); // 显示日历内的顶部月份
        String.format("%02d-%02d", monthL, activity.pickedDay);
        // On page 498 the today label is hidden only when the picked day is the current day; on
        // any other page it stays visible.
        if (activity.pagePosition == 498) {
            activity.todayText.setVisibility(activity.currentDay != activity.pickedDay ? View.VISIBLE : View.GONE);
        } else {
            activity.todayText.setVisibility(View.VISIBLE);
        }
        GridView gridView0 = (GridView) activity.threeGroupView.getChildAt(0);
        GridView gridView1 = (GridView) activity.threeGroupView.getChildAt(1);
        GridView gridView2 = (GridView) activity.threeGroupView.getChildAt(2);
        activity.loadMonthGrid(activity.pagePosition, activity.pickedDay, gridView1);
        // new Handler() binds to the calling thread's looper, so the side grids are filled from
        // that thread's queue after this method returns, after adjustGridHeight and
        // updateDateViews have run.
        new Handler().post(new androidx.work.impl.SideGridFillTask(this, gridView0, gridView2, 2));
        activity.adjustGridHeight();
        // 日程列表刷新
        activity.updateDateViews(activity.selectedDate);
    }

    @Override
    public String formatItem(Object obj) {
        // obj must be an Integer; any other type throws ClassCastException at this cast.
        int value = (Integer) obj;
        // Pads single-digit values with a leading zero.
        return com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(value, value < 10 ? "0" : "");
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Returns the insets unchanged, so nothing is consumed and they pass on as received.
        return insets;
    }

    @Override
    public void onResult(List list, List list2) {
        boolean empty = list2.isEmpty();
        // The target is a different dispatcher class, app.bus.CallbackDispatcher, whose own target
        // is the ActivityLuoPan hosting the camera preview.
        app.bus.CallbackDispatcher request = (app.bus.CallbackDispatcher) this.target;
        if (!empty) {
            // A non-empty list2 ends the method before any camera view is built. When the library
            // reports those permissions as do-not-ask-again, its permission settings page is
            // opened for the camera permission.
            if (XXPermissions.isDoNotAskAgainPermissions((ActivityLuoPan) request.target, list2)) {
                IPermission[] permissions = {PermissionLists.getCameraPermission()};
                XXPermissions.startPermissionActivity((ActivityLuoPan) request.target, permissions);
            }
            return;
        }
        CallbackAdapter2 settings = UserSession.settings;
        ((MultiActionCallback) settings.store).putPreference(Boolean.FALSE, "PermissionCamera");
        // With list2 empty, the PermissionCamera preference is set to false and the camera layout
        // is inflated. Its TextureView is stored on the activity and given to a new CameraHelper
        // with a CameraSurfaceListener before the view is added to surfaceLayout, so the listener
        // is in place before the surface can become available.
        View inflate = LayoutInflater.from((ActivityLuoPan) request.target).inflate(R.layout.view_camera, null, false);
        TextureView textureView = (TextureView) inflate.findViewById(R.id.textureView);
        ActivityLuoPan activityLuoPan = (ActivityLuoPan) request.target;
        activityLuoPan.textureView = textureView;
        CameraHelper cameraHelper = new CameraHelper(activityLuoPan);
        (cameraHelper.textureView = activityLuoPan.textureView).setSurfaceTextureListener(new CameraSurfaceListener(cameraHelper));
        activityLuoPan.surfaceLayout.addView(inflate);
    }

    public Object get() {
        // The target must be a Context. The name "connectivity" is the value of
        // Context.CONNECTIVITY_SERVICE, so this returns the system ConnectivityManager.
        return (ConnectivityManager) ((Context) this.target).getSystemService("connectivity");
    }

    @Override
    public void onPullUpToRefresh() {
        // Type 2 loads the next page of wishes. page is incremented before the call, so after page
        // 1 the request asks for page 2 and the field already holds 2. Other types repeat the
        // PersonFragment user info request, the same one a pull down sends.
        if (this.type == 2) {
            ActivityUserXyq activity = (ActivityUserXyq) this.target;
            activity.loadState = LoadMode.LOAD_MORE;
            activity.loadWishes(++activity.page, activity.uid, activity.currentUid);
            return;
        }
        PersonFragment fragment = (PersonFragment) this.target;
        PersonFragment.requestUserInfo(fragment, fragment.userId, fragment.userToken);
    }

    @Override
    public void onConfirm(BottomDialog bottomDialog) {
        // Type 12 deletes a family member, type 15 sends an SMS, and any other type opens the
        // member page from a CalendarInfoClickListener's fragment.
        int i = this.type;
        // Type 12 deletes the family member. The subscription is added to the presenter's
        // disposables, and its result goes to MultiCallback 23.
        if (i == 12) {
            ActivityFamilyAdd activity = ((FamilyAddClickListener) this.target).activity;
            Delegate presenter = activity.presenter;
            FamilyBean familyBean = activity.familyBean;
            // The delete runs on the io scheduler and reports on the main thread. MultiCallback
            // runs only when the delete completes; an error is just printed.
            Observable observable = ((FamilyModel) presenter.secondary).deleteMember(familyBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            MultiCallback callback = new MultiCallback(familyBean, presenter, 23);
            Disposable disposable = observable.doOnComplete(callback).subscribe(o -> { }, e -> ((Throwable) e).printStackTrace());
            ((CompositeDisposable) presenter.primary).add(disposable);
        } else if (i == 15) {
            ActivitySendMsg activitySendMsg = (ActivitySendMsg) this.target;
            // The sender line is appended only when a sender name is set; otherwise the content
            // goes out as typed.
            if (TextUtils.isEmpty(activitySendMsg.sender)) {
                AppUtils.sendSms(activitySendMsg, activitySendMsg.phone, activitySendMsg.content);
            } else {
                AppUtils.sendSms(activitySendMsg, activitySendMsg.phone, activitySendMsg.content + "\nFrom：" + activitySendMsg.sender);
            }
        } else {
            // The page is opened through the host activity of the listener's fragment, titled with
            // the member label.
            AdMsgRouter.startNormalFragment(((CalendarInfoClickListener) this.target).fragment.getActivity(), "我的会员");
        }
    }

    @Override
    public void onResult3(Object obj) {
        // Handles a successful network reply per type. Every branch except 18 first checks that
        // its host is alive, as an activity present and not finishing or through isActivityAlive.
        // A null, failed or empty reply usually falls back to an empty or default state.
        switch (this.type) {
            case 6: {
                VideoTypeFragment fragment = (VideoTypeFragment) this.target;
                // Loading is dismissed, and the grid shown and its refresh completed, before the
                // activity check, so these run even when the activity is finishing.
                fragment.dismissLoading();
                if (fragment.gridView != null) {
                    fragment.gridView.setVisibility(View.VISIBLE);
                    fragment.gridView.onRefreshComplete();
                }
                fragment.errorLayout.setVisibility(View.GONE);
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    RespVideoType resp = (RespVideoType) obj;
                    fragment.videoTypeResp = resp;
                    try {
                        if (resp != null) {
                            // A failed result shows the no-data view and the server message. A
                            // null reply shows the same view with a parse-error toast, as does any
                            // exception thrown while binding.
                            if (resp.isResult()) {
                                VideoTypeAdapter adapter = fragment.adapter;
                                adapter.videoTypes = fragment.videoTypeResp.getDataList();
                                adapter.notifyDataSetChanged();
                            } else {
                                fragment.showNoData();
                                ToastUtil.show(fragment.videoTypeResp.getMsg());
                            }
                        } else {
                            fragment.showNoData();
                            ToastUtil.show("数据解析错误");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        fragment.showNoData();
                    }
                }
                return;
            }
            case 7: {
                GanZhiFragment fragment = (GanZhiFragment) this.target;
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    RespAd respAd = (RespAd) obj;
                    fragment.adResponse = respAd;
                    // A null reply leaves all three views as they were.
                    if (respAd != null) {
                        try {
                            if (respAd.isResult()) {
                                fragment.adItems = fragment.adResponse.getDataList();
                                ArrayList adList = fragment.adItems;
                                // With items, the banner is set up. With no items, a failed result
                                // or an exception, the empty view is shown, or the share view
                                // instead when MemberUtils.canAccessZysm() returns true.
                                if (adList != null && adList.size() > 0) {
                                    fragment.adContainer.setVisibility(View.VISIBLE);
                                    fragment.emptyView.setVisibility(View.GONE);
                                    fragment.shareView.setVisibility(View.GONE);
                                    fragment.setupBanner(fragment.adItems);
                                } else {
                                    fragment.adContainer.setVisibility(View.GONE);
                                    fragment.emptyView.setVisibility(View.VISIBLE);
                                    fragment.shareView.setVisibility(View.GONE);
                                    if (MemberUtils.canAccessZysm()) {
                                        fragment.shareView.setVisibility(View.VISIBLE);
                                        fragment.emptyView.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                fragment.adContainer.setVisibility(View.GONE);
                                fragment.emptyView.setVisibility(View.VISIBLE);
                                fragment.shareView.setVisibility(View.GONE);
                                if (MemberUtils.canAccessZysm()) {
                                    fragment.shareView.setVisibility(View.VISIBLE);
                                    fragment.emptyView.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            fragment.adContainer.setVisibility(View.GONE);
                            fragment.emptyView.setVisibility(View.VISIBLE);
                            fragment.shareView.setVisibility(View.GONE);
                            if (MemberUtils.canAccessZysm()) {
                                fragment.shareView.setVisibility(View.VISIBLE);
                                fragment.emptyView.setVisibility(View.GONE);
                            }
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            case 8: {
                HomeModulesFragment fragment = (HomeModulesFragment) this.target;
                fragment.dismissLoading();
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    RespAd respAd = (RespAd) obj;
                    fragment.ad = respAd;
                    if (respAd != null) {
                        try {
                            // A non-empty list goes to arrangeModules. An empty list, a failed
                            // result or an exception falls back to populateModules, as the error
                            // path in attachRequest does.
                            if (respAd.isResult()) {
                                fragment.modules = fragment.ad.getDataList();
                                ArrayList moduleList = fragment.modules;
                                if (moduleList != null && moduleList.size() > 0) {
                                    fragment.arrangeModules(fragment.modules);
                                } else {
                                    HomeModulesFragment.populateModules(fragment);
                                }
                            } else {
                                HomeModulesFragment.populateModules(fragment);
                            }
                        } catch (Exception e) {
                            HomeModulesFragment.populateModules(fragment);
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            case 9: {
                ZeriFragment fragment = (ZeriFragment) this.target;
                Activity activity = fragment.hostActivity;
                if (activity != null && !activity.isFinishing()) {
                    RespAd respAd = (RespAd) obj;
                    fragment.resp = respAd;
                    if (respAd != null) {
                        try {
                            // Same rule for categories: a non-empty list goes straight to the
                            // adapter, and every other case calls loadCategories.
                            if (respAd.isResult()) {
                                ArrayList<RespAd.AdMsg> dataList = fragment.resp.getDataList();
                                fragment.categories = dataList;
                                if (dataList != null && dataList.size() > 0) {
                                    CategoryAdapter adapter = fragment.adapter;
                                    adapter.items = fragment.categories;
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ZeriFragment.loadCategories(fragment);
                                }
                            } else {
                                ZeriFragment.loadCategories(fragment);
                            }
                        } catch (Exception e) {
                            ZeriFragment.loadCategories(fragment);
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            case 16: {
                // The target is a CollectTask whose page must be an ActivityWeb2; its cancel field
                // tells whether the request removed or added a collection.
                CollectTask request = (CollectTask) this.target;
                Activity activity = (ActivityWeb2) request.page;
                if (activity != null && !activity.isFinishing()) {
                    BaseRespBean bean = (BaseRespBean) obj;
                    if (bean == null) {
                        ToastUtil.show("数据解析错误");
                        return;
                    }
                    ActivityWeb2 web = (ActivityWeb2) request.page;
                    if (bean.isResult()) {
                        // request.cancel set to 1 means the response confirms a removal. The page
                        // returns result 100 and closes. Any other value marks the item as
                        // collected.
                        if (request.cancel == 1) {
                            web.collectImage.setBackgroundResource(R.drawable.icon_bottom_collect);
                            ToastUtil.show("取消收藏成功");
                            web.setResult(100);
                            web.finish();
                        } else {
                            web.collectImage.setBackgroundResource(R.drawable.icon_bottom_collect_s);
                            ToastUtil.show("收藏成功");
                        }
                        // After any successful result, collectLayout is made unclickable,
                        // whichever way the request went.
                        web.collectLayout.setClickable(false);
                    } else {
                        ToastUtil.show("" + bean.getMsg());
                    }
                }
                return;
            }
            case 17: {
                FragmentBaziUser fragment = (FragmentBaziUser) this.target;
                fragment.dismissLoading();
                Activity activity = fragment.hostActivity;
                if (activity != null && !activity.isFinishing()) {
                    // Only the first entry is used: its remark fills the notice text, and it is
                    // passed to the notice's click listener with action code 0.
                    ArrayList<RespAd.AdMsg> dataList = ((RespAd) obj).getDataList();
                    fragment.adList = dataList;
                    if (dataList != null && !dataList.isEmpty()) {
                        RespAd.AdMsg msg = fragment.adList.get(0);
                        fragment.tvNotice.setText("" + msg.getRemark());
                        fragment.tvNotice.setOnClickListener(new ClickActionListener(fragment, msg, 0));
                    }
                }
                return;
            }
            case 18: {
                BaseRespBean bean = (BaseRespBean) obj;
                // On success the fragment shows a toast and reloads its list for currentUserId; a
                // null or failed reply does nothing.
                if (bean != null && bean.isResult()) {
                    BaziUserFragment fragment = (BaziUserFragment) this.target;
                    ToastUtil.show("添加成功");
                    fragment.loadBaziList(fragment.currentUserId);
                }
                return;
            }
            case 20: {
                DanganFragment fragment = (DanganFragment) this.target;
                fragment.dismissLoading();
                // Besides the activity check, a detached fragment is skipped, because getContext
                // is used below to build the rows.
                if (!fragment.isDetached() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    RespAd respAd = (RespAd) obj;
                    if (respAd != null && respAd.isResult()) {
                        ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                        if (fragment.adLayout != null && dataList != null && !dataList.isEmpty()) {
                            // Rows are rebuilt only for a non-empty list: old rows are removed,
                            // and one SettingBar per entry is added, titled with its title and
                            // showing its remark on the right. An empty list keeps the earlier
                            // rows.
                            fragment.adLayout.removeAllViews();
                            for (RespAd.AdMsg msg : dataList) {
                                SettingBar bar = new SettingBar(fragment.getContext(), null);
                                bar.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.left13));
                                Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(bar.getContext(), R.drawable.arrow_right);
                                bar.rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                                String title = "" + msg.getTitle();
                                TextView titleView = bar.leftView;
                                titleView.setText(title);
                                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
                                titleView.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.theme_color_primary));
                                bar.setRightText("" + msg.getRemark());
                                bar.setOnClickListener(new ClickActionListener(fragment, msg, 9));
                                fragment.adLayout.addView(bar);
                            }
                        }
                    }
                }
                return;
            }
            case 25: {
                EventListFragment fragment = (EventListFragment) this.target;
                Activity activity = fragment.hostActivity;
                if (activity != null && !activity.isFinishing()) {
                    // The refresh and the hint are finished first. A non-empty successful list is
                    // then sorted with getEdateSort(list, 1) before display, and a null reply, a
                    // failed result or an empty list shows null.
                    fragment.refreshHelper.finish();
                    com.tencent.mm.opensdk.modelbiz.AppUtils.hideHint(fragment);
                    RespEventBean bean = (RespEventBean) obj;
                    fragment.eventResp = bean;
                    if (bean != null) {
                        if (bean.isResult()) {
                            fragment.eventList = fragment.eventResp.getDataList();
                            ArrayList eventList = fragment.eventList;
                            if (eventList != null && eventList.size() > 0) {
                                EventListFragment.showEvents(fragment, EventDescriptionUtils.getEdateSort(fragment.eventList, 1));
                            } else {
                                EventListFragment.showEvents(fragment, null);
                            }
                        } else {
                            EventListFragment.showEvents(fragment, null);
                        }
                    } else {
                        EventListFragment.showEvents(fragment, null);
                    }
                }
                return;
            }
            default: {
                // Default target HomeRemindFragment: tabs are built only from a non-empty
                // successful list, and every other reply leaves the fragment unchanged.
                HomeRemindFragment fragment = (HomeRemindFragment) this.target;
                if (fragment.isActivityAlive()) {
                    RespAd respAd = (RespAd) obj;
                    if (respAd != null && respAd.isResult()) {
                        try {
                            fragment.adList = respAd.getDataList();
                            ArrayList adList = fragment.adList;
                            if (adList != null && !adList.isEmpty()) {
                                fragment.setupTabs(fragment.adList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onPullDownToRefresh() {
        // A pull down restarts paging. Mode BOTH re-enables pulling up, and page goes back to 1,
        // so the next pull up requests page 2.
        if (this.type == 2) {
            ActivityUserXyq activity = (ActivityUserXyq) this.target;
            activity.pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
            activity.loadState = LoadMode.REFRESH;
            activity.page = 1;
            activity.loadWishes(1, activity.uid, activity.currentUid);
            return;
        }
        PersonFragment fragment = (PersonFragment) this.target;
        fragment.pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        PersonFragment.requestUserInfo(fragment, fragment.userId, fragment.userToken);
    }

    @Override
    public void onCheckedChanged(boolean next) {
        // Stores the direction that the next onDismiss reads, so it must be called before that
        // dismiss for the pager to move the right way.
        if (this.type == 23) {
            ((HomeCalendarFragment2) this.target).goNext = next;
        } else {
            ((HomeCalendarFragment) this.target).goNext = next;
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        // Failure counterpart of onResult3 for the same types: it stops loading indicators and
        // shows error, empty or default content. Types with no case here, such as 16 and 18, do
        // nothing.
        switch (this.type) {
            case 6: { // 首页视频
                VideoTypeFragment fragment = (VideoTypeFragment) this.target;
                fragment.dismissLoading();
                ToastUtil.show("网络异常，请检查网络状况");
                if (fragment.gridView != null) {
                    fragment.gridView.setVisibility(View.GONE);
                    fragment.gridView.onRefreshComplete();
                }
                // The error layout is shown with a reload prompt, and its clicks go to a
                // ViewClickListener built for this fragment.
                fragment.errorLayout.setVisibility(View.VISIBLE);
                fragment.loadingText.setText("网络异常，请点击重新加载");
                fragment.errorLayout.setOnClickListener(new ViewClickListener(0, fragment));
                return;
            }
            case 7: { // 万年历 干支运程信息
                GanZhiFragment fragment = (GanZhiFragment) this.target;
                // Skipped when adContainer is null; otherwise it makes the same choice between the
                // empty view and the share view as a reply with no items.
                if (fragment.adContainer != null) {
                    fragment.adContainer.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.shareView.setVisibility(View.GONE);
                    if (MemberUtils.canAccessZysm()) {
                        fragment.shareView.setVisibility(View.VISIBLE);
                        fragment.emptyView.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case 8: { // 首页加载的模块
                HomeModulesFragment fragment = (HomeModulesFragment) this.target;
                fragment.dismissLoading();
                // Falls back to populateModules, as an empty or failed reply does.
                HomeModulesFragment.populateModules(fragment);
                return;
            }
            case 9:
                ZeriFragment.loadCategories((ZeriFragment) this.target);
                return;
            // Only the loading indicator is dismissed; the notice keeps whatever it showed before.
            case 17: // 八字
                ((FragmentBaziUser) this.target).dismissLoading();
                return;
            case 20: // 八字档案
                ((DanganFragment) this.target).dismissLoading();
                return;
            case 25: {
                EventListFragment fragment = (EventListFragment) this.target;
                // The empty list is shown before the refresh is finished, matching the null-reply
                // path in onResult3.
                EventListFragment.showEvents(fragment, null);
                fragment.refreshHelper.finish();
                return;
            }
            default:
                return;
        }
    }
}
