/*
 * Routes callbacks from many screens, dialogs and network requests to the object each one was
 * created for. One class implements a dozen listener interfaces, and each instance carries an
 * integer kind and a target. Callbacks that serve several screens switch on kind to choose the
 * cast for target, while the rest assume one fixed target type, so an instance must be built with
 * a kind and target that match the callback it is registered for. Network replies arrive through
 * onResult3 on success and attachRequest on failure, using the same kind values. indexOf,
 * getPrecedingItems and getFollowingItems find neighbours in a circular string table held by a
 * MultiCallback target.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.model.resp.star.RespStarDay;
import com.torlevo.five.model.resp.star.RespStarDayList;
import com.torlevo.five.ui.ActivityFamilyAdd;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.lorletro.shengxiao.ActivityShengxiao;
import com.torlevo.five.ui.lorletro.xuexing.ActivityXuexing;
import com.torlevo.five.ui.user.ActivityForgetPass;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.ui.user.ActivityRegister;
import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;
import com.torlevo.five.ui.wish.themeGroup.ActivityAddNote;
import com.torlevo.five.util.AppUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

import app.authors.AuthorNewsFragment;
import app.authors.ZjLoadMode;
import app.base.BaseDialog;
import app.bazi2.LocalTimeCorrector;
import app.calc.Delegate;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.gesture.BackgroundTask;
import app.home.ActionTask;
import app.horoscope.StarDayFragment;
import app.notes.NoteListFragment;
import app.notes.NoteViewHolder2;
import app.user.UserSession;
import app.lorletro.ZodiacPickerClickListener;
import app.base2.TextFormatter;
import app.ui2.AddHabitDialog;
import app.ui2.AlertDialogBuilder;
import app.ui2.BannerAdDialog;
import app.ui2.BaziUserDialog;
import app.ui2.LocationPickerDialog;
import app.ui2.MultiCallback;
import app.ui2.ConfirmCancelListener;
import app.ui2.OnSelectListener;
import app.ui2.SettingItemClickListener;
import app.ui2.SettingsChangeListener;
import app.toast.ToastUtil;
import app.vote.VoteFocusRunnable;
import callback.PairCallback;
import com.google.android.material.chip.ChipGroup;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import app.payment.PayCallback;
import app.wish.AddXyqDiandengFragment;
import refresh.PullRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import spinner.OnItemChosenListener;
import test.LoadMode;
import test.TestCategoryFragment;
import widget.TextViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One instance serves one registration site; the switches here name kinds 1, 5, 7, 8, 12, 15, 18,
 * 22 and 23, and every other value falls to the default branch of whichever switch reads it.
 */
public final class ActionDispatcher implements PairCallback, PayCallback, ChipGroup.OnCheckedChangeListener, OnPermissionCallback,
        ResultCallback, OnItemChosenListener, Runnable, OnSelectListener, ConfirmCancelListener,
        PullRefreshListener, SettingsChangeListener {
    /**
     * Selects the branch in the switch-based callbacks; a value a switch does not name reaches
     * that switch's default branch, which casts target to its own type.
     */
    public final int kind;
    /**
     * The host the callbacks act on; each method or kind casts it to a concrete type, so a
     * mismatched kind and target fails with ClassCastException at the first cast.
     */
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Linear scan that returns the first index whose element equals value, or -1 when none does,
     * so with duplicates the earliest wins. value is the receiver of equals, so a null value
     * throws NullPointerException, while null elements are simply passed as the argument and never
     * match a non-null value.
     */
    public static int indexOf(String value, String[] values) {
        int i;
        for (i = 0; i < values.length; i++) {
            if (value.equals(values[i])) {
                return i;
            }
        }
        i = -1;
        return i;
    }

    private final void onEventRemoved(ErrorInfo error) {}

    private final void onEventCleared(ErrorInfo error) {}

    /**
     * Restores the enabled look of the login button first, then checks the trimmed inputs in a
     * fixed order: username present, password present, password made only of ASCII letters and
     * digits, email present, email matching the pattern. The first failing check shows its toast
     * and returns, so registerUser runs only after all five pass; for example a password of "ab
     * 12" fails the letters-and-digits check because trim keeps the inner space.
     */
    @Override
    public void onConfirm() {
        ActivityRegister activity = (ActivityRegister) this.target;
        activity.btnLogin.setFocusable(true);
        activity.btnLogin.setBackgroundResource(R.drawable.setbtn01);
        activity.btnLogin.setTextColorRes(R.color.theme_color_primary);
        String username = activity.etUsername.getText().toString().trim();
        String password = activity.etPassword.getText().toString().trim();
        String email = activity.etEmail.getText().toString().trim();
        if (username.equals("")) {
            ToastUtil.show("请输入用户名");
            return;
        }
        if (password.equals("")) {
            ToastUtil.show("请输入密码");
            return;
        }
        if (!password.matches("^[A-Za-z0-9]+$")) {
            ToastUtil.show("密码为数字或者字母");
            return;
        }
        if (email.equals("")) {
            ToastUtil.show("请输入邮箱");
            return;
        }
        if (!email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
            ToastUtil.show("请输入正确的邮箱");
            return;
        }
        activity.registerUser(username, password, email);
    }

    /**
     * Returns the eight entries before item in the circular table, nearest first, or null when
     * item is absent. Java's % keeps the sign of the dividend, which is why negative positions
     * need their own mapping. Because index is at least 0, start is at least -1 and position never
     * drops below -8, so the eight negative branches cover every case the loop can produce.
     * Example with 60 items and item at index 2: start is 1, giving items[1], items[0], then
     * items[59] down to items[54].
     */
    public String[] getPrecedingItems(String item) {
        String[] result = new String[8];
        String[] items = (String[]) ((MultiCallback) this.target).target;
        int index = indexOf(item, items);
        if (index == -1) {
            return null;
        }
        int start = index - 1;
        for (int i = 0; i < 8; i++) {
            int position = start - i;
            int wrapped = position % items.length;
            if (wrapped >= 0) {
                result[i] = items[position % items.length];
            } else {
                // negative remainders wrap around to the end of the 60-item cycle
                if (wrapped == -1) {
                    result[i] = items[59];
                }
                if (wrapped == -2) {
                    result[i] = items[58];
                }
                if (wrapped == -3) {
                    result[i] = items[57];
                }
                if (wrapped == -4) {
                    result[i] = items[56];
                }
                if (wrapped == -5) {
                    result[i] = items[55];
                }
                if (wrapped == -6) {
                    result[i] = items[54];
                }
                if (wrapped == -7) {
                    result[i] = items[53];
                }
                if (wrapped == -8) {
                    result[i] = items[52];
                }
            }
        }
        return result;
    }

    /**
     * Runs when a payment finishes. It lowers the builder's pending counter without letting it go
     * below zero and closes the builder's dialog if it is still on screen, then branches on code.
     * Code 0 counts as success, and if the stored pay type is non-zero startPayment runs again
     * with that type and the builder's anchor view; any other code shows the supplied message.
     */
    @Override
    public void onPayResult(int code, String message) {
        AlertDialogBuilder builder = (AlertDialogBuilder) this.target;
        int pending = builder.pendingCount;
        if (pending > 0) {
            pending--;
            builder.pendingCount = pending;
        }
        Dialog dialog = builder.dialog;
        if (dialog != null && dialog.isShowing()) {
            builder.dialog.dismiss();
        }
        if (code == 0) {
            ToastUtil.show("支付成功");
            int payType = UserSession.settings.getPayType();
            if (payType != 0) {
                builder.startPayment(payType, builder.anchorView);
            }
        } else {
            ToastUtil.show(message);
        }
    }

    /**
     * Kind 12 stores the chosen string on the zodiac screen; every other kind casts target to the
     * blood-type screen.
     */
    @Override
    public void onItemChosen(Object value) {
        switch (kind) {
            case 12:
                {
                    String s = (String) value;
                    ((ActivityShengxiao) target).firstSign = s;
                    return;
                }
            default:
                {
                    String s = (String) value;
                    ((ActivityXuexing) target).boyBloodValue = s;
                    return;
                }
        }
    }

    /**
     * Returns the eight entries after item, nearest first, or null when item is absent; the index
     * only grows, so a plain modulo handles the wrap. Example with 60 items and item at index 58:
     * index becomes 59, giving items[59], items[0], items[1] and so on up to items[6]. A table
     * with fewer than eight entries repeats them.
     */
    public String[] getFollowingItems(String item) {
        String[] result = new String[8];
        String[] items = (String[]) ((MultiCallback) this.target).target;
        int index = indexOf(item, items);
        if (index == -1) {
            return null;
        }
        index++;
        for (int i = 0; i < 8; i++) {
            result[i] = items[(index + i) % items.length];
        }
        return result;
    }

    /**
     * Maps each of the seven chip ids to timeType 0 through 6; any other id leaves timeType at its
     * previous value.
     */
    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        AddHabitDialog dialog = (AddHabitDialog) this.target;
        switch (checkedId) {
            case R.id.cgType0:
                dialog.timeType = 0;
                break;
            case R.id.cgType1:
                dialog.timeType = 1;
                break;
            case R.id.cgType2:
                dialog.timeType = 2;
                break;
            case R.id.cgType3:
                dialog.timeType = 3;
                break;
            case R.id.cgType4:
                dialog.timeType = 4;
                break;
            case R.id.cgType5:
                dialog.timeType = 5;
                break;
            case R.id.cgType6:
                dialog.timeType = 6;
                break;
            default:
                break;
        }
    }

    /**
     * Each branch first checks that its host still exists and is not finishing, so a late reply
     * does not touch views of a closed screen.
     */
    @Override
    public void onResult3(Object response) {
        switch (kind) {
            // Stops the refresh spinner and stores the reply. The list is shown only when the
            // reply holds at least one record; a null reply or an empty list hides it.
            case 5:
                {
                    BaziUserDialog dialog = (BaziUserDialog) this.target;
                    if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog) != null) {
                        if (!com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog).isFinishing()) {
                            dialog.refreshLayout.setRefreshing(false);
                            RespSmRecode recode = (RespSmRecode) response;
                            dialog.recordResponse = recode;
                            if (recode != null && recode.getDataList() != null
                                    && dialog.recordResponse.getDataList().size() > 0) {
                                dialog.recyclerView.setVisibility(View.VISIBLE);
                                dialog.records = dialog.recordResponse.getDataList();
                                dialog.listAdapter.setItems(dialog.records);
                            } else {
                                dialog.recyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                    return;
                }
            case 8:
                {
                    // A null reply leaves the card's visibility unchanged, while a failed result,
                    // an empty list or any exception while setting up the banner hides it.
                    BannerAdDialog banner = (BannerAdDialog) this.target;
                    Activity activity = banner.activity;
                    if (activity != null && !activity.isFinishing()) {
                        RespAd ad = (RespAd) response;
                        banner.ad = ad;
                        if (ad != null) {
                            try {
                                if (ad.isResult()) {
                                    ArrayList<RespAd.AdMsg> dataList = banner.ad.getDataList();
                                    banner.items = dataList;
                                    if (dataList != null && dataList.size() > 0) {
                                        banner.cardView.setVisibility(View.VISIBLE);
                                        BannerAdDialog.setupBanner(banner, banner.items);
                                    } else {
                                        banner.cardView.setVisibility(View.GONE);
                                    }
                                } else {
                                    banner.cardView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                banner.cardView.setVisibility(View.GONE);
                            }
                        }
                    }
                    return;
                }
            case 15:
                {
                    StarDayFragment fragment = (StarDayFragment) this.target;
                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                        RespStarDayList list = (RespStarDayList) response;
                        if (list != null && list.getData() != null && list.getData().size() > 0) {
                            // Picks an index uniformly from 0 to size minus one, so repeated
                            // replies can show different days; a null or empty list leaves the
                            // current day in place.
                            int nextInt = new Random().nextInt(list.getData().size());
                            fragment.starDay = list.getData().get(nextInt);
                            RespStarDay day = fragment.starDay;
                            if (day != null) {
                                StarDayFragment.bindDay(fragment, day);
                            }
                        }
                    }
                    return;
                }
            case 18:
                {
                    ActivityForgetPass activity = (ActivityForgetPass) this.target;
                    // hideLoading runs before the finishing check, so the spinner is cleared even
                    // while the screen is closing.
                    activity.hideLoading();
                    if (activity != null && !activity.isFinishing()) {
                        RespLogin login = (RespLogin) response;
                        activity.loginResult = login;
                        if (login != null) {
                            // On success the screen closes right after the toast. On failure the
                            // server message is shown only when present, so a failed reply without
                            // a message shows nothing.
                            if (login.isResult()) {
                                ToastUtil.show("密码找回成功，请登录邮箱查看");
                                activity.finish();
                            } else if (activity.loginResult.getMsg() != null) {
                                String msg = activity.loginResult.getMsg();
                                ToastUtil.show(msg);
                            }
                        } else {
                            ToastUtil.show("数据解析错误");
                        }
                    }
                    return;
                }
            case 22:
                {
                    BackgroundTask task = (BackgroundTask) this.target;
                    // task.owner is cast to the vote detail screen, so a BackgroundTask owned by
                    // another activity type fails at this cast.
                    Activity owner = (ActivityVoteDetail) task.owner;
                    if (owner != null && !owner.isFinishing()) {
                        ((ActivityVoteDetail) task.owner).hideLoading();
                        BaseRespBean bean = (BaseRespBean) response;
                        try {
                            String msg = bean.getMsg();
                            ToastUtil.show(msg);
                            if (bean.isResult()) {
                                // The follow-up runs 300 ms later on a Handler tied to the calling
                                // thread's Looper, and only after a successful result; a null bean
                                // throws inside the try and is only logged.
                                new Handler().postDelayed(new VoteFocusRunnable(this), 300L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            default:
                {
                    // The note holder reaches its activity through its adapter and fragment. A
                    // successful reply shows a fixed toast, a failed one shows the server message.
                    NoteViewHolder2 holder = (NoteViewHolder2) this.target;
                    Activity activity = holder.adapter.fragment.hostActivity;
                    if (activity != null && !activity.isFinishing()) {
                        try {
                            BaseRespBean bean = (BaseRespBean) response;
                            if (bean != null) {
                                if (bean.isResult()) {
                                    ToastUtil.show("收藏");
                                } else {
                                    String msg = bean.getMsg();
                                    ToastUtil.show(msg);
                                }
                            } else {
                                ToastUtil.show("数据解析错误");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public void onSelected(int calendarType, int year, int month, int day, int hour, int minute, boolean leap) {
        ActivityMyDetail detail = (ActivityMyDetail) this.target;
        detail.leapMonth = leap;
        detail.calendarType = calendarType;
        // The values are kept as strings, and later steps read month and day back with
        // Integer.parseInt.
        detail.birthYear = TextFormatter.concat(year, "");
        detail.birthMonth = TextFormatter.concat(month, "");
        detail.birthDay = TextFormatter.concat(day, "");
        detail.birthHour = TextFormatter.concat(hour, "");
        detail.birthMinute = TextFormatter.concat(minute, "");
        if (calendarType == 0) {
            TextView view = detail.birthdayText;
            TextFormatter.appendAndSet(new StringBuilder("公历").append(detail.birthYear).append("年")
                    .append(detail.birthMonth).append("月").append(detail.birthDay).append("日")
                    .append(detail.birthHour).append("时"), detail.birthMinute, "分", view);
            detail.pendingText = AppUtils.getConstellation(Integer.parseInt(detail.birthMonth),
                    Integer.parseInt(detail.birthDay));
            detail.birthdayDisplay = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder()
                    .append(detail.birthYear).append("年").append(detail.birthMonth).append("月")
                    .append(detail.birthDay).append("日").append(detail.birthHour).append("时"),
                    detail.birthMinute, "分");
        } else {
            TextView view;
            StringBuilder builder;
            String minuteText;
            // The leap flag changes only the month marker in the lunar label; the conversion below
            // also receives it.
            if (detail.leapMonth) {
                view = detail.birthdayText;
                builder = new StringBuilder("农历");
                builder.append(detail.birthYear);
                builder.append("年");
                builder.append(detail.birthMonth);
                builder.append("闰月");
                builder.append(detail.birthDay);
                builder.append("日");
                builder.append(detail.birthHour);
                builder.append("时");
                minuteText = detail.birthMinute;
            } else {
                view = detail.birthdayText;
                builder = new StringBuilder("农历");
                builder.append(detail.birthYear);
                builder.append("年");
                builder.append(detail.birthMonth);
                builder.append("月");
                builder.append(detail.birthDay);
                builder.append("日");
                builder.append(detail.birthHour);
                builder.append("时");
                minuteText = detail.birthMinute;
            }
            TextFormatter.appendAndSet(builder, minuteText, "分", view);
            Calendar calendar;
            // Any exception from parsing the stored text or from the conversion ends the method
            // here, so pendingText and birthdayDisplay keep their earlier values.
            try {
                calendar = LocalTimeCorrector.lunarToSolar(Integer.parseInt(detail.birthYear),
                        Integer.parseInt(detail.birthMonth), Integer.parseInt(detail.birthDay), detail.leapMonth);
            } catch (Exception e) {
                return;
            }
            // Calendar field 1 is YEAR, 2 is MONTH and 5 is DAY_OF_MONTH. MONTH counts from zero,
            // which is why the month read passes an offset of 1.
            String solarYear = TextFormatter.appendField(calendar, 1, new StringBuilder(), "");
            String solarMonth = TextFormatter.appendOffsetField(calendar, 2, 1, new StringBuilder(), "");
            String solarDay = TextFormatter.appendField(calendar, 5, new StringBuilder(), "");
            detail.pendingText = AppUtils.getConstellation(Integer.parseInt(solarMonth), Integer.parseInt(solarDay));
            detail.birthdayDisplay = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder().append(solarYear)
                    .append("年").append(solarMonth).append("月").append(solarDay).append("日")
                    .append(detail.birthHour).append("时"), detail.birthMinute, "分");
        }
        // Reads the label's current text rather than birthdayDisplay, so in the lunar case the
        // profile receives the label form while birthdayDisplay holds the converted date.
        ActivityMyDetail.updateProfile(detail, "", detail.birthdayText.getText().toString());
    }

    /**
     * Counterpart of onConfirm: makes the login button unfocusable and switches it to the other
     * background, leaving its text color unchanged.
     */
    @Override
    public void onCancel() {
        ActivityRegister activity = (ActivityRegister) this.target;
        activity.btnLogin.setFocusable(false);
        activity.btnLogin.setBackgroundResource(R.drawable.setbtn);
    }

    @Override
    public void onResult(List granted, List denied) {
        boolean allGranted = denied.isEmpty();
        MultiCallback holder = (MultiCallback) this.target;
        if (!allGranted) {
            LocationPickerDialog dialog = (LocationPickerDialog) holder.target;
            if (XXPermissions.isDoNotAskAgainPermissions(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog), denied)) {
                LocationPickerDialog picker = (LocationPickerDialog) holder.target;
                XXPermissions.startPermissionActivity(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(picker),
                        new IPermission[]{PermissionLists.getAccessFineLocationPermission()});
            }
            return;
        }
        UserSession.settings.setLocationFlag(false);
        BaseDialog dialog = (LocationPickerDialog) holder.target;
        dialog.runDelayed(new ActionTask(29, dialog), 300L);
    }

    /**
     * The page counter is incremented before the request, so the first load-more after a refresh
     * asks for page 2. loadMode is set first, so it already reads LOAD_MORE when the request is
     * issued.
     */
    @Override
    public void onLoadMore() {
        switch (kind) {
            case 23:
                {
                    ZjLoadMode mode = ZjLoadMode.LOAD_MORE;
                    AuthorNewsFragment fragment = (AuthorNewsFragment) this.target;
                    fragment.loadMode = mode;
                    int page = ++fragment.pageNum;
                    fragment.loadAuthorNews(fragment.authorId, page);
                    return;
                }
            default:
                {
                    LoadMode mode = LoadMode.LOAD_MORE;
                    TestCategoryFragment fragment = (TestCategoryFragment) this.target;
                    fragment.loadMode = mode;
                    fragment.requestPage(++fragment.page, fragment.category);
                    return;
                }
        }
    }

    /**
     * Finishes the family-add screen with its result only when the delegate reports one is
     * present; otherwise nothing happens.
     */
    @Override
    public void run() {
        Delegate delegate = (Delegate) this.target;
        if (delegate.hasFamilyActivity()) {
            ((ActivityFamilyAdd) delegate.tertiary).finishWithResult();
        }
    }

    /**
     * Resets the page to 1 and requests the first page. For kind 23 the pull mode is also set to
     * BOTH, so both pull directions work again after a refresh.
     */
    @Override
    public void onRefresh() {
        switch (kind) {
            case 23:
                {
                    AuthorNewsFragment fragment = (AuthorNewsFragment) this.target;
                    fragment.pullRefreshList.setMode(Mode.BOTH);
                    fragment.loadMode = ZjLoadMode.REFRESH;
                    fragment.pageNum = 1;
                    fragment.loadAuthorNews(fragment.authorId, 1);
                    return;
                }
            default:
                {
                    LoadMode mode = LoadMode.REFRESH;
                    TestCategoryFragment fragment = (TestCategoryFragment) this.target;
                    fragment.loadMode = mode;
                    fragment.page = 1;
                    fragment.requestPage(1, fragment.category);
                    return;
                }
        }
    }

    @Override
    public void dispatch(int position, Object value) {
        switch (this.kind) {
            case 1:
                {
                    String s = (String) value;
                    ((ZodiacPickerClickListener) this.target).host.selectValue(s);
                    return;
                }
            case 7:
                {
                    String s = (String) value;
                    // The three labels map to homepos 0, 1 and 2. Any other label stores nothing,
                    // but the settings row still shows it.
                    if (s.equals("日历")) {
                        CallbackAdapter2 settings = UserSession.settings;
                        Integer homePos = 0;
                        ((ConfigStore) settings.configStore).put(homePos, "homepos");
                    } else if (s.equals("黄历")) {
                        CallbackAdapter2 settings = UserSession.settings;
                        Integer homePos = 1;
                        ((ConfigStore) settings.configStore).put(homePos, "homepos");
                    } else if (s.equals("测算")) {
                        CallbackAdapter2 settings = UserSession.settings;
                        Integer homePos = 2;
                        ((ConfigStore) settings.configStore).put(homePos, "homepos");
                    }
                    ((SettingItemClickListener) this.target).fragment.sbWnlHomePos.setRightText(s);
                    return;
                }
            default:
                {
                    String s = (String) value;
                    AddXyqDiandengFragment fragment = (AddXyqDiandengFragment) this.target;
                    fragment.areaText.setText(s);
                    return;
                }
        }
    }

    /**
     * Stores the picked values on the note screen: calendarType goes into hour, leap into posting,
     * and year, month, day and hour go into pendingUrl, pendingArea, pendingLon and pendingLat as
     * text. The label ends at the hour, with no minute part. calendarType 0 gets the solar prefix;
     * otherwise posting chooses the leap-month marker.
     */
    @Override
    public void onSettingsChanged(int calendarType, int year, int month, int day, int hour, boolean leap) {
        ActivityAddNote note = (ActivityAddNote) this.target;
        note.posting = leap;
        note.hour = calendarType;
        note.pendingUrl = TextFormatter.concat(year, "");
        note.pendingArea = TextFormatter.concat(month, "");
        note.pendingLon = TextFormatter.concat(day, "");
        note.pendingLat = TextFormatter.concat(hour, "");
        if (calendarType == 0) {
            TextView view = note.timeText;
            TextFormatter.appendAndSet(new StringBuilder("公历").append(note.pendingUrl).append("年")
                    .append(note.pendingArea).append("月").append(note.pendingLon).append("日"),
                    note.pendingLat, "时", view);
        } else if (note.posting) {
            TextView view = note.timeText;
            TextFormatter.appendAndSet(new StringBuilder("农历").append(note.pendingUrl).append("年")
                    .append(note.pendingArea).append("闰月").append(note.pendingLon).append("日"),
                    note.pendingLat, "时", view);
        } else {
            TextView view = note.timeText;
            TextFormatter.appendAndSet(new StringBuilder("农历").append(note.pendingUrl).append("年")
                    .append(note.pendingArea).append("月").append(note.pendingLon).append("日"),
                    note.pendingLat, "时", view);
        }
    }

    /**
     * The failure path is keyed by kind the same way as onResult3. Kinds 8 and 15 ignore the
     * error.
     */
    @Override
    public void attachRequest(ErrorInfo error) {
        switch (kind) {
            // Only the refresh spinner is stopped, and the list keeps its earlier contents.
            case 5:
                ((BaziUserDialog) this.target).refreshLayout.setRefreshing(false);
                return;
            case 8:
            case 15:
                break;
            case 18:
                ((ActivityForgetPass) this.target).hideLoading();
                ToastUtil.show(error.toString());
                break;
            case 22:
                {
                    // Hides loading on the vote screen and shows a fixed toast instead of the
                    // error details.
                    BackgroundTask task = (BackgroundTask) this.target;
                    ((ActivityVoteDetail) task.owner).hideLoading();
                    ToastUtil.show("施主，您的网没了");
                    return;
                }
            default:
                ((NoteViewHolder2) this.target).adapter.fragment.refreshListHelper.hideLoading();
                return;
        }
    }

    /**
     * Kind 11 with a new MultiCallback as target; since no switch names 11, callbacks on this
     * instance that switch on kind take their default branch.
     */
    public ActionDispatcher() {
        kind = 11;
        target = new MultiCallback();
    }

    /**
     * Kind 0 with an empty CopyOnWriteArrayList as target; the config argument is not read.
     */
    public ActionDispatcher(androidx.emoji2.text.PostedTask config) {
        kind = 0;
        target = new CopyOnWriteArrayList<>();
        new HashMap<>();
    }

    /**
     * Kind 17, wrapping the given view in a TextViewHelper.
     */
    public ActionDispatcher(TextView view) {
        kind = 17;
        target = new TextViewHelper(view);
    }

    /**
     * Kind 10, with the content URI, its description and the link URI held in the target.
     */
    public ActionDispatcher(Uri contentUri, ClipDescription description, Uri linkUri) {
        kind = 10;
        // InputContentInfoCompat holds the content itself on API 25 and later and keeps the
        // fields for older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            target = new InputContentInfoCompat(contentUri, description, linkUri);
        } else {
            target = new InputContentInfoCompat(contentUri, description, linkUri);
        }
    }
}
