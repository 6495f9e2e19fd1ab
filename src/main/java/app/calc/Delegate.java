/*
 * Serves as a general callback and helper object: the int kind picks the branch each method takes,
 * and the untyped slots primary, secondary and tertiary hold whatever that use needs. As a result
 * callback it fills a menu list, refreshes after a request, or applies a profile birthday or
 * gender change. As a confirm/cancel listener it requests or declines the notification permission,
 * and as a bottom-dialog listener it opens a fragment or a payment dialog. It also builds a lunar
 * month grid: buildMonth resets tertiary to an empty string, then calls buildDayCell for each day,
 * which reads and updates tertiary. Callers must fill each slot with the type the method casts it
 * to, or a ClassCastException follows.
 */
package app.calc;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.SharedSQLiteStatement;
import androidx.work.impl.WorkDatabase_Impl;

import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespSystemSet;
import com.torlevo.five.ui.ActivityFamilyAdd;
import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.ui.DreamResultFragment;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.ui.user.ActivityMyDetail2;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MenuAdapter2;
import com.torlevo.five.util.SystemSetLoader;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.suke.widget.SwitchButton;

import app.event.BirthdayEvent;
import app.event.TextValue;

import app.base.BottomDialog;



import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.ui2.ConfirmCallback;
import app.ui2.MultiCallback;
import app.listener.PermissionDialogListener;
import app.ui2.PayDialog;

import app.bazi2.DateFlags;
import app.bazi2.MonthPage;


import app.user.UserSession;
import app.toast.ToastUtil;
import app.weather.RefreshListener;
import app.callback2.ResultCallback;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.Solar;
import app.alert.AlertBuilder;
import app.error.ErrorInfo;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.utils.SerialExecutor;
import app.permission.PermissionDescription;
import app.permission.PermissionInterceptor;

public final class Delegate implements ConfirmCallback, ResultCallback, PermissionDialogListener {

    /**
     * Selects the branch taken in onConfirm, onResult3, onCancel and attachRequest. The
     * ExecutorService constructor sets it to 1, which none of those switches names, so such an
     * instance falls to their default branches.
     */
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public static Delegate familyInstance;
    public static Delegate instance;

    public Delegate(int i) {
        this.kind = i;
    }
    /**
     * Stores the arguments in a rotated order: first goes to secondary, second to tertiary and
     * third to primary. The boolean only gives this overload a different signature from the
     * four-argument one and is otherwise ignored.
     */
    public Delegate(Object first, Object second, Object third, int i, boolean z) {
        this.kind = i;
        this.secondary = first;
        this.tertiary = second;
        this.primary = third;
    }
    public Delegate(Object first, Object second, Object third, int i) {
        this.kind = i;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }
    /**
     * Sets up the executor form: tertiary holds a Handler on the main looper and secondary wraps
     * the given pool in a SerialExecutor, which postToExecutor then uses.
     */
    public Delegate(ExecutorService executorService) {
        this.kind = 1;
        this.tertiary = new Handler(Looper.getMainLooper());
        this.secondary = new SerialExecutor(executorService);
    }

    private final void handleEvent(ErrorInfo error) {
    }

    /**
     * Each byte becomes two uppercase hex digits, joined by colons. Integer.toHexString
     * sign-extends negative bytes, so -128 gives "ffffff80" and only its last two digits are kept,
     * "80". A byte of 5 gives "5", which is padded to "05". So {5, -128} yields "05:80", and an
     * empty array yields "".
     */
    public static String formatHexBytes(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            String hexString = Integer.toHexString(bArr[i]);
            int length = hexString.length();
            if (length == 1) {
                hexString = "0".concat(hexString);
            }
            // Uses the length measured before padding. Padding only happens when the length is 1,
            // so the two checks never both apply.
            if (length > 2) {
                hexString = hexString.substring(length - 2, length);
            }
            sb.append(hexString.toUpperCase());
            if (i < bArr.length - 1) {
                sb.append(':');
            }
        }
        return sb.toString();
    }

    /**
     * Needs secondary to be a MonthPage and primary to be a Lunar, since buildDayCell compares
     * each day with primary. The result is written back onto the MonthPage rather than returned.
     */
    public void buildMonth()
    {
        MonthPage persistenceUtil = (MonthPage) this.secondary;

        // Clears the previous-cell month pillar that buildDayCell compares against, so the first
        // day of this month is never relabelled with its pillar.
        this.tertiary = "";

        LunarMonth month = LunarMonth.fromYm(persistenceUtil.year, persistenceUtil.month);
        // If the library has no such month, the MonthPage keeps its old days and names.
        if (month == null) {
            return;
        }
        int monthDays = month.getDayCount();
        ArrayList<DateFlags> dayList = new ArrayList<>();

        int y = persistenceUtil.year;
        int month2 = persistenceUtil.month;
        Lunar firstDay = Lunar.fromYmd(y, month2, 1);
        // The weekday index of day 1 gives the number of empty leading cells, so the first day
        // lands in its weekday column.
        int firstWeek = firstDay.getWeek();
        int weekEnd = 0;
        for (int i = 0; i < firstWeek; i++) {
            dayList.add(new DateFlags());
        }
        DateFlags day = this.buildDayCell(firstDay);
        dayList.add(day);
        // Day 1 was added above, so the loop covers offsets 1 to monthDays-1. weekEnd ends up
        // holding the weekday of the last day.
        for (int i = 1; i < monthDays; i++) {
            Lunar itemDate = firstDay.next(i);
            weekEnd = itemDate.getWeek();
            day = this.buildDayCell(itemDate);
            dayList.add(day);
        }
        // Pads the last row to seven cells. Example: a 30-day month starting on weekday 3 gets 3
        // leading blanks; its last day falls on weekday (3+29)%7 = 4, which adds 2 trailing
        // blanks, for 35 cells or five full weeks.
        for (int i = 0; i < 6 - weekEnd; i++) {
            dayList.add(new DateFlags());
        }

        // The name fields are set only after the list is complete and always come from the month's
        // first day.
        persistenceUtil.days = dayList;
        firstDay.getYearInChinese();
        persistenceUtil.yearGanZhi = firstDay.getYearInGanZhi();
        persistenceUtil.shengXiao = firstDay.getYearShengXiao();
        persistenceUtil.monthName = firstDay.getMonthInChinese();
        persistenceUtil.monthGanZhi = month.getGanZhi();
    }

    @Override
    public void onConfirm() {
        switch (this.kind) {
            case 11:
                // Kind 11 routes the notification-permission result to a CallbackDispatcher. Every
                // other kind routes it to a MultiCallback. Both use secondary as the Activity and
                // pass this instance along.
                XXPermissions.with((Activity) this.secondary).permission(PermissionLists.getPostNotificationsPermission()).interceptor(new PermissionInterceptor()).description(new PermissionDescription()).request(new CallbackDispatcher(26, this));
                return;
            default:
                XXPermissions.with((Activity) this.secondary).permission(PermissionLists.getPostNotificationsPermission()).interceptor(new PermissionInterceptor()).description(new PermissionDescription()).request(new MultiCallback(5, this));
                return;
        }
    }

    @Override
    public void onPicked(BottomDialog bottomDialog) {
        // primary must be a DreamResultFragment. Its activity hosts the fragment that is opened.
        AdMsgRouter.startNormalFragment(((DreamResultFragment) this.primary).getActivity(), "我的会员");
    }

    @Override
    public void onResult2(BottomDialog bottomDialog) {
        // Opens a payment dialog with an amount of "1" on the fragment's host activity. Its result
        // goes to a ConfigStore that wraps this instance.
        PayDialog payDialog = new PayDialog(((DreamResultFragment) this.primary).hostActivity, "", "支付1元解梦", "1");
        payDialog.payCallback = new com.torlevo.five.ui.ConfigStore(1, this);
        payDialog.build().show();
    }

    /**
     * Reads and updates tertiary, so cells must be built in date order after buildMonth has reset
     * it. Example: if the previous cell had one month pillar and this day has another, this day's
     * title becomes the new pillar.
     */
    public DateFlags buildDayCell(Lunar itemDate) {
        DateFlags item = new DateFlags();

        // The title starts as the lunar day name. On lunar day 1 it becomes the lunar month name
        // with a suffix.
        String Lc = itemDate.getDayInChinese();
        if (itemDate.getDay() == 1) {
            Lc = itemDate.getMonthInChinese() + "月";
        }
        String LGz = itemDate.getMonthInGanZhi();
        // show the month's GanZhi on the first cell where it changes
        if (!((String) this.tertiary).isEmpty() && !((String) this.tertiary).equals(LGz)) {
            Lc = LGz;
        }
        // Saved even when unchanged, so the next cell compares against this day's pillar.
        this.tertiary = LGz;

        item.title = Lc;

        // The detail starts as the solar day number, or the solar month on the 1st. Each later
        // source overrides it: other festivals, then festivals, then the solar term. So a solar
        // term wins over any festival.
        Solar solarDate = itemDate.getSolar();
        String Sc = String.valueOf(solarDate.getDay());
        if (solarDate.getDay() == 1) {
            Sc = solarDate.getMonth() + "月";
        }
        // Only the first entry of each festival list is shown.
        List<String> festival = itemDate.getOtherFestivals();
        if (festival != null && !festival.isEmpty()) {
            Sc = festival.get(0);

            item.important = true;
        }

        festival = itemDate.getFestivals();
        if (festival != null && !festival.isEmpty()) {
            Sc = festival.get(0);
            item.important = true;
        }
        // Any solar term marks the cell important, whether it is a jie or a qi. The two inner
        // checks set the same flag again.
        JieQi jq = itemDate.getCurrentJieQi();
        if (jq != null) {
            Sc = jq.getName();
            item.important = true;
            if (jq.isJie()) {
                item.important = true;
            }
            if (jq.isQi()) {
                item.important = true;
            }
        }
        item.detail = Sc;


        // Compares string forms, so a day matches primary when both represent the same lunar date.
        // That day is flagged hidden.
        if (itemDate.toString().equals(((Lunar) this.primary).toString())) {
            item.hidden = true;
        }

        return item;
    }

    @Override
    public void onResult3(Object obj) {
        switch (this.kind) {
            // Needs secondary to be the Activity, primary the empty-state TextView and tertiary
            // the RecyclerView. Nothing is touched once the activity is finishing.
            case 5:
                Activity activity = (Activity) this.secondary;
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                RespSystemSet adInfo = (RespSystemSet) obj;
                TextView emptyView = (TextView) this.primary;
                RecyclerView listView = (RecyclerView) this.tertiary;
                // A null response, a failed result or an empty list all show the empty view and
                // hide the list.
                if (adInfo == null) {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                if (adInfo.isResult()) {
                    ArrayList<RespSystemSet.SystemSet> adInfos = adInfo.getDataList();
                    // Caches the list before its size is checked, so a successful response with a
                    // null or empty list still replaces the shared cache.
                    SystemSetLoader.cachedItems = adInfos;
                    if (adInfos != null && adInfos.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        ArrayList<RespSystemSet.SystemSet> finalAdInfos = SystemSetLoader.cachedItems;
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        listView.setLayoutManager(linearLayoutManager);
                        listView.setAdapter(new MenuAdapter2(activity, finalAdInfos));
                        return;
                    }
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                return;
            // On failure it shows the server message. On success it refreshes only when tertiary
            // holds a listener. The success toast is skipped when the text in primary contains a
            // fixed substring.
            case 7:
                Activity activity2 = (Activity) this.secondary;
                if (activity2 == null || activity2.isFinishing()) {
                    return;
                }
                BaseRespBean baseRespBean = (BaseRespBean) obj;
                if (!baseRespBean.isResult()) {
                    ToastUtil.show(baseRespBean.getMsg());
                    return;
                }
                RefreshListener listener = (RefreshListener) this.tertiary;
                if (listener != null) {
                    String text = (String) this.primary;
                    if (!TextUtils.isEmpty(text) && text.contains("好评")) {
                    } else {
                        ToastUtil.show("成功");
                    }
                    listener.refresh();
                    return;
                }
                return;
            // primary is the ActivityMyDetail screen, secondary the new birthday and tertiary the
            // new gender. The loading indicator is hidden before the finishing check, so it is
            // cleared even when the screen is closing.
            case 18:
                ActivityMyDetail familyAdd = (ActivityMyDetail) this.primary;
                familyAdd.hideLoading();
                if (familyAdd.isFinishing()) {
                    return;
                }
                familyAdd.baseResp = (BaseRespBean) obj;
                BaseRespBean detailResp = familyAdd.baseResp;
                if (detailResp != null) {
                    if (detailResp.isResult()) {
                        String birthday = (String) this.secondary;
                        // An empty birthday means this was a gender update. An empty gender string
                        // then changes nothing.
                        if (TextUtils.isEmpty(birthday)) {
                            String gender = (String) this.tertiary;
                            if (!gender.equals("")) {
                                familyAdd.genderText.setText(gender);
                                UserSession.store.setSex(gender);
                                ToastUtil.show("性别更新成功");
                                return;
                            }
                            return;
                        }
                        // Shows the star sign prepared earlier in pendingText, saves the birthday
                        // under the "Birthday" key and the star in the session, and posts events
                        // so other screens can update.
                        familyAdd.starText.setText(familyAdd.pendingText);
                        CallbackAdapter2 session = UserSession.store;
                        ((MultiActionCallback) session.target).putPreference(birthday, "Birthday");
                        session.setStar(familyAdd.pendingText);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BirthdayEvent(birthday));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TextValue(familyAdd.pendingText));
                        ToastUtil.show("生日星座更新成功");
                        return;
                    }
                    ToastUtil.show(familyAdd.baseResp.getMsg());
                    return;
                }
                ToastUtil.show("数据解析错误");
                return;
            // Same flow as kind 18, for ActivityMyDetail2 and its tempText. Here the events are
            // posted before the birthday and star are saved.
            default:
                ActivityMyDetail2 familyAdd2 = (ActivityMyDetail2) this.primary;
                familyAdd2.hideLoading();
                if (familyAdd2.isFinishing()) {
                    return;
                }
                familyAdd2.baseResp = (BaseRespBean) obj;
                BaseRespBean detailResp2 = familyAdd2.baseResp;
                if (detailResp2 != null) {
                    if (detailResp2.isResult()) {
                        String birthday2 = (String) this.secondary;
                        if (TextUtils.isEmpty(birthday2)) {
                            String gender2 = (String) this.tertiary;
                            if (!gender2.equals("")) {
                                familyAdd2.tvGender.setText(gender2);
                                UserSession.store.setSex(gender2);
                                ToastUtil.show("性别更新成功");
                                return;
                            }
                            return;
                        }
                        familyAdd2.tvStarSign.setText(familyAdd2.tempText);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BirthdayEvent(birthday2));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TextValue(familyAdd2.tempText));
                        CallbackAdapter2 session2 = UserSession.store;
                        ((MultiActionCallback) session2.target).putPreference(birthday2, "Birthday");
                        session2.setStar(familyAdd2.tempText);
                        ToastUtil.show("生日星座更新成功");
                        return;
                    }
                    ToastUtil.show(familyAdd2.baseResp.getMsg());
                    return;
                }
                ToastUtil.show("数据解析错误");
                return;
        }
    }

    /**
     * secondary must be the Room database and tertiary the shared statement with one placeholder.
     * A null key binds SQL NULL rather than a string.
     */
    public void deleteByKey(String str) {
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.secondary;
        workDatabase_Impl.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = (SharedSQLiteStatement) this.tertiary;
        SupportSQLiteStatement boundStatement = statement.acquire();
        if (str == null) {
            boundStatement.bindNull(1);
        } else {
            boundStatement.bindString(1, str);
        }
        // The finally block ends the transaction and returns the statement to its pool even if the
        // delete throws. The change is committed only when setTransactionSuccessful was reached.
        workDatabase_Impl.beginTransaction();
        try {
            boundStatement.executeUpdateDelete();
            workDatabase_Impl.setTransactionSuccessful();
        } finally {
            workDatabase_Impl.endTransaction();
            statement.release(boundStatement);
        }
    }

    /**
     * Both branches turn the switch in tertiary off and store true through setPermissionNotify.
     */
    @Override
    public void onCancel() {
        switch (this.kind) {
            case 11:
                ((SwitchButton) this.tertiary).setChecked(false);
                UserSession.store.setPermissionNotify(true);
                return;
            default:
                ((SwitchButton) this.tertiary).setChecked(false);
                UserSession.store.setPermissionNotify(true);
                return;
        }
    }

    /**
     * Needs the ExecutorService constructor. The SerialExecutor runs the given tasks one at a
     * time, in the order they are posted.
     */
    public void postToExecutor(Runnable runnable) {
        ((SerialExecutor) this.secondary).execute(runnable);
    }

    /**
     * Casting a null to a reference type succeeds in Java, so an empty slot returns false instead
     * of throwing.
     */
    public boolean hasFamilyActivity() {
        return ((ActivityFamilyAdd) this.tertiary) != null;
    }

    /**
     * The error path for each kind. Kind 5 shows the empty view, kind 7 ignores the error, and the
     * profile screens hide their loading indicator and show the error's text.
     */
    @Override
    public void attachRequest(ErrorInfo error) {
        switch (this.kind) {
            case 5:
                ((RecyclerView) this.tertiary).setVisibility(View.GONE);
                ((TextView) this.primary).setVisibility(View.VISIBLE);
                return;
            case 7:
                return;
            case 18:
                ((ActivityMyDetail) this.primary).hideLoading();
                ToastUtil.show(error.toString());
                return;
            default:
                ((ActivityMyDetail2) this.primary).hideLoading();
                ToastUtil.show(error.toString());
                return;
        }
    }
}
