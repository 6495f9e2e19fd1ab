/*
 * Routes callbacks from many listener interfaces to one object whose final int type picks the
 * branch and whose target field holds the object that branch acts on, cast to the class the branch
 * expects. Picked dates and times become labels and stored date text on birth-input, naming,
 * date-range and divination screens, and chip picks build HTML explanation text for a chart.
 * Dialog and confirm callbacks open the member page, ask for location permission or submit a
 * record and close the screen. When target is an InputStream, h, o, c and u read bytes, 16-bit
 * values, skips and whole buffers. The shared object from getInstance keeps a looping MediaPlayer
 * in target between playSound and stopSound, and a type paired with the wrong target fails with a
 * ClassCastException at its first cast.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.appwidget.ActivityWidgetSet;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.zysm.ReturnUserInfo;
import com.torlevo.five.ui.nameTx.ActivityMakeName;
import com.torlevo.five.ui.nameTx.ActivityMakeNameResult;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter;
import com.torlevo.five.ui.slidingmenu.old.FragmentHomeOld;
import com.torlevo.five.ui.slidingmenu.old.MingTabFragment;
import com.torlevo.five.ui.yiji.ActivityJiriDetail;
import com.torlevo.five.ui.zysm.ActivityZysmCore;
import com.torlevo.five.ui.zysm.online.ActivityXmcsResult;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.Dismissable;
import com.torlevo.five.util.LunarUtil;
import com.torlevo.five.util.MemberUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import app.api.ApiClient;
import app.base.BaseActivity;
import app.base.BottomDialog;
import app.bazi2.LocalTimeCorrector;
import app.error.ErrorInfo;
import app.callback2.ResultCallback;
import app.common.AppHelper;
import app.config.AppConfig;
import app.divination.LifuListFragment;
import app.divination.MeihuaResultFragment;
import app.event.BirthTimeEvent;
import app.home.BaziInputFragment;
import app.home.SignCallback2;
import app.permission.PermissionDescription;
import app.permission.PermissionInterceptor;
import app.bazi.PaipanFragment;
import app.refresh.RefreshListener;
import app.base2.TextFormatter;
import app.toast.ToastUtil;
import dalroza.DalrozaFragment;
import naming.NamingFragment;
import widget.SeekBarListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public final class MultiActionHandler implements app.ui2.OnSelectListener,
        app.dialog.DateTimePickListener, ResultCallback, app.ui2.SettingsChangeListener,
        app.ui2.DialogCallback, RefreshListener,
        androidx.appcompat.view.menu.MenuPresenter.Callback, com.bumptech.glide.load.resource.transcode.ResourceTranscoder,
        app.ui2.ConfirmCallback, Dismissable,
        com.torlevo.five.widget.ClearEditText.OnClearListener, com.google.android.material.chip.ChipGroup.OnCheckedChangeListener {

    /**
     * Chooses the branch in every callback that switches on it; being final, one object keeps one
     * behaviour for its whole life. Callbacks with no switch, such as onRefresh or onClear, ignore
     * it.
     */
    public final int type;

    /**
     * Each method casts this to the class its branch expects, so it must match type. playSound and
     * stopSound also use it as the player slot, putting a MediaPlayer in it or clearing it to
     * null.
     */
    public Object target;
    /**
     * Shared object handed out by getInstance; it is created once with type 4 and then reused.
     */
    public static MultiActionHandler instance;
    /**
     * Set by every getInstance call; playSound takes its application context to create the player,
     * so getInstance must run before playSound.
     */
    public static Context appContext;

    /**
     * Overwrites appContext on every call, even when the shared object already exists, so the
     * latest caller's context wins. Only the first call creates the object; later calls return
     * that same one.
     */
    public static MultiActionHandler getInstance(Context context) {
        appContext = context;
        if (instance == null)
            instance = new MultiActionHandler(4);
        return instance;
    }

    /**
     * Type 29 starts with an empty ArrayList as target. Every other type leaves target null until
     * a caller sets it or playSound fills it.
     */
    public MultiActionHandler(int type) {
        this.type = type;
        switch (type) {
            case 29:
                this.target = new ArrayList<>();
                break;
            default:
                break;
        }
    }

    /**
     * Used when the target is known at creation, so no later assignment to the public field is
     * needed.
     */
    public MultiActionHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Chains to the one-argument constructor first, which leaves target null for type 28, and then
     * wraps the context and gesture listener in a CallbackAdapter stored as target.
     */
    public MultiActionHandler(Context context, GestureDetector.OnGestureListener listener) {
        this(28);
        this.target = new CallbackAdapter(context, listener);
    }

    private void onDialogShown(BottomDialog bottomDialog) {
    }

    private void onDialogClosed(BottomDialog bottomDialog) {
    }

    private void onRequestError(ErrorInfo apiError) {
    }

    /**
     * Types 13 and 22 ignore the pick. Any other type expects a SeekBarListener whose own target
     * is an ActivityWidgetSet: the radius seek bar is set back to the stored config radius and the
     * style is flagged as changed.
     */
    @Override
    public void onPicked(BottomDialog bottomDialog) {
        switch (this.type) {
            case 13:
            case 22:
                return;
            default:
                SeekBarListener seekBarListener = (SeekBarListener) this.target;
                ((ActivityWidgetSet) seekBarListener.target).radiusSeekBar.setProgress(((ActivityWidgetSet) seekBarListener.target).config.radius);
                ((ActivityWidgetSet) seekBarListener.target).styleChanged = true;
                return;
        }
    }

    @Override
    public void onCloseMenu(androidx.appcompat.view.menu.MenuBuilder menu, boolean allMenusAreClosing) {
        // The target must be a ToolbarActionHost; its window callback is told that panel id 108
        // closed, the same id onOpenSubMenu reports on open.
        f.ToolbarActionHost delegate = (f.ToolbarActionHost) this.target;
        delegate.windowCallback.onPanelClosed(108, menu);
    }

    /**
     * Glide transcoder step: the decoded resource is wrapped through
     * LazyBitmapDrawableResource.obtain with the Resources held in target. A null resource returns
     * null without calling obtain.
     */
    @Override
    public com.bumptech.glide.load.engine.Resource transcode(com.bumptech.glide.load.engine.Resource resource, com.bumptech.glide.load.Options options) {
        if (resource == null) {
            return null;
        }
        return com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource.obtain(
                (Resources) this.target,
                resource);
    }

    /**
     * Reads one byte from the InputStream target, giving 0 to 255. End of stream throws
     * EOFException instead of passing -1 on, so callers never see -1.
     */
    public short h() throws IOException {
        int read = ((InputStream) this.target).read();
        if (read == -1) {
            throw new java.io.EOFException();
        }
        return (short) read;
    }

    public int o() throws IOException {
        // Java evaluates the left call first, so the first byte read becomes the high half: bytes
        // 0x12 then 0x34 give 0x1234, which is 4660. The result lies from 0 to 65535, and end of
        // stream on either byte throws.
        return (h() << 8) | h();
    }

    /**
     * Skips up to byteCount bytes and returns how many were really skipped. A negative count skips
     * nothing and returns 0, and a count of 0 returns 0 without touching the stream.
     */
    public long c(long byteCount) throws IOException {
        if (byteCount < 0) {
            return 0L;
        }
        long remaining = byteCount;
        while (remaining > 0) {
            // skip may return 0 while data remains, so a result of 0 or less falls back to reading
            // a single byte, which tells end of stream apart from a stalled skip.
            long skip = ((InputStream) this.target).skip(remaining);
            if (skip > 0) {
                remaining -= skip;
            } else {
                // A read of -1 ends the loop with the shortfall left in remaining, so asking for
                // 10 bytes with 4 left returns 4.
                if (((InputStream) this.target).read() == -1) {
                    break;
                }
                remaining--;
            }
        }
        return byteCount - remaining;
    }

    /**
     * Fills buffer from index 0 up to length bytes, looping because one read call may return fewer
     * bytes than asked. It returns the count read, which is below length only when the stream
     * ends.
     */
    public int u(int length, byte[] buffer) throws IOException {
        int total = 0;
        int read = 0;
        for (; total < length; total += read) {
            read = ((InputStream) this.target).read(buffer, total, length - total);
            if (read == -1) {
                break;
            }
        }
        // End of stream is an error only when nothing at all was read; a partial fill returns its
        // count. A length of 0 skips the loop, leaves read at 0 and returns 0.
        if (total == 0 && read == -1) {
            throw new java.io.EOFException();
        }
        return total;
    }

    /**
     * Type 2 asks for fine location permission for the FragmentHomeOld's host activity. Any other
     * type expects an ActivityZysmCore, builds a birth date text from its fields, submits a record
     * through ApiClient and closes the activity.
     */
    @Override
    public void onConfirm() {
                switch(this.type){
                    case 2:
                        // The result of the permission request goes to a CallbackAdapter built
                        // with 0 and this handler, while the interceptor and description objects
                        // take part in the request itself.
                        XXPermissions.with(((FragmentHomeOld) this.target).hostActivity)
                                .permission(PermissionLists.getAccessFineLocationPermission()).interceptor(new PermissionInterceptor())
                                .description(new PermissionDescription()).request(new CallbackAdapter(0, this));
                        return;

                    default:
                        ActivityZysmCore activityZysm = (ActivityZysmCore)this.target;
                        // Year, month, day and hour are joined with their unit characters 年, 月, 日
                        // and 时; the minute and 分 are passed to appendTwo to finish the text.
                        String birthdate = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder().append(activityZysm.birthYear).append("年").append(activityZysm.birthMonth).append("月").append(activityZysm.birthDay).append("日").append(activityZysm.birthHour).append("时"), activityZysm.birthMinute, "分");


                        // Both calls send the same user id, name, fields and location and differ
                        // only in the sixth argument: 0 when MemberUtils reports activation, 1
                        // otherwise.
                        if (MemberUtils.isActivated()) {

                            ApiClient.getInstance().addSmRecord(app.user.UserSession.INSTANCE.getUserId(), activityZysm.name, activityZysm.danFu, activityZysm.sex, birthdate,
                                    0, activityZysm.areaName, activityZysm.longitude, activityZysm.latitude, new AppHelper(8));


                        } else {

                            ApiClient.getInstance().addSmRecord(app.user.UserSession.INSTANCE.getUserId(), activityZysm.name, activityZysm.danFu, activityZysm.sex, birthdate,
                                    1, activityZysm.areaName, activityZysm.longitude, activityZysm.latitude, new AppHelper(8));
                        }
                        // finish runs right after addSmRecord returns, in both member branches, so
                        // nothing here waits on the AppHelper(8) callback.
                        activityZysm.finish();

                }

        


    }

    /**
     * Type 2 remembers that location was refused. Type 6 closes the ActivityZysmCore. Other types
     * do nothing.
     */
    @Override
    public void onCancel() {
		 switch(this.type){
            case 2:
                AppConfig.INSTANCE.setLocationDenied(true);
				break;
			case 6:
				((ActivityZysmCore)this.target).finish();
				break;
			default:
                break;
        }

    }

    /** The refresh layout's pull (type 16, see DispatchHolder.setRefreshListener) reloads too. */
    @Override
    public void onDone() {
        onRefresh();
    }

    /**
     * Creates a looping player for resId on first use and starts it. If a player already exists,
     * start is called on it again and resId is ignored, so switching to another sound needs
     * stopSound first.
     */
    public void playSound(int resId)
    {
        try {
            {
                // target doubles as the player slot, so this suits a handler whose target is null
                // or already a MediaPlayer, such as the getInstance one, whose type 4 leaves
                // target null.
                if (this.target == null)
                {
                    // A null appContext or a null result from MediaPlayer.create makes one of
                    // these calls throw; the catch below only logs it, and a failed create leaves
                    // target null.
                    this.target = MediaPlayer.create(appContext.getApplicationContext(),resId);
                    ((MediaPlayer)this.target).setLooping(true);
                    ((MediaPlayer)this.target).start();
                }
                else {
                    ((MediaPlayer)this.target).start();
                }
            }



        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the player, then clears target so the next playSound builds a fresh one.
     * With no player it does nothing.
     */
    public void stopSound(){
        if (this.target != null)
        {
            ((MediaPlayer)this.target).stop();
            ((MediaPlayer)this.target).release();
            this.target = null;
        }
    }

    @Override
    public void attachRequest(ErrorInfo apiError) {
        // Type 3 ignores the error. Any other type expects an ActivityXmcsResult, shows a toast
        // saying the network is gone and hides its loading indicator.
        switch (this.type) {
            case 3:
                return;
            default:
                BaseActivity baseActivity = (ActivityXmcsResult) this.target;
                ToastUtil.show("施主，您的网没了");
                baseActivity.hideLoading();
                return;
        }
    }

    @Override
    public void onResult3(Object obj) {
        // Type 3 feeds an ad list into a MingTabFragment's banner; any other type hands user info
        // to an ActivityXmcsResult.
        switch (this.type) {
            case 3:
                MingTabFragment mingTabFragment = (MingTabFragment) this.target;
                // When isActive returns false the response is dropped before any field or view of
                // the fragment is touched.
                if (!mingTabFragment.isActive()) {
                    return;
                }
                RespAd respAd = (RespAd) obj;
                // Only a non-null response with a true result flag is used. adList is replaced
                // even by an empty or null list, but the banner is set up only for a non-empty
                // one.
                if (respAd != null && respAd.isResult()) {
                    try {
                        mingTabFragment.adList = respAd.getDataList();
                        if (mingTabFragment.adList != null && !mingTabFragment.adList.isEmpty()) {
                            mingTabFragment.setupBanner(mingTabFragment.banner, mingTabFragment.adList);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                ActivityXmcsResult activityXmcsResult = (ActivityXmcsResult) this.target;
                // Loading is hidden before the finishing check, so the indicator goes away even
                // when the result is then thrown away.
                activityXmcsResult.hideLoading();
                if (activityXmcsResult == null || activityXmcsResult.isFinishing()) {
                    return;
                }
                ReturnUserInfo returnUserInfo = (ReturnUserInfo) obj;
                // userInfo is assigned even when the response is null; showNameResult runs only
                // for a non-null one, with its getXmcs value.
                activityXmcsResult.userInfo = returnUserInfo;
                if (returnUserInfo != null) {
                    activityXmcsResult.showNameResult(returnUserInfo.getXmcs());
                    return;
                }
                return;
        }
    }

    @Override
    public void onClear() {
        // Dropping the filter points filteredItems at the same cardItems list object, not a copy.
        // The adapter gets the list only when it has items, so an empty or null list leaves the
        // adapter's current rows in place.
        LifuListFragment lifuListFragment = (LifuListFragment) this.target;
        lifuListFragment.filteredItems = lifuListFragment.cardItems;
        if (lifuListFragment.filteredItems != null && lifuListFragment.filteredItems.size() > 0) {
            lifuListFragment.adapter.setItems(lifuListFragment.filteredItems);
        }
    }

    @Override
    public void onSelected(int calendarType, int year, int month, int day, int hour, int minute, boolean leap) {
        // Both picker interfaces pass the same arguments, so both share the handling below.
        onDateTimePicked(calendarType, year, month, day, hour, minute, leap);
    }

    /**
     * Type 1 does nothing. Any other type expects a
     * MeihuaResultFragment and stores a solar date.
     */
    @Override
    public void onDateTimePicked(int calendarType, int year, int month, int day, int hour, int minute, boolean isLeapMonth) {
        switch (this.type) {
            case 1:
                return;
            default:
                MeihuaResultFragment meihuaResultFragment = (MeihuaResultFragment) this.target;
                // calendarType 0 means the values are solar and are stored as text. Any other
                // value is treated as lunar and converted first.
                if (calendarType == 0) {
                    meihuaResultFragment.years = TextFormatter.withSuffix(year, "");
                    meihuaResultFragment.months = TextFormatter.withSuffix(month, "");
                    meihuaResultFragment.days = TextFormatter.withSuffix(day, "");
                    meihuaResultFragment.hours = TextFormatter.withSuffix(hour, "");
                    meihuaResultFragment.minutes = TextFormatter.withSuffix(minute, "");
                } else {
                    try {
                        // convert the picked lunar date to a solar "year-month-day" string
                        String[] parts = LunarUtil.lunarToSolar(year + "-" + month + "-" + day, isLeapMonth).split("-");
                        // Conversion problems are caught and only logged; fields set before a
                        // failure keep their new values, and the label below is rebuilt from
                        // whatever the fields then hold.
                        meihuaResultFragment.years = parts[0];
                        meihuaResultFragment.months = parts[1];
                        meihuaResultFragment.days = parts[2];
                        meihuaResultFragment.hours = "" + hour;
                        meihuaResultFragment.minutes = "" + minute;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The label is rebuilt from the stored fields whichever branch ran, year 年 month 月
                // day 日 and hour 时, then passed with the minute and 分 to showWithText along with
                // selectText.
                TextFormatter.showWithText(new StringBuilder().append(meihuaResultFragment.years).append("年").append(meihuaResultFragment.months).append("月").append(meihuaResultFragment.days)
                        .append("日 ").append(meihuaResultFragment.hours).append("时"), meihuaResultFragment.minutes, "分", meihuaResultFragment.selectText);
                return;
        }
    }

    @Override
    public boolean onOpenSubMenu(androidx.appcompat.view.menu.MenuBuilder menu) {
        // A null window callback is skipped, and the method returns true whether or not one was
        // told.
        Window.Callback callback = ((f.ToolbarActionHost) this.target).windowCallback;
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    @Override
    public void onSettingsChanged(int calendarType, int year, int month, int day, int hour, boolean isLeapMonth) {
        // Type 5 sets the start or end of a date range and then runs a search; types 14, 21 and 26
        // store a birth time on their screen; other types ignore the change.
        switch (this.type) {
            case 5:
                ActivityJiriDetail activityJiriDetail = (ActivityJiriDetail) this.target;
                // pickerType chooses which end of the range is set. A value other than start or
                // end changes nothing but still reaches the checks below.
                if (activityJiriDetail.pickerType.equals("start")) {
                    if (calendarType == 0) {
                        activityJiriDetail.startYear = year;
                        activityJiriDetail.startMonth = month;
                        activityJiriDetail.startDay = day;
                        activityJiriDetail.startTimeView.setText(TextFormatter.dateLabel("公历", year, month, "年", "月").append(day).append("日").toString());
                        // Months and days above 9 are used as they are, smaller ones go through
                        // concatInt with 0, the same split the lunar branch makes with an explicit
                        // 0 prefix, so the stored text reads like 2024-03-12.
                        activityJiriDetail.startDate = "" + year + "-" + (month > 9 ? TextFormatter.withSuffix(month, "") : com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(month, "0")) + "-" + (day > 9 ? TextFormatter.withSuffix(day, "") : com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(day, "0"));
                    } else {
                        Calendar calendar;
                        if (isLeapMonth) {
                            // A leap month shows 闰月 in place of 月. The label is set before
                            // conversion, so it stays even when conversion fails.
                            TextFormatter.appendAndSet(TextFormatter.dateLabel("农历", year, month, "年", "闰月"), day, "日", activityJiriDetail.startTimeView);
                        } else {
                            TextFormatter.appendAndSet(TextFormatter.dateLabel("农历", year, month, "年", "月"), day, "日", activityJiriDetail.startTimeView);
                        }
                        try {
                            // A failed conversion returns at once, keeping the old start fields
                            // and startDate and skipping the search.
                            calendar = LocalTimeCorrector.toSolarCalendar(year, month, day, isLeapMonth);
                        } catch (Exception e) {
                            return;
                        }
                        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is
                        // zero-based, hence the +1: a solar March comes back as 2 and is stored as
                        // 3.
                        activityJiriDetail.startYear = calendar.get(1);
                        activityJiriDetail.startMonth = calendar.get(2) + 1;
                        activityJiriDetail.startDay = calendar.get(5);
                        // Same padding as the solar branch: startMonth 4 becomes 04 through the 0
                        // prefix, while 12 stays 12.
                        activityJiriDetail.startDate = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), activityJiriDetail.startYear, "") + "-" + (activityJiriDetail.startMonth > 9 ? com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), activityJiriDetail.startMonth, "") : "0" + activityJiriDetail.startMonth) + "-" + (activityJiriDetail.startDay > 9 ? com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), activityJiriDetail.startDay, "") : "0" + activityJiriDetail.startDay);
                    }
                } else if (activityJiriDetail.pickerType.equals("end")) {
                    // Mirrors the start branch, writing the end fields, endTimeView and endDate.
                    if (calendarType == 0) {
                        activityJiriDetail.endYear = year;
                        activityJiriDetail.endMonth = month;
                        activityJiriDetail.endDay = day;
                        activityJiriDetail.endTimeView.setText(TextFormatter.dateLabel("公历", year, month, "年", "月").append(day).append("日").toString());
                        activityJiriDetail.endDate = "" + year + "-" + (month > 9 ? TextFormatter.withSuffix(month, "") : com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(month, "0")) + "-" + (day > 9 ? TextFormatter.withSuffix(day, "") : com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(day, "0"));
                    } else {
                        Calendar calendar;
                        if (isLeapMonth) {
                            TextFormatter.appendAndSet(TextFormatter.dateLabel("农历", year, month, "年", "闰月"), day, "日", activityJiriDetail.endTimeView);
                        } else {
                            TextFormatter.appendAndSet(TextFormatter.dateLabel("农历", year, month, "年", "月"), day, "日", activityJiriDetail.endTimeView);
                        }
                        try {
                            // The end picker uses the leap-month flag in both the label above
                            // and this conversion.
                            calendar = LocalTimeCorrector.toSolarCalendar(year, month, day, isLeapMonth);
                        } catch (Exception e) {
                            return;
                        }
                        // Same Calendar field reads and +1 month offset as the start branch.
                        activityJiriDetail.endYear = calendar.get(1);
                        activityJiriDetail.endMonth = calendar.get(2) + 1;
                        activityJiriDetail.endDay = calendar.get(5);
                        activityJiriDetail.endDate = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), activityJiriDetail.endYear, "") + "-" + (activityJiriDetail.endMonth > 9 ? com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), activityJiriDetail.endMonth, "") : "0" + activityJiriDetail.endMonth) + "-" + (activityJiriDetail.endDay > 9 ? com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), activityJiriDetail.endDay, "") : "0" + activityJiriDetail.endDay);
                    }
                }
                // A search runs only once both ends are set, so the first pick of a range only
                // shows a toast naming the missing end.
                if (TextUtils.isEmpty(activityJiriDetail.startDate)) {
                    ToastUtil.show("请输入开始时间");
                    return;
                }
                if (TextUtils.isEmpty(activityJiriDetail.endDate)) {
                    ToastUtil.show("请输入结束时间");
                    return;
                } else if (activityJiriDetail.typeName.equals("宜")) {
                    activityJiriDetail.fetchDates(0, activityJiriDetail.itemName, activityJiriDetail.startDate, activityJiriDetail.endDate);
                    return;
                } else {
                    activityJiriDetail.fetchDates(1, activityJiriDetail.itemName, activityJiriDetail.startDate, activityJiriDetail.endDate);
                    return;
                }
            case 14:
                // Keeps the picked values as text on BaziInputFragment, with the leap flag and
                // calendar type beside them, and shows a 公历 label for a solar pick or a 农历 label
                // for a lunar one.
                BaziInputFragment baziInputFragment = (BaziInputFragment) this.target;
                baziInputFragment.isLeapMonth = isLeapMonth;
                baziInputFragment.calendarType = calendarType;
                baziInputFragment.birthYear = TextFormatter.withSuffix(year, "");
                baziInputFragment.birthMonth = TextFormatter.withSuffix(month, "");
                baziInputFragment.birthDay = TextFormatter.withSuffix(day, "");
                baziInputFragment.birthHour = TextFormatter.withSuffix(hour, "");
                // This callback carries no minute, so duration is set to the fixed text 30.
                baziInputFragment.duration = "30";
                if (calendarType == 0) {
                    TextFormatter.showWithText(new StringBuilder("公历").append(baziInputFragment.birthYear).append("年").append(baziInputFragment.birthMonth).append("月").append(baziInputFragment.birthDay).append("日"), baziInputFragment.birthHour, "时", baziInputFragment.timeText);
                } else if (baziInputFragment.isLeapMonth) {
                    TextFormatter.showWithText(new StringBuilder("农历").append(baziInputFragment.birthYear).append("年").append(baziInputFragment.birthMonth).append("闰月").append(baziInputFragment.birthDay).append("日"), baziInputFragment.birthHour, "时", baziInputFragment.timeText);
                } else {
                    TextFormatter.showWithText(new StringBuilder("农历").append(baziInputFragment.birthYear).append("年").append(baziInputFragment.birthMonth).append("月").append(baziInputFragment.birthDay).append("日"), baziInputFragment.birthHour, "时", baziInputFragment.timeText);
                }
                // Compared as text: the ziShiText note is shown only for hour 23 and hidden for
                // every other hour.
                if (baziInputFragment.birthHour.equals("23")) {
                    baziInputFragment.ziShiText.setVisibility(View.VISIBLE);
                    return;
                } else {
                    baziInputFragment.ziShiText.setVisibility(View.GONE);
                    return;
                }
            case 21:
                // Same pattern for ActivityMakeName, where isSelected holds the leap flag and
                // timeIndex the calendar type. Unlike type 26, a lunar pick is stored without
                // conversion to solar.
                ActivityMakeName activityMakeName = (ActivityMakeName) this.target;
                activityMakeName.isSelected = isLeapMonth;
                activityMakeName.timeIndex = calendarType;
                activityMakeName.birthYear = TextFormatter.withSuffix(year, "");
                activityMakeName.birthMonth = TextFormatter.withSuffix(month, "");
                activityMakeName.birthDay = TextFormatter.withSuffix(day, "");
                activityMakeName.birthHour = TextFormatter.withSuffix(hour, "");
                // Fixed at 30 because no minute arrives here, as with duration in type 14 and
                // minute in type 26.
                activityMakeName.birthMinute = "30";
                if (calendarType == 0) {
                    TextFormatter.showWithText(new StringBuilder("公历").append(activityMakeName.birthYear).append("年").append(activityMakeName.birthMonth).append("月").append(activityMakeName.birthDay).append("日"), activityMakeName.birthHour, "时", activityMakeName.timeText);
                } else if (activityMakeName.isSelected) {
                    TextFormatter.showWithText(new StringBuilder("农历").append(activityMakeName.birthYear).append("年").append(activityMakeName.birthMonth).append("闰月").append(activityMakeName.birthDay).append("日"), activityMakeName.birthHour, "时", activityMakeName.timeText);
                } else {
                    TextFormatter.showWithText(new StringBuilder("农历").append(activityMakeName.birthYear).append("年").append(activityMakeName.birthMonth).append("月").append(activityMakeName.birthDay).append("日"), activityMakeName.birthHour, "时", activityMakeName.timeText);
                }
                // Runs after all fields are set, so it sees the new birth time.
                ActivityMakeName.selectWuxingItem(activityMakeName);
                return;
            case 26:
                // NamingFragment keeps the picked values and shows the label, then for a lunar
                // pick overwrites year, month and day with the solar date.
                NamingFragment namingFragment = (NamingFragment) this.target;
                namingFragment.pickerMode = calendarType;
                // isSingleName carries the leap-month flag and is read by the lunar label and the
                // conversion below.
                namingFragment.isSingleName = isLeapMonth;
                namingFragment.birthYear = TextFormatter.withSuffix(year, "");
                namingFragment.birthMonth = TextFormatter.withSuffix(month, "");
                namingFragment.birthDay = TextFormatter.withSuffix(day, "");
                namingFragment.birthHour = TextFormatter.withSuffix(hour, "");
                namingFragment.minute = "30";
                if (calendarType == 0) {
                    TextFormatter.showWithText(new StringBuilder("公历").append(namingFragment.birthYear).append("年").append(namingFragment.birthMonth).append("月").append(namingFragment.birthDay).append("日"), namingFragment.birthHour, "时", namingFragment.timeView);
                } else if (namingFragment.isSingleName) {
                    TextFormatter.showWithText(new StringBuilder("农历").append(namingFragment.birthYear).append("年").append(namingFragment.birthMonth).append("闰月").append(namingFragment.birthDay).append("日"), namingFragment.birthHour, "时", namingFragment.timeView);
                } else {
                    TextFormatter.showWithText(new StringBuilder("农历").append(namingFragment.birthYear).append("年").append(namingFragment.birthMonth).append("月").append(namingFragment.birthDay).append("日"), namingFragment.birthHour, "时", namingFragment.timeView);
                }
                // The stored text is parsed back to ints for conversion; the label above keeps
                // showing the lunar date, and only the stored fields change.
                if (calendarType != 0) {
                    try {
                        Calendar calendar = LocalTimeCorrector.toSolarCalendar(Integer.parseInt(namingFragment.birthYear), Integer.parseInt(namingFragment.birthMonth), Integer.parseInt(namingFragment.birthDay), namingFragment.isSingleName);
                        // Year and day read Calendar fields 1 and 5 directly; the month field 2
                        // goes through appendOffsetField with 1, matching the +1 applied to the
                        // zero-based MONTH in type 5.
                        namingFragment.birthYear = TextFormatter.appendField(calendar, 1, new StringBuilder(), "");
                        namingFragment.birthMonth = TextFormatter.appendOffsetField(calendar, 2, 1, new StringBuilder(), "");
                        namingFragment.birthDay = TextFormatter.appendField(calendar, 5, new StringBuilder(), "");
                    } catch (Exception e) {
                        // A failed conversion returns before setSpinnerByWuxing, leaving the lunar
                        // values in the fields.
                        return;
                    }
                }
                // Sees solar fields after a lunar pick and the picked fields after a solar one.
                NamingFragment.setSpinnerByWuxing(namingFragment);
                return;
            default:
                return;
        }
    }

    @Override
    public void onResult2(BottomDialog bottomDialog) {
        // Each branch opens the member page titled 我的会员 from a different host: SignCallback2's
        // activity for type 13, the ActivityMakeNameResult inside a CallbackDispatcher for type
        // 22, otherwise the ActivityWidgetSet behind a SeekBarListener, which also gets the radius
        // reset and style flag that onPicked sets.
        switch (this.type) {
            case 13:
                AdMsgRouter.startNormalFragment(((SignCallback2) this.target).activity, "我的会员");
                return;
            case 22:
                AdMsgRouter.startNormalFragment((ActivityMakeNameResult) ((CallbackDispatcher) this.target).target, "我的会员");
                return;
            default:
                SeekBarListener seekBarListener = (SeekBarListener) this.target;
                ((ActivityWidgetSet) seekBarListener.target).radiusSeekBar.setProgress(((ActivityWidgetSet) seekBarListener.target).config.radius);
                AdMsgRouter.startNormalFragment((ActivityWidgetSet) seekBarListener.target, "我的会员");
                ((ActivityWidgetSet) seekBarListener.target).styleChanged = true;
                return;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the DalrozaFragment target with its own current type.
        DalrozaFragment dalrozaFragment = (DalrozaFragment) this.target;
        dalrozaFragment.loadData(dalrozaFragment.type);
    }

    @Override
    public void onCheckedChanged(com.google.android.material.chip.ChipGroup group, int checkedId) {
        // Builds HTML text for the chip just checked and sets it on explanationView. The base chip
        // is open to all and shows the ganzhi layout; each other chip is member-only and hides
        // that layout. An unknown id returns without touching the view.
        PaipanFragment paipanFragment = (PaipanFragment) this.target;
        StringBuffer stringBuffer = new StringBuffer();
        // Stays null until a branch picks explanationView; every branch that reaches the final
        // setHtmlText call has set it.
        TextView textView = null;
        switch (checkedId) {
            case R.id.cpBase:
                paipanFragment.ganzhiLayout.setVisibility(View.VISIBLE);
                // Each line is a red label followed by its value, with a <br> tag after it.
                stringBuffer.append("<font color=\"#d04040\">姓名：</font>" + paipanFragment.settings.name);
                stringBuffer.append("<br>");
                // sex 0 shows 女 and any other value shows 男.
                stringBuffer.append(new StringBuilder("<font color=\"#d04040\">性别：</font>").append(paipanFragment.settings.sex == 0 ? "女" : "男").append("       ").toString());
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">公历：</font>" + paipanFragment.chartData.solarDateText());
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">农历：</font>" + paipanFragment.chartData.lunarDateText());
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">星期：</font>" + paipanFragment.chartData.weekday);
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">八字：</font>" + paipanFragment.chartData.bazi);
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">八字五行：</font>" + paipanFragment.chartData.baziWuxing);
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">八字纳音：</font>" + paipanFragment.chartData.baziNayin);
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">八字旬空：</font>" + paipanFragment.chartData.baziXunkong);
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">符头：</font>" + paipanFragment.chartData.futou);
                stringBuffer.append("<br>");
                // Term and its yuan are joined with no separator, as are dunType, juNumber and 局
                // on the next line.
                stringBuffer.append("<font color=\"#d04040\">节气：</font>" + paipanFragment.chartData.jieqi + paipanFragment.chartData.jieqiYuan);
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">局数：</font>" + paipanFragment.chartData.dunType + paipanFragment.chartData.juNumber + "局");
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">旬首：</font>" + paipanFragment.chartData.xunshou);
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">旬首仪仗：</font>" + paipanFragment.chartData.xunshouYi);
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">旬首落宫：</font>" + paipanFragment.chartData.xunshouPalace);
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">值符：</font>" + paipanFragment.chartData.zhifu);
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">值使：</font>" + paipanFragment.chartData.zhishi);
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">天乙：</font>" + paipanFragment.chartData.tianyi);
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">地乙：</font>" + paipanFragment.chartData.diyi);
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">太乙：</font>" + paipanFragment.chartData.taiyi);
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">六仪击刑：</font>" + paipanFragment.chartData.liuyiJixing);
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">奇仪入墓：</font>" + paipanFragment.chartData.qiyiRumu);
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">月将：</font>" + paipanFragment.chartData.yuejiang);
                stringBuffer.append("<br>");
                stringBuffer.append("<font color=\"#d04040\">月将神：</font>" + paipanFragment.chartData.yuejiangShen);
                stringBuffer.append("<br>");
                textView = paipanFragment.explanationView;
                break;
            case R.id.cpBaMenJingYing:
                if (MemberUtils.isActivated()) {
                    paipanFragment.ganzhiLayout.setVisibility(View.GONE);
                    for (String str : paipanFragment.chartData.baMenJingYing) {
                        // Square brackets are removed and the entry is split on the full-width
                        // colon, so [A：B] gives heading A and body B. Entries with no such colon
                        // are skipped, and text after a second colon is dropped.
                        String[] split = str.replace("[", "").replace("]", "").split("：");
                        if (split != null && split.length > 1) {
                            stringBuffer.append("<font color=\"#d04040\">" + split[0] + "</font>");
                            stringBuffer.append("<br>");
                            stringBuffer.append(split[1]);
                            stringBuffer.append("<br>");
                        }
                    }
                    textView = paipanFragment.explanationView;
                    break;
                } else {
                    // Non-members get a toast and the member page; the return skips setHtmlText,
                    // so the text already shown stays.
                    ToastUtil.show("会员专享，请升级会员");
                    AdMsgRouter.startNormalFragment(paipanFragment.hostActivity, "我的会员");
                    return;
                }
            case R.id.cpBaMenKeYing:
                if (MemberUtils.isActivated()) {
                    paipanFragment.ganzhiLayout.setVisibility(View.GONE);
                    HashMap<Integer, List<String>> hashMap = paipanFragment.chartData.baMenKeYing;
                    for (Integer num : hashMap.keySet()) {
                        // Map values are lists, so toString gives the [a, b] form; after brackets
                        // go, the whole list is split as one string, showing only the text before
                        // the first colon and between the first and second. Keys come in HashMap
                        // order, which is not sorted.
                        String[] split2 = hashMap.get(num).toString().replace("[", "").replace("]", "").split("：");
                        if (split2 != null && split2.length > 1) {
                            stringBuffer.append("<font color=\"#d04040\">" + split2[0] + "</font>");
                            stringBuffer.append("<br>");
                            stringBuffer.append(split2[1]);
                            stringBuffer.append("<br>");
                        }
                    }
                    textView = paipanFragment.explanationView;
                    break;
                } else {
                    ToastUtil.show("会员专享，请升级会员");
                    AdMsgRouter.startNormalFragment(paipanFragment.hostActivity, "我的会员");
                    return;
                }
            case R.id.cpBaMenDongYing:
                if (MemberUtils.isActivated()) {
                    paipanFragment.ganzhiLayout.setVisibility(View.GONE);
                    for (String str2 : paipanFragment.chartData.baMenDongYing) {
                        String[] split3 = str2.replace("[", "").replace("]", "").split("：");
                        if (split3 != null && split3.length > 1) {
                            stringBuffer.append("<font color=\"#d04040\">" + split3[0] + "</font>");
                            stringBuffer.append("<br>");
                            stringBuffer.append(split3[1]);
                            stringBuffer.append("<br>");
                        }
                    }
                    textView = paipanFragment.explanationView;
                    break;
                } else {
                    ToastUtil.show("会员专享，请升级会员");
                    AdMsgRouter.startNormalFragment(paipanFragment.hostActivity, "我的会员");
                    return;
                }
            case R.id.cpXingMenKeYing:
                if (MemberUtils.isActivated()) {
                    paipanFragment.ganzhiLayout.setVisibility(View.GONE);
                    HashMap<Integer, List<String>> hashMap2 = paipanFragment.chartData.xingMenKeYing;
                    for (Integer num2 : hashMap2.keySet()) {
                        // Same flattening and HashMap order as the ke ying chip above.
                        String[] split4 = hashMap2.get(num2).toString().replace("[", "").replace("]", "").split("：");
                        if (split4 != null && split4.length > 1) {
                            stringBuffer.append("<font color=\"#d04040\">" + split4[0] + "</font>");
                            stringBuffer.append("<br>");
                            stringBuffer.append(split4[1]);
                            stringBuffer.append("<br>");
                        }
                    }
                    textView = paipanFragment.explanationView;
                    break;
                } else {
                    ToastUtil.show("会员专享，请升级会员");
                    AdMsgRouter.startNormalFragment(paipanFragment.hostActivity, "我的会员");
                    return;
                }
            case R.id.cpShiGanKeYing:
                if (MemberUtils.isActivated()) {
                    paipanFragment.ganzhiLayout.setVisibility(View.GONE);
                    HashMap<Integer, List<String>> hashMap3 = paipanFragment.chartData.shiGanKeYing;
                    for (Integer num3 : hashMap3.keySet()) {
                        // Same flattening and HashMap order as the ke ying chip above.
                        String[] split5 = hashMap3.get(num3).toString().replace("[", "").replace("]", "").split("：");
                        if (split5 != null && split5.length > 1) {
                            stringBuffer.append("<font color=\"#d04040\">" + split5[0] + "</font>");
                            stringBuffer.append("<br>");
                            stringBuffer.append(split5[1]);
                            stringBuffer.append("<br>");
                        }
                    }
                    textView = paipanFragment.explanationView;
                    break;
                } else {
                    ToastUtil.show("会员专享，请升级会员");
                    AdMsgRouter.startNormalFragment(paipanFragment.hostActivity, "我的会员");
                    return;
                }
            case R.id.cpJiuXingShiYing:
                if (MemberUtils.isActivated()) {
                    paipanFragment.ganzhiLayout.setVisibility(View.GONE);
                    HashMap<Integer, List<String>> hashMap4 = paipanFragment.chartData.jiuXingShiYing;
                    for (Integer num4 : hashMap4.keySet()) {
                        // Same flattening and HashMap order as the ke ying chip above.
                        String[] split6 = hashMap4.get(num4).toString().replace("[", "").replace("]", "").split("：");
                        if (split6 != null && split6.length > 1) {
                            stringBuffer.append("<font color=\"#d04040\">" + split6[0] + "</font>");
                            stringBuffer.append("<br>");
                            stringBuffer.append(split6[1]);
                            stringBuffer.append("<br>");
                        }
                    }
                    textView = paipanFragment.explanationView;
                    break;
                } else {
                    ToastUtil.show("会员专享，请升级会员");
                    AdMsgRouter.startNormalFragment(paipanFragment.hostActivity, "我的会员");
                    return;
                }
            default:
                return;
        }
        // Reached only from the base chip, or from a member-only chip when the user is a member.
        TextFormatter.setHtmlText(stringBuffer, textView);
    }
}
