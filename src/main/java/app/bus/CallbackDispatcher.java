/*
 * Routes callbacks from many listener interfaces to one object. Each instance holds an integer
 * kind and a target, and most methods switch on kind and cast target to the screen or helper that
 * should react. A few methods, such as onDone, onSelected and onCheckedChanged, assume a single
 * target type without checking kind. Because kind decides which cast runs, pairing a kind with the
 * wrong target type fails with a ClassCastException only when the callback fires. Branches mostly
 * read and write the target's public fields directly, start API requests, post tasks or update
 * views. The one-argument constructor fills target itself, and getAnimStyle lazily replaces a null
 * target with animation settings.
 */
package app.bus;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import action.ActionCallback;

import anim.AnimStyle;


import app.api.ApiClient;

import app.base.BottomDialog;

import app.calc.MultiCallback;
import app.calc.ZodiacUtils;

import app.calendar.CalendarUtils;

import callback.PairCallback;

import com.google.android.material.chip.ChipGroup;

import app.clicks.ClickRouter;
import app.clicks.DelayedTask;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespPointConvert;
import com.torlevo.five.ui.ActivityEventAdd;
import com.torlevo.five.ui.ActivityFamilyAdd;
import com.torlevo.five.ui.ActivityLuoPan;
import com.torlevo.five.ui.ActivitySendMsg;
import com.torlevo.five.ui.ActivityWnlNine;
import com.torlevo.five.ui.AdListCallback4;
import com.torlevo.five.ui.AdLoadCallback8;
import com.torlevo.five.ui.BaziUserFragment;
import com.torlevo.five.ui.CalendarHomeFragment;
import com.torlevo.five.ui.ContactFragment;
import com.torlevo.five.ui.DanganFragment;
import com.torlevo.five.ui.EventListFragment;
import com.torlevo.five.ui.EventViewHolder;
import com.torlevo.five.ui.FindTabFragment;
import com.torlevo.five.ui.FragmentBaziUser;
import com.torlevo.five.ui.HomeCalendarFragment2;
import com.torlevo.five.ui.IntegralMyFragment;
import com.torlevo.five.ui.RewardWishFragment;
import com.torlevo.five.ui.TabClickListener;
import com.torlevo.five.ui.TodoFragment;
import com.torlevo.five.ui.WeatherClickListener;
import com.torlevo.five.ui.ZodiacFragment;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.wish.userdetail.ActivityUserXyqByAnswer;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.Dismissable;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.WeChatShareTask;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;

import androidx.core.os.HandlerCompat;

import app.ui2.BaziDialog;
import dialogs.CancelListener;
import app.ui2.ChoiceDialog;
import app.ui2.ConfirmCallback;
import app.ui2.ConfirmCancelListener;
import app.ui2.SelectListener;
import dialogs.SelectionCallback;
import app.ui2.SettingsChangeListener;

import app.event.ConfigChangedEvent;

import ad.home.GenderPickerClickListener;
import ad.home.HomeModulesFragment;

import app.callback2.ResultCallback;

import app.error.ErrorInfo;

import app.ad.LoadMode;

import app.bazi2.LocalTimeCorrector;

import app.ui.ViewClickListener;
import com.torlevo.five.ui.MultiActionCallback;
import app.ui.VideoTypeFragment;

import app.permission.PermissionDescription;
import app.permission.PermissionInterceptor;

import refresh.PullRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;


import app.user.UserSession;

import app.base2.TextFormatter;
import app.toast.ToastUtil;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public final class CallbackDispatcher implements PullRefreshListener, WheelFormatter, PairCallback, ConfirmCallback, ResultCallback, SettingsChangeListener, ConfirmCancelListener,
        SelectionCallback, ChipGroup.OnCheckedChangeListener, Dismissable, SelectListener, app.ui2.ResultCallback, CancelListener {
    /**
     * Selects the branch in every switching method; a kind that is not listed falls into the
     * default branch and its cast.
     */
    public final int kind;
    /**
     * Not final because getAnimStyle stores a built AnimStyle here and the one-argument
     * constructor stores a Handler here.
     */
    public Object target;

    /**
     * Nothing checks the pairing, so the caller must pass the target type that the branches for
     * this kind cast to.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void onDialogShow(BottomDialog dialog) {}

    private final void onDialogReset() {}

    private final void onDialogHide(BottomDialog dialog) {}

    private final void onDialogDismiss(BottomDialog dialog) {}

    private final void onDialogAttach(BottomDialog dialog) {}

    private final void onDialogDetach(BottomDialog dialog) {}

    @Override
    public void onConfirm() {
        switch (this.kind) {
            case 13:
                new Handler().postDelayed(new DelayedTask(10, this), 600L);
                return;
            case 14:
                // The request carries the interceptor and description objects, and its result goes
                // to a callbacks.CallbackDispatcher of kind 14 that wraps this instance.
                XXPermissions.with((ActivityLuoPan) this.target).permission(PermissionLists.getCameraPermission()).interceptor(new PermissionInterceptor()).description(new PermissionDescription()).request(new callbacks.CallbackDispatcher(14, this));
                return;
            default: {
                TodoFragment fragment = ((TabClickListener) this.target).fragment;
                fragment.loadTodos(fragment.todayDate);
                return;
            }
        }
    }

    @Override
    public void onPicked(BottomDialog dialog) {
        int kind = this.kind;
    }

    /**
     * On the first call with a null target, builds one style that uses the same enter and exit
     * animations for both push and pop, then caches it in target. Later calls return that cached
     * object. If target holds anything other than an AnimStyle, the cast throws.
     */
    public AnimStyle getAnimStyle() {
        if (this.target == null) {
            int enterAnim = R.anim.ps_anim_enter;
            int exitAnim = R.anim.ps_anim_exit;
            AnimStyle animStyle = new AnimStyle();
            animStyle.enterAnim = enterAnim;
            animStyle.exitAnim = exitAnim;
            animStyle.popEnterAnim = enterAnim;
            animStyle.popExitAnim = exitAnim;
            this.target = animStyle;
        }
        return (AnimStyle) this.target;
    }

    /**
     * Starts the loading animation on the fragment first, then issues two advert requests with
     * different position keys. Their results return through AdLoadCallback8 and AdListCallback4,
     * and each of those holds the same fragment.
     */
    @Override
    public void onDone() {
        FindTabFragment fragment = (FindTabFragment) this.target;
        com.tencent.mm.opensdk.modelbiz.AppUtils.setAnimationHint(fragment, R.raw.loading);
        ApiClient.getInstance().getAdverts("homefind_emui", new AdLoadCallback8(fragment));
        ApiClient.getInstance().getAdverts("homefind2_emui", new AdListCallback4(fragment));
    }

    @Override
    public void onResult2(BottomDialog dialog) {
        switch (this.kind) {
            case 8: {
                ViewClickListener listener = (ViewClickListener) this.target;
                // Kind 8 serialises the module fragment's adapter items to JSON and saves them
                // under the moduledata365 key. Only after the save does it send the
                // modules-changed notification.
                String json = android.support.v4.media.session.BaziThemeHelpers.toJson(((HomeModulesFragment) listener.owner).adapter.items);
                AdListBuilder.saveString(((HomeModulesFragment) listener.owner).getContext(), json, "moduledata365");
                AppUtils.notifyModulesChanged(((HomeModulesFragment) listener.owner).getContext());
                return;
            }
            case 15: {
                ActivitySendMsg activity = (ActivitySendMsg) this.target;
                // Kind 15 appends a From line with the sender only when sender is non-empty, so an
                // empty or null sender shares just the content. The task runs with a single
                // empty-string argument.
                if (TextUtils.isEmpty(activity.sender)) {
                    new WeChatShareTask(0, activity, activity.content).execute(new String[]{""});
                } else {
                    new WeChatShareTask(0, activity, activity.content + "\nFrom：" + activity.sender).execute(new String[]{""});
                }
                return;
            }
            case 25: {
                ClickRouter item = (ClickRouter) this.target;
                // Kind 25 finds the event list fragment through the router's view holder and that
                // holder's adapter source. It deletes the event whose id comes from the router
                // payload, and MultiCallback kind 7 receives both the fragment and the still-open
                // dialog.
                EventListFragment fragment = (EventListFragment) ((EventViewHolder) item.target).adapter15.source;
                int eventId = ((EventBean) item.payload).getId();
                ApiClient.getInstance().deleteEvent(eventId, new MultiCallback(7, fragment, dialog, false));
                return;
            }
            case 26:
                // Kind 26 places a call to a fixed number from the contact fragment's host
                // activity.
                AppUtils.callPhone(((ContactFragment) this.target).hostActivity, "13800000000");
                return;
            case 27: {
                // Kind 27 dismisses the current dialog before building a ChoiceDialog with a fixed
                // message and an ActionCallback of kind 6.
                dialog.dismiss();
                ChoiceDialog choiceDialog = new ChoiceDialog(((RewardWishFragment) this.target).hostActivity, "随喜成功，保佑您平安健康幸福永远！", "");
                choiceDialog.callback = new ActionCallback(6);
                choiceDialog.create().show();
                return;
            }
            default:
                // Any other kind opens a normal fragment page with a fixed title, started from the
                // host activity of the weather listener's fragment.
                AdMsgRouter.startNormalFragment(((WeatherClickListener) this.target).fragment.hostActivity, "我的会员");
                return;
        }
    }

    /**
     * Expects date as year-month-day joined by hyphens. A value with fewer than three parts, or
     * with a non-numeric part, throws from the array index or from parseInt after the dialog is
     * already dismissed. currentDate is stored before parsing.
     */
    @Override
    public void onSelected(BottomDialog dialog, String date) {
        dialog.dismiss();
        CalendarHomeFragment fragment = (CalendarHomeFragment) this.target;
        fragment.currentDate = date;
        String[] split = date.split("-");
        fragment.selectedYear = Integer.parseInt(split[0]);
        fragment.selectedMonth = Integer.parseInt(split[1]);
        fragment.selectedDay = Integer.parseInt(split[2]);
        ToastUtil.show("已选择：" + fragment.selectedYear + "年" + fragment.selectedMonth + "月");
        // Gets the year and month that shiftYearMonth derives from the current startIndex, then
        // counts the months between them and the selection. For example, shown 2024-11 and
        // selected 2025-02 gives (2025-2024)*12 + 2 - 11 = 3.
        int shownYear = CalendarUtils.shiftYearMonth(fragment.startIndex, fragment.currentYear, fragment.currentMonth, "year");
        int shownMonth = CalendarUtils.shiftYearMonth(fragment.startIndex, fragment.currentYear, fragment.currentMonth, "month");
        int yearMonths = (fragment.selectedYear - shownYear) * 12;
        int monthShift = fragment.selectedMonth - shownMonth + yearMonths;
        // startIndex is advanced by monthShift inside the first call, so newYear, newMonth and the
        // title are all derived from the updated index.
        int newYear = CalendarUtils.shiftYearMonth(fragment.startIndex += monthShift, fragment.currentYear, fragment.currentMonth, "year");
        int newMonth = CalendarUtils.shiftYearMonth(fragment.startIndex, fragment.currentYear, fragment.currentMonth, "month");
        fragment.tvTime.setText(String.format(fragment.monthTitleFormat, Integer.valueOf(newYear), Integer.valueOf(newMonth)));
        String.format(fragment.monthDayFormat, Integer.valueOf(newMonth), Integer.valueOf(fragment.selectedDay));
        // 498 is the offset of the current month
        if (fragment.startIndex == 498) {
            // On that page, todayImage is hidden only when the selected day equals currentDay. On
            // every other page it stays visible.
            if (fragment.currentDay != fragment.selectedDay) {
                fragment.todayImage.setVisibility(View.VISIBLE);
            } else {
                fragment.todayImage.setVisibility(View.GONE);
            }
        } else {
            fragment.todayImage.setVisibility(View.VISIBLE);
        }
        // threeGroup must hold at least three GridView children. Only the middle grid is bound to
        // the new index right away, and only after that is the height adjusted. The two side grids
        // are filled later by a posted SideGridFillTask in mode 4.
        GridView gridView = (GridView) fragment.threeGroup.getChildAt(0);
        GridView gridView2 = (GridView) fragment.threeGroup.getChildAt(1);
        GridView gridView3 = (GridView) fragment.threeGroup.getChildAt(2);
        fragment.bindMonthGrid(fragment.startIndex, fragment.selectedDay, gridView2);
        fragment.adjustGridHeight();
        fragment.post(new androidx.work.impl.SideGridFillTask(this, gridView, gridView3, 4));
        fragment.updateDayInfo(fragment.currentDate);
    }

    /**
     * Picks the year, day or month nine-star value according to the checked chip and loads its
     * chart image into imgNine. Any other id, including the no-selection id, leaves the current
     * image unchanged.
     */
    @Override
    public void onCheckedChanged(ChipGroup group, int id) {
        ActivityWnlNine activity = (ActivityWnlNine) this.target;
        switch (id) {
            case R.id.chip_nian:
                ImageLoader.loadImageWithPlaceholder(android.support.v4.media.session.BaziThemeHelpers.starChartUrl(activity.nineStarYear), activity.imgNine, 0);
                break;
            case R.id.chip_ri:
                ImageLoader.loadImageWithPlaceholder(android.support.v4.media.session.BaziThemeHelpers.starChartUrl(activity.nineStarDay), activity.imgNine, 0);
                break;
            case R.id.chip_yue:
                ImageLoader.loadImageWithPlaceholder(android.support.v4.media.session.BaziThemeHelpers.starChartUrl(activity.nineStarMonth), activity.imgNine, 0);
                break;
            default:
                break;
        }
    }

    /**
     * The response type depends on kind: BaseRespBean for 11 and 17, RespAd for 20 and
     * RespPointConvert for the default. Each branch checks that its host activity is not finishing
     * before it touches the result.
     */
    @Override
    public void onResult3(Object obj) {
        switch (this.kind) {
            case 11: {
                // Kind 11 hides loading even when the activity is finishing. On success it posts
                // ConfigChangedEvent and schedules DelayedTask kind 5 after the activity's
                // delayMillis. For any non-null bean, the server message is shown on both success
                // and failure.
                ActivityEventAdd activity = (ActivityEventAdd) this.target;
                activity.hideLoading();
                if (!activity.isFinishing()) {
                    BaseRespBean bean = (BaseRespBean) obj;
                    if (bean != null) {
                        if (bean.isResult()) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ConfigChangedEvent());
                            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(activity, new DelayedTask(5, this), activity.delayMillis);
                        }
                        ToastUtil.show(bean.getMsg());
                    }
                }
                return;
            }
            case 17: {
                // Kind 17 dismisses loading only while the host activity exists and is not
                // finishing. On success it reloads records for the same userId, and otherwise it
                // shows the response message.
                FragmentBaziUser fragment = (FragmentBaziUser) this.target;
                Activity activity = fragment.hostActivity;
                if (activity != null && !activity.isFinishing()) {
                    fragment.dismissLoading();
                    BaseRespBean bean = (BaseRespBean) obj;
                    if (bean.isResult()) {
                        fragment.loadRecords(fragment.userId);
                    } else {
                        ToastUtil.show(bean.getMsg());
                    }
                }
                return;
            }
            case 20: {
                // Kind 20 replaces items only for a non-null, successful response. The banner
                // layout is made visible, and the banner shown, only when the new list is
                // non-empty. Any other response keeps the previous items.
                DanganFragment fragment = (DanganFragment) this.target;
                fragment.dismissLoading();
                if (!fragment.isDetached() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    RespAd ad = (RespAd) obj;
                    if (ad != null && ad.isResult()) {
                        fragment.items = ad.getDataList();
                        ArrayList arrayList = fragment.items;
                        if (arrayList != null && !arrayList.isEmpty()) {
                            View view = fragment.mrzsLayout;
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                            }
                            fragment.showBanner(fragment.bannerPager, fragment.items);
                        }
                    }
                }
                return;
            }
            default: {
                // The default branch stops the refresh spinner and stores the response in
                // pointConvert even when it is null. The list is shown only when the response
                // succeeded with at least one item. A null response, a failed one or an empty list
                // all show the error layout with the same fixed empty-records text.
                IntegralMyFragment fragment = (IntegralMyFragment) this.target;
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    fragment.dismissLoading();
                    fragment.refreshLayout.setRefreshing(false);
                    RespPointConvert convert = (RespPointConvert) obj;
                    fragment.pointConvert = convert;
                    if (convert != null) {
                        if (convert.isResult()) {
                            if (fragment.pointConvert.getDataList() != null && fragment.pointConvert.getDataList().size() > 0) {
                                fragment.convertAdapter.setItems(fragment.pointConvert.getDataList());
                                fragment.netErrorLayout.setVisibility(View.GONE);
                            } else {
                                fragment.netErrorLayout.setVisibility(View.VISIBLE);
                                fragment.loadingText.setText("暂无兑换记录");
                            }
                        } else {
                            fragment.netErrorLayout.setVisibility(View.VISIBLE);
                            fragment.loadingText.setText("暂无兑换记录");
                        }
                    } else {
                        fragment.netErrorLayout.setVisibility(View.VISIBLE);
                        fragment.loadingText.setText("暂无兑换记录");
                    }
                }
                return;
            }
        }
    }

    /**
     * The value must be an Integer or the cast throws. Kind 4 adds 1000 to values below 1000
     * before formatting, so 24 becomes 1024 and 1999 stays 1999. Other kinds pass a zero-digit
     * string to concatInt for values under 10 and an empty string otherwise.
     */
    @Override
    public String formatItem(Object obj) {
        switch (this.kind) {
            case 4: {
                int number = (Integer) obj;
                return com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(number < 1000 ? number + 1000 : number, "");
            }
            default: {
                int number = (Integer) obj;
                return com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(number, number < 10 ? "0" : "");
            }
        }
    }

    /**
     * Kind 13 ignores the cancel. Any other kind records TRUE under the PermissionCamera
     * preference in the session store, which must be a MultiActionCallback.
     */
    @Override
    public void onCancel() {
        switch (this.kind) {
            case 13:
                break;
            default: {
                CallbackAdapter2 adapter = UserSession.instance;
                Boolean value = Boolean.TRUE;
                ((MultiActionCallback) adapter.store).putPreference(value, "PermissionCamera");
                break;
            }
        }
    }

    /**
     * Kind 2 sets LOAD_MORE and increments page before the request, so after a refresh to page 1
     * the first load-more asks for page 2. Any other kind reloads the video types, just as
     * onRefresh does.
     */
    @Override
    public void onLoadMore() {
        switch (this.kind) {
            case 2: {
                LoadMode loadMore = LoadMode.LOAD_MORE;
                ActivityUserXyqByAnswer activity = (ActivityUserXyqByAnswer) this.target;
                activity.loadState = loadMore;
                activity.page = 1 + activity.page;
                activity.loadAnswers(activity.page, activity.uid, activity.currentUid);
                return;
            }
            default:
                VideoTypeFragment fragment = (VideoTypeFragment) this.target;
                fragment.loadVideoTypes();
                return;
        }
    }

    /**
     * Kind 2 re-enables pulling at both ends, marks the state REFRESH and resets page to 1 before
     * loading. Any other kind reloads the video types.
     */
    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 2: {
                ActivityUserXyqByAnswer activity = (ActivityUserXyqByAnswer) this.target;
                activity.pullRefreshList.setMode(Mode.BOTH);
                activity.loadState = LoadMode.REFRESH;
                activity.page = 1;
                activity.loadAnswers(1, activity.uid, activity.currentUid);
                return;
            }
            default:
                VideoTypeFragment fragment = (VideoTypeFragment) this.target;
                fragment.loadVideoTypes();
                return;
        }
    }

    @Override
    public void dispatch(int state, Object bean) {
        switch (this.kind) {
            case 7: {
                String timeTag = (String) bean;
                GenderPickerClickListener listener = (GenderPickerClickListener) this.target;
                // Kind 7 treats bean as a time tag string. The %04d and %02d specifiers zero-pad
                // the listener's fields, so year 987 prints as 0987 and month 3 as 03. The
                // dialog's listener is a fresh ApiClient instance.
                String solarText = String.format("公历%04d年%02d月%02d日%02d时%02d分", Integer.valueOf(listener.year), Integer.valueOf(listener.month), Integer.valueOf(listener.day), Integer.valueOf(listener.hour), Integer.valueOf(listener.minute));
                BaziDialog baziDialog = new BaziDialog(listener.owner.getActivity(), "当前时辰排盘信息", solarText, timeTag);
                baziDialog.listener = new ApiClient();
                baziDialog.show();
                return;
            }
            default: {
                // Other kinds treat bean as a zodiac tag string and set the matching image and
                // text. Size unit 1 is the DIP unit, so the text is 22 dp. The list is shown
                // reversed, and an empty list leaves the adapter's previous items in place.
                String pinyinTag = (String) bean;
                ZodiacFragment fragment = (ZodiacFragment) this.target;
                fragment.zodiacImage.setBackgroundResource(ZodiacUtils.getShengXiaoDrawable(pinyinTag));
                fragment.zodiacText.setText(pinyinTag);
                fragment.zodiacText.setTextSize(1, 22.0f);
                ArrayList list = ZodiacUtils.getZodiacList(pinyinTag);
                if (list.size() > 0) {
                    Collections.reverse(list);
                    fragment.zodiacAdapter.setItems(list);
                }
                return;
            }
        }
    }

    /**
     * Type 0 means the year, month and day are used as given. For other types, kind 12 and the
     * default convert the lunar values to solar, while kind 18 shows them as lunar text without
     * converting.
     */
    @Override
    public void onSettingsChanged(int type, int year, int month, int day, int hour, boolean isLeap) {
        switch (this.kind) {
            case 12: {
                ActivityFamilyAdd activity = (ActivityFamilyAdd) this.target;
                activity.isLeap = isLeap;
                activity.shunbianNl = type;
                activity.yearNl = TextFormatter.join(year, "");
                activity.monthNl = TextFormatter.join(month, "");
                activity.dayNl = TextFormatter.join(day, "");
                activity.hourNl = TextFormatter.join(hour, "");
                String text;
                if (type == 0) {
                    text = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder().append(activity.yearNl).append("年")
                            .append(activity.monthNl).append("月").append(activity.dayNl).append("日"), activity.hourNl, "时");
                } else {
                    Calendar calendar;
                    // If the lunar-to-solar conversion throws, the method returns early. The new
                    // fields are already stored, but etBirthDay keeps its old text.
                    try {
                        calendar = LocalTimeCorrector.lunarToSolar(Integer.parseInt(activity.yearNl), Integer.parseInt(activity.monthNl), Integer.parseInt(activity.dayNl), activity.isLeap);
                    } catch (Exception e) {
                        return;
                    }
                    // Calendar field 1 is YEAR, 2 is MONTH and 5 is DAY_OF_MONTH. The extra 1
                    // passed for MONTH matches Calendar's zero-based months, where March is 2.
                    String solarYear = TextFormatter.formatField(calendar, 1, new StringBuilder(), "");
                    String solarMonth = TextFormatter.appendOffsetField(calendar, 2, 1, new StringBuilder(), "");
                    String solarDay = TextFormatter.formatField(calendar, 5, new StringBuilder(), "");
                    text = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder().append(solarYear).append("年")
                            .append(solarMonth).append("月").append(solarDay).append("日"), activity.hourNl, "时");
                }
                activity.etBirthDay.setText(text);
                return;
            }
            case 18: {
                BaziUserFragment form = (BaziUserFragment) this.target;
                form.isLeapMonth = isLeap;
                form.mode = type;
                form.birthYear = TextFormatter.join(year, "");
                form.birthMonth = TextFormatter.join(month, "");
                form.birthDay = TextFormatter.join(day, "");
                form.birthHour = TextFormatter.join(hour, "");
                // timeOffset is reset to 30 on every change, whatever value it held before.
                form.timeOffset = "30";
                if (type == 0) {
                    TextView view = form.timeText;
                    TextFormatter.appendAndSet(new StringBuilder("公历").append(form.birthYear).append("年").append(form.birthMonth)
                            .append("月").append(form.birthDay).append("日"), form.birthHour, "时", view);
                } else {
                    TextView view;
                    StringBuilder builder;
                    String hourText;
                    // Lunar text uses the leap-month marker in place of the plain month marker
                    // when isLeapMonth is set. Both paths finish with the same appendAndSet call
                    // that adds the hour.
                    if (form.isLeapMonth) {
                        view = form.timeText;
                        builder = new StringBuilder("农历");
                        builder.append(form.birthYear);
                        builder.append("年");
                        builder.append(form.birthMonth);
                        builder.append("闰月");
                        builder.append(form.birthDay);
                        builder.append("日");
                        hourText = form.birthHour;
                    } else {
                        view = form.timeText;
                        builder = new StringBuilder("农历");
                        builder.append(form.birthYear);
                        builder.append("年");
                        builder.append(form.birthMonth);
                        builder.append("月");
                        builder.append(form.birthDay);
                        builder.append("日");
                        hourText = form.birthHour;
                    }
                    TextFormatter.appendAndSet(builder, hourText, "时", view);
                }
                return;
            }
            default: {
                HomeCalendarFragment2 fragment = (HomeCalendarFragment2) this.target;
                fragment.isLeap = isLeap;
                fragment.dateType = type;
                if (type == 0) {
                    fragment.selectedYear = year;
                    fragment.selectedMonth = month;
                    fragment.selectedDay = day;
                } else {
                    try {
                        // Lunar input is converted through a year-month-day string. If conversion
                        // fails, the trace is printed and the previous selected date is kept, and
                        // the pager below still moves using that old date.
                        String[] split = AppUtils.lunarToSolar(year + "-" + month + "-" + day, fragment.isLeap).split("-");
                        fragment.selectedYear = Integer.parseInt(split[0]);
                        fragment.selectedMonth = Integer.parseInt(split[1]);
                        fragment.selectedDay = Integer.parseInt(split[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Uses the same month-shift arithmetic as onSelected, with monthPageOffset as the
                // index. For example, shown 2024-05 and selected 2023-12 gives (2023-2024)*12 + 12
                // - 5 = -5, which moves five pages back.
                int shownYear = CalendarUtils.shiftYearMonth(fragment.monthPageOffset, fragment.currentYear, fragment.currentMonth, "year");
                int shownMonth = CalendarUtils.shiftYearMonth(fragment.monthPageOffset, fragment.currentYear, fragment.currentMonth, "month");
                int yearMonths = (fragment.selectedYear - shownYear) * 12;
                int monthShift = fragment.selectedMonth - shownMonth + yearMonths;
                int newYear = CalendarUtils.shiftYearMonth(fragment.monthPageOffset += monthShift, fragment.currentYear, fragment.currentMonth, "year");
                int newMonth = CalendarUtils.shiftYearMonth(fragment.monthPageOffset, fragment.currentYear, fragment.currentMonth, "month");
                fragment.timeText.setText(String.format(fragment.yearMonthFormat, Integer.valueOf(newYear), Integer.valueOf(newMonth)));
                String.format(fragment.monthDayFormat, Integer.valueOf(newMonth), Integer.valueOf(fragment.selectedDay));
                // 498 is the offset of the current month
                if (fragment.monthPageOffset == 498) {
                    if (fragment.currentDay != fragment.selectedDay) {
                        fragment.todayImage.setVisibility(View.VISIBLE);
                    } else {
                        fragment.todayImage.setVisibility(View.GONE);
                    }
                } else {
                    fragment.todayImage.setVisibility(View.VISIBLE);
                }
                GridView gridView = (GridView) fragment.threeGroup.getChildAt(0);
                GridView gridView2 = (GridView) fragment.threeGroup.getChildAt(1);
                GridView gridView3 = (GridView) fragment.threeGroup.getChildAt(2);
                fragment.bindCalendarGrid(fragment.monthPageOffset, fragment.selectedDay, gridView2);
                fragment.adjustCalendarHeight();
                // selectedDate is assigned from dateFormat inside the call, so showDayDetail
                // receives the new value. The side grids are filled afterwards by SideGridFillTask
                // in mode 7.
                fragment.showDayDetail(fragment.selectedDate = String.format(fragment.dateFormat, Integer.valueOf(fragment.selectedYear), Integer.valueOf(fragment.selectedMonth), Integer.valueOf(fragment.selectedDay))
                        .toString());
                fragment.post(new androidx.work.impl.SideGridFillTask(this, gridView, gridView3, 7));
                return;
            }
        }
    }

    /**
     * Handles failure for the same kinds as onResult3, and every branch clears the loading state.
     * Kind 11 shows the error text, kind 17 shows a fixed network message, and kind 20 does
     * nothing more. The default shows the empty-records layout and stops refreshing only when
     * refreshLayout is non-null.
     */
    @Override
    public void attachRequest(ErrorInfo error) {
        switch (this.kind) {
            case 11:
                ((ActivityEventAdd) this.target).hideLoading();
                ToastUtil.show(error.toString());
                return;
            case 17:
                ((FragmentBaziUser) this.target).dismissLoading();
                ToastUtil.show("网络异常");
                return;
            case 20:
                ((DanganFragment) this.target).dismissLoading();
                return;
            default: {
                IntegralMyFragment fragment = (IntegralMyFragment) this.target;
                fragment.dismissLoading();
                fragment.netErrorLayout.setVisibility(View.VISIBLE);
                fragment.loadingText.setText("暂无兑换记录");
                SwipeRefreshLayout swipeRefresh = fragment.refreshLayout;
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                return;
            }
        }
    }

    public CallbackDispatcher(int kind) {
        this.kind = kind;
        // Kind 9 leaves target null, so a later getAnimStyle call would build its style. Any other
        // kind stores a Handler on the main looper whose messages are asynchronous.
        switch (kind) {
            case 9:
                return;
            default: {
                // Asynchronous handler on the main looper
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 the Handler comes from HandlerCompat.createAsync. Older versions
                // reach the three-argument Handler constructor by reflection and pass true for the
                // async flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = HandlerCompat.createAsync(mainLooper);
                } else {
                    try {
                        handler = Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If that constructor is missing or inaccessible, falls back to an
                        // ordinary, non-async main-looper Handler.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // An exception thrown inside the constructor is rethrown unwrapped when it
                        // is a RuntimeException or an Error, and is wrapped in a RuntimeException
                        // otherwise.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.target = handler;
                return;
            }
        }
    }

    /**
     * Always uses kind 11, which selects the ActivityEventAdd branches of onResult3 and
     * attachRequest.
     */
    public CallbackDispatcher(ActivityEventAdd activity, EventBean bean) {
        this.kind = 11;
        this.target = activity;
    }
}
