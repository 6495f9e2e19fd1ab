package androidx.recyclerview.widget;

import androidx.fragment.app.FragmentTransaction;
import androidx.work.impl.HostListener;

import ad.home.GanZhiFragment;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.tabaction.TabActionDispatcher;
import app.ui2.LoadingDialog2;

import com.torlevo.five.R;
import com.torlevo.five.ui.ActvitySignList;
import com.torlevo.five.ui.AdCallback2;
import com.torlevo.five.ui.BannerAdCallback2;
import com.torlevo.five.ui.CalendarHomeFragment;
import com.torlevo.five.ui.CityWeatherTask;
import com.torlevo.five.ui.FamilyTreeActivity;
import com.torlevo.five.ui.HomeCalendarFragment;
import com.torlevo.five.ui.HomeCalendarFragment2;
import com.torlevo.five.ui.SignListFragment;
import com.torlevo.five.ui.UiTaskRunner;
import com.torlevo.five.ui.WeatherFragment;
import com.torlevo.five.ui.WeatherFragment2;
import com.torlevo.five.util.BaziPanel;
import com.torlevo.five.util.TtsManager;

/**
 * The app's posted tasks that take a host c and one value b, chosen by kind. 12 reloads the sign
 * rank tab titled b; 13 redraws the family tree around member b; 14, 15 and 16 finish the first
 * showing of the three home calendars (side months, top ads, the ganzhi card through transaction
 * b); 17 shows the pattern of chart b; 18 and 19 reload the weather screens after an event; 28 and
 * 29 show the loading dialog of an activity or fragment while a request started with message b is
 * still pending.
 */
public final class PostedHostTask implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public PostedHostTask(Object host, Object value, int kind) {
        this.c = host;
        this.b = value;
        this.a = kind;
    }

    @Override
    public final void run() {
        switch (a) {
            case 12: {
                ActvitySignList activity = (ActvitySignList) ((TabActionDispatcher) c).target;
                SignListFragment fragment = ActvitySignList.tabTitles[0].equals(b) ? activity.monthRankModel : activity.totalRankModel;
                if (fragment != null && fragment.signQuery != null) {
                    fragment.onRefresh();
                }
                return;
            }
            case 13: {
                FamilyTreeActivity fragment = (FamilyTreeActivity) c;
                // Through the tree's loader, which falls back to the user once b is deleted.
                fragment.menuDialog.loadFamily((String) b, true);
                return;
            }
            case 14: {
                CalendarHomeFragment fragment = (CalendarHomeFragment) c;
                fragment.bindMonthGrid(fragment.startIndex - 1, 1, fragment.gridPrevMonth);
                fragment.bindMonthGrid(fragment.startIndex + 1, 1, fragment.gridNextMonth);
                ApiClient.getAdverts("hometopad2_emui", new BannerAdCallback2(fragment, fragment.bvpBanner));
                addGanZhiCard((FragmentTransaction) b);
                fragment.tts = TtsManager.getInstance(fragment.getContext());
                fragment.tts.setTarget(new HostListener(3, this));
                return;
            }
            case 15: {
                HomeCalendarFragment2 fragment = (HomeCalendarFragment2) c;
                fragment.bindCalendarGrid(fragment.monthPageOffset - 1, 1, fragment.gridPrevMonth);
                fragment.bindCalendarGrid(fragment.monthPageOffset + 1, 1, fragment.gridNextMonth);
                ApiClient.getAdverts("hometopad_emui", new AdCallback2(fragment));
                addGanZhiCard((FragmentTransaction) b);
                return;
            }
            case 16: {
                HomeCalendarFragment fragment = (HomeCalendarFragment) c;
                fragment.bindMonthGrid(fragment.startPosition - 1, 1, fragment.leftGrid);
                fragment.bindMonthGrid(fragment.startPosition + 1, 1, fragment.rightGrid);
                addGanZhiCard((FragmentTransaction) b);
                return;
            }
            case 17: {
                HomeCalendarFragment fragment = (HomeCalendarFragment) c;
                fragment.bazi2Layout.removeAllViews();
                fragment.bazi2Layout.addView(BaziPanel.getInstance().buildGeJuView(fragment.hostActivity,
                        fragment.inflater, (com.nlf.calendar.EightChar) b));
                return;
            }
            case 18:
                new UiTaskRunner(0, (WeatherFragment) c).run();
                return;
            case 19:
                new CityWeatherTask((WeatherFragment2) c, 0).run();
                return;
            case 28: {
                BaseActivity activity = (BaseActivity) c;
                if (activity.pendingRequests > 0 && !activity.isFinishing()) {
                    if (activity.loadingDialog == null) {
                        activity.loadingDialog = new LoadingDialog2(activity, (String) b).create();
                    }
                    if (!activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.show();
                    }
                }
                return;
            }
            case 29: {
                BaseFragment fragment = (BaseFragment) c;
                if (fragment.pendingCount > 0 && fragment.hostActivity != null && !fragment.hostActivity.isFinishing()) {
                    if (fragment.dialog == null) {
                        fragment.dialog = new LoadingDialog2(fragment.hostActivity, (String) b).create();
                    }
                    if (!fragment.dialog.isShowing()) {
                        fragment.dialog.show();
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    /** The home calendars' ganzhi card, committed even after the state is saved. */
    private static void addGanZhiCard(FragmentTransaction transaction) {
        transaction.replace(R.id.llWnladFragment, GanZhiFragment.newInstance("homewnlad3_emui"));
        transaction.commitAllowingStateLoss();
    }
}
