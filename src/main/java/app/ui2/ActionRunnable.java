/*
 * Runs one small UI task picked by an integer action code, and casts target to whatever type that
 * case expects. The cases show loading dialogs, stop pull-to-refresh spinners, re-request
 * horoscope data, switch home activities, fill coin-toss texts with random values, load year
 * calendars and build the horoscope tab pager. Some cases chain. Case 8 posts a new runnable with
 * code 7 that wraps this one, and case 22 registers a tab listener that holds this runnable. Any
 * code without its own case falls through to the default branch.
 */
package app.ui2;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.base.BottomDialog;
import app.base.FragmentTabAdapter;
import app.horoscope.StarChoiceFragment;
import app.horoscope.StarDayDetailFragment;
import app.horoscope.StarDayFragment;
import app.horoscope.StarDayFragment2;
import app.horoscope.StarDayFragment3;
import app.horoscope.StarDayFragment4;
import app.horoscope.StarMonthFragment;
import app.horoscope.StarMonthFragment2;
import app.horoscope.StarWeekFragment2;
import app.horoscope.StarYearFragment2;
import app.home.MultiClickListener;
import app.mole.MessageTimerTask;
import app.user.UserSession;
import app.tabaction.TabActionDispatcher;
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener;
import app.toast.ToastUtil;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActionDispatcher;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.ui.slidingmenu.ActivityHome;
import com.torlevo.five.ui.slidingmenu.old.ActivityHomeOld;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.pullextend.MoreHeadLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.Random;
import java.util.WeakHashMap;

/**
 * Both fields are final, so one instance always performs the same action on the same target and
 * can be posted more than once.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the case in run. Values 9 to 13, values above 28 and negative values all reach the
     * default branch.
     */
    public final int action;
    /**
     * Cast inside run to the type the chosen case needs. A mismatched type throws
     * ClassCastException only when run executes, not when the runnable is constructed.
     */
    public final Object target;

    public ActionRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.action) {
            // Shows the loading dialog only while pendingCount is positive and AppUtils.findActivity returns a
            // non-null value that is not finishing. The dialog is created once, then reused.
            case 0:
                final BookListDialog bookListDialog = (BookListDialog) obj;
                // pendingCount is read at run time, so if it has already fallen to zero nothing is
                // shown.
                if (bookListDialog.pendingCount > 0 && com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(bookListDialog) != null
                        && !com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(bookListDialog).isFinishing()) {
                    if (bookListDialog.loadingDialog == null) {
                        bookListDialog.loadingDialog = new LoadingDialog2(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(bookListDialog), "").create();
                    }
                    if (!bookListDialog.loadingDialog.isShowing()) {
                        bookListDialog.loadingDialog.show();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                BaziUserDialog2 baziUserDialog2 = (BaziUserDialog2) obj;
                // Requests the advert list under the key "zysmgoods". GoodsListCallback receives
                // the reply together with the dialog.
                ApiClient.getInstance().getAdverts("zysmgoods", new GoodsListCallback(baziUserDialog2));
                return;
            case 2:
                final ExchangeDialog exchangeDialog = (ExchangeDialog) obj;
                // Same pattern as case 0, but the dialog is kept in the field named listener and
                // carries a message text instead of an empty one.
                if (exchangeDialog.pendingCount > 0 && com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(exchangeDialog) != null
                        && !com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(exchangeDialog).isFinishing()) {
                    if (exchangeDialog.listener == null) {
                        exchangeDialog.listener = new LoadingDialog2(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(exchangeDialog), "兑换处理中").create();
                    }
                    if (!exchangeDialog.listener.isShowing()) {
                        exchangeDialog.listener.show();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ((BottomDialog) obj).dismiss();
                return;
            case 4:
                ToastUtil.show("正在切换到测算版");
                CallbackAdapter2 session = UserSession.current;
                // The value 2 is stored under the key "homepos" in the session store before
                // ActivityHomeOld starts. The toast is shown first.
                Integer homePosition = 2;
                ((MultiActionCallback) session.store).put(homePosition, "homepos");
                TaskDispatcher taskDispatcher = (TaskDispatcher) obj;
                ((VersionSwitchListener) taskDispatcher.getTarget()).fragmentActivity.startActivity(new Intent(((VersionSwitchListener) taskDispatcher.getTarget()).fragmentActivity, ActivityHomeOld.class));
                return;
            case 5:
                // Unlike case 4, no home position is stored before ActivityHome starts. The
                // listener is reached through callbackHandler.target.
                ToastUtil.show("正在切换到大众版");
                CallbackHandler callbackHandler = (CallbackHandler) obj;
                ((VersionSwitchListener) callbackHandler.target).fragmentActivity.startActivity(new Intent(((VersionSwitchListener) callbackHandler.target).fragmentActivity, ActivityHome.class));
                return;
            case 6:
                MessageTimerTask messageTimerTask = (MessageTimerTask) obj;
                ((CoinTossDialog) ((MultiClickListener) messageTimerTask.listener).target).shangText.setText(((CoinTossDialog) ((MultiClickListener) messageTimerTask.listener).target).upperTrigrams[new Random().nextInt(((CoinTossDialog) ((MultiClickListener) messageTimerTask.listener).target).upperTrigrams.length)]);
                ((CoinTossDialog) ((MultiClickListener) messageTimerTask.listener).target).xiaText.setText(((CoinTossDialog) ((MultiClickListener) messageTimerTask.listener).target).upperTrigrams[new Random().nextInt(((CoinTossDialog) ((MultiClickListener) messageTimerTask.listener).target).upperTrigrams.length)]);
                ((CoinTossDialog) ((MultiClickListener) messageTimerTask.listener).target).dongText.setText(((CoinTossDialog) ((MultiClickListener) messageTimerTask.listener).target).numerals[new Random().nextInt(((CoinTossDialog) ((MultiClickListener) messageTimerTask.listener).target).numerals.length)]);
                return;
            case 7:
                // Here obj is the case-8 runnable, so its target is the YearCalendarDialog. For
                // selectedYear Y, the first list gets Y - 1 and the third list gets Y + 1.
                ActionRunnable actionRunnable = (ActionRunnable) obj;
                YearCalendarDialog yearCalendarDialog = (YearCalendarDialog) actionRunnable.target;
                YearCalendarDialog.loadYearMonths(yearCalendarDialog, yearCalendarDialog.firstMonthList, yearCalendarDialog.selectedYear - 1);
                YearCalendarDialog yearCalendarDialog2 = (YearCalendarDialog) actionRunnable.target;
                YearCalendarDialog.loadYearMonths(yearCalendarDialog2, yearCalendarDialog2.thirdMonthList, yearCalendarDialog2.selectedYear + 1);
                return;
            case 8:
                final YearCalendarDialog yearCalendarDialog3 = (YearCalendarDialog) obj;
                // The middle list is filled with selectedYear right away. The posted runnable
                // carries this one as its target so that case 7 can reach the same dialog.
                YearCalendarDialog.loadYearMonths(yearCalendarDialog3, yearCalendarDialog3.secondMonthList, yearCalendarDialog3.selectedYear);
                // the neighbouring years are loaded afterwards
                yearCalendarDialog3.post(new ActionRunnable(7, this));
                return;
            case 14:
                MoreHeadLayout moreHeadLayout = (MoreHeadLayout) obj;
                // The cast assumes contentScrollView sits in a RelativeLayout. setLayoutParams is
                // needed for the zeroed top margin to take effect.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moreHeadLayout.contentScrollView.getLayoutParams();
                layoutParams.topMargin = 0;
                moreHeadLayout.contentScrollView.setLayoutParams(layoutParams);
                return;
            case 15:
                ((StarDayDetailFragment) ((ActionDispatcher) obj).target).swipeRefresh.setRefreshing(false);
                return;
            case 16:
                ((StarDayFragment) ((ActionDispatcher) obj).target).swipeContainer.setRefreshing(false);
                return;
            case 17:
                ((StarDayFragment2) ((ActionDispatcher) obj).target).swipeRefresh.setRefreshing(false);
                return;
            case 18:
                StarDayFragment2 starDayFragment2 = (StarDayFragment2) obj;
                // Re-requests the day using the fragment's current zodiacSign and date. Cases 20,
                // 24, 25 and 28 repeat this for the other period fragments with their own fields.
                starDayFragment2.requestDay(starDayFragment2.zodiacSign, starDayFragment2.date);
                return;
            case 19:
                StarDayFragment3 starDayFragment3 = (StarDayFragment3) obj;
                starDayFragment3.initView();
                boolean show365 = UserSession.current.isShow365();
                // In this branch no star data is
                // requested and bottomLayout is left untouched.
                if (!MemberUtils.canAccessZysm() && show365) {
                    starDayFragment3.llTop.setVisibility(View.GONE);
                    if (!MemberUtils.isActivated()) {
                        starDayFragment3.llVip.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        starDayFragment3.llVip.setVisibility(View.GONE);
                        return;
                    }
                }
                starDayFragment3.llTop.setVisibility(View.VISIBLE);
                starDayFragment3.llBottom.setVisibility(View.VISIBLE);
                // Star data is requested only in this path, after both layouts are made visible.
                starDayFragment3.requestStarData(starDayFragment3.starSign, starDayFragment3.date);
                if (!MemberUtils.isActivated()) {
                    starDayFragment3.llVip.setVisibility(View.VISIBLE);
                    return;
                } else {
                    starDayFragment3.llVip.setVisibility(View.GONE);
                    return;
                }
            case 20:
                StarMonthFragment2 starMonthFragment2 = (StarMonthFragment2) obj;
                starMonthFragment2.requestMonthData(starMonthFragment2.sign, starMonthFragment2.date);
                return;
            case 21:
                ((StarMonthFragment2) ((ActionDispatcher) obj).target).refreshLayout.setRefreshing(false);
                return;
            case 22:
                // Builds five period fragments: today, tomorrow, week, month and year. Tomorrow's
                // fragment is seeded from AppUtils.getTomorrow() and the other four from today's
                // date.
                String todayDate = AppUtils.getTodayDate();
                StarDayFragment2 todayFragment = new StarDayFragment2();
                todayFragment.date = todayDate;
                StarChoiceFragment starChoiceFragment = (StarChoiceFragment) obj;
                starChoiceFragment.todayFragment = todayFragment;
                String tomorrowDate = AppUtils.getTomorrow();
                StarDayFragment4 tomorrowFragment = new StarDayFragment4();
                tomorrowFragment.currentDate = tomorrowDate;
                starChoiceFragment.dayFragment = tomorrowFragment;
                String weekDate = AppUtils.getTodayDate();
                StarWeekFragment2 weekFragment = new StarWeekFragment2();
                weekFragment.currentDate = weekDate;
                starChoiceFragment.weekFragment = weekFragment;
                String monthDate = AppUtils.getTodayDate();
                StarMonthFragment2 monthFragment = new StarMonthFragment2();
                monthFragment.date = monthDate;
                starChoiceFragment.monthFragment = monthFragment;
                String yearDate = AppUtils.getTodayDate();
                StarYearFragment2 yearFragment = new StarYearFragment2();
                yearFragment.userId = yearDate;
                starChoiceFragment.yearFragment = yearFragment;
                // The adapter uses the child fragment manager, so the pages are owned by
                // starChoiceFragment rather than its activity.
                starChoiceFragment.pagerAdapter = new FragmentTabAdapter(starChoiceFragment.getChildFragmentManager());
                starChoiceFragment.pager = (ViewPager) starChoiceFragment.getViewById(R.id.pager);
                starChoiceFragment.tabLayout = (TabLayout) starChoiceFragment.getViewById(R.id.tabs);
                // Clearing the tabs first keeps a repeated run from adding a second set.
                starChoiceFragment.tabLayout.removeAllTabs();
                // Exactly five tabs are built, so periodNames must hold at least five entries. Tab
                // i lines up with the i-th fragment passed to setFragments.
                for (int i2 = 0; i2 < 5; i2++) {
                    TabLayout.Tab tab = starChoiceFragment.tabLayout.newTab();
                    String str = StarChoiceFragment.periodNames[i2];
                    View tabView = starChoiceFragment.inflater.inflate(R.layout.view_tablayout_writer_line, null, false);
                    ((TextView) tabView.findViewById(R.id.tv_tab_item)).setText(str);
                    tab.setCustomView(tabView);
                    starChoiceFragment.tabLayout.addTab(tab);
                }
                // A limit of 5 keeps all five pages alive once created, so they are not rebuilt on
                // swipes.
                starChoiceFragment.pager.setOffscreenPageLimit(5);
                starChoiceFragment.pager.setAdapter(starChoiceFragment.pagerAdapter);
                starChoiceFragment.pagerAdapter.setFragments(starChoiceFragment.todayFragment, starChoiceFragment.dayFragment, starChoiceFragment.weekFragment, starChoiceFragment.monthFragment, starChoiceFragment.yearFragment);
                // Swiping the pager moves the tab indicator. The two TabActionDispatcher listeners
                // below receive tab selections, one holding the pager and one holding this
                // runnable.
                starChoiceFragment.pager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(starChoiceFragment.tabLayout));
                starChoiceFragment.tabLayout.addOnTabSelectedListener(new TabActionDispatcher(0, starChoiceFragment.pager));
                starChoiceFragment.tabLayout.addOnTabSelectedListener(new TabActionDispatcher(7, this));
                return;
            case 23:
                ((StarDayFragment4) ((ActionDispatcher) obj).target).swipeRefresh.setRefreshing(false);
                return;
            case 24:
                StarDayFragment4 starDayFragment4 = (StarDayFragment4) obj;
                starDayFragment4.requestDayData(starDayFragment4.starSign, starDayFragment4.currentDate);
                return;
            case 25:
                StarWeekFragment2 starWeekFragment2 = (StarWeekFragment2) obj;
                starWeekFragment2.requestWeekData(starWeekFragment2.starSign, starWeekFragment2.currentDate);
                return;
            case 26:
                ((StarWeekFragment2) ((ActionDispatcher) obj).target).swipeRefresh.setRefreshing(false);
                return;
            case 27:
                ((StarYearFragment2) ((ActionDispatcher) obj).target).swipeRefresh.setRefreshing(false);
                return;
            case 28:
                StarYearFragment2 starYearFragment2 = (StarYearFragment2) obj;
                starYearFragment2.loadYear(starYearFragment2.starSign, starYearFragment2.userId);
                return;
            // Reached by every code without its own case, including 9 to 13. obj must then be an
            // ActionDispatcher whose target is a StarMonthFragment.
            default:
                ((StarMonthFragment) ((ActionDispatcher) obj).target).swipeContainer.setRefreshing(false);
                return;
        }
    }
}
