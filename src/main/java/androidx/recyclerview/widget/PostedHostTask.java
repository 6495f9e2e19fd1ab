/*
 * Runs one deferred UI step of the app's screens, chosen by kind, casting host and value to
 * whatever types that step needs. Nothing checks those types, so a kind paired with the wrong host
 * or value throws ClassCastException when run. Kinds 14, 15 and 16 share addGanZhiCard, which
 * replaces the card container's fragment inside the transaction they are given and then commits
 * it. Any kind without a case returns without doing anything.
 */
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
 * The app's posted tasks that take a host and one value, chosen by kind. 12 reloads the sign rank
 * tab titled value; 13 redraws the family tree around member value; 14, 15 and 16 finish the first
 * showing of the three home calendars (side months, top ads, the ganzhi card through transaction
 * value); 17 shows the pattern of chart value; 18 and 19 reload the weather screens after an event;
 * 28 and 29 show the loading dialog of an activity or fragment while a request started with message
 * value is still pending.
 */
public final class PostedHostTask implements Runnable {
    /**
     * Selects the branch in run; any value without a case does nothing.
     */
    public final int kind;
    public final Object value;
    /**
     * Its required type depends on kind; for example, 12 needs a TabActionDispatcher whose target
     * is an ActvitySignList, and 28 needs a BaseActivity.
     */
    public final Object host;

    public PostedHostTask(Object host, Object value, int kind) {
        this.host = host;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 12: {
                ActvitySignList activity = (ActvitySignList) ((TabActionDispatcher) host).target;
                // A value equal to the first tab title picks the month rank, and any other value,
                // including null, picks the total rank.
                SignListFragment fragment = ActvitySignList.tabTitles[0].equals(value) ? activity.monthRankModel : activity.totalRankModel;
                // The refresh is skipped when the chosen fragment does not exist yet or has no
                // query.
                if (fragment != null && fragment.signQuery != null) {
                    fragment.onRefresh();
                }
                return;
            }
            case 13: {
                FamilyTreeActivity fragment = (FamilyTreeActivity) host;
                // Through the tree's loader, which falls back to the user once value is deleted.
                fragment.menuDialog.loadFamily((String) value, true);
                return;
            }
            case 14: {
                CalendarHomeFragment fragment = (CalendarHomeFragment) host;
                // The pages just before and after startIndex are bound into the previous and next
                // month grids; kinds 15 and 16 do the same with their own offsets.
                fragment.bindMonthGrid(fragment.startIndex - 1, 1, fragment.gridPrevMonth);
                fragment.bindMonthGrid(fragment.startIndex + 1, 1, fragment.gridNextMonth);
                ApiClient.getAdverts("hometopad2_emui", new BannerAdCallback2(fragment, fragment.bvpBanner));
                // The transaction must not have been committed yet, because addGanZhiCard commits
                // it and a transaction can be committed only once.
                addGanZhiCard((FragmentTransaction) value);
                fragment.tts = TtsManager.getInstance(fragment.getContext());
                fragment.tts.setTarget(new HostListener(3, this));
                return;
            }
            case 15: {
                HomeCalendarFragment2 fragment = (HomeCalendarFragment2) host;
                fragment.bindCalendarGrid(fragment.monthPageOffset - 1, 1, fragment.gridPrevMonth);
                fragment.bindCalendarGrid(fragment.monthPageOffset + 1, 1, fragment.gridNextMonth);
                ApiClient.getAdverts("hometopad_emui", new AdCallback2(fragment));
                addGanZhiCard((FragmentTransaction) value);
                return;
            }
            case 16: {
                HomeCalendarFragment fragment = (HomeCalendarFragment) host;
                fragment.bindMonthGrid(fragment.startPosition - 1, 1, fragment.leftGrid);
                fragment.bindMonthGrid(fragment.startPosition + 1, 1, fragment.rightGrid);
                addGanZhiCard((FragmentTransaction) value);
                return;
            }
            case 17: {
                HomeCalendarFragment fragment = (HomeCalendarFragment) host;
                // Old views are cleared first, so running this again replaces the pattern view
                // instead of stacking another.
                fragment.bazi2Layout.removeAllViews();
                fragment.bazi2Layout.addView(BaziPanel.getInstance().buildGeJuView(fragment.hostActivity,
                        fragment.inflater, (com.nlf.calendar.EightChar) value));
                return;
            }
            case 18:
                new UiTaskRunner(0, (WeatherFragment) host).run();
                return;
            case 19:
                new CityWeatherTask((WeatherFragment2) host, 0).run();
                return;
            case 28: {
                BaseActivity activity = (BaseActivity) host;
                // If the request has already finished by the time this runs, pendingRequests is 0
                // and no dialog appears; a finishing activity is also skipped.
                if (activity.pendingRequests > 0 && !activity.isFinishing()) {
                    // The dialog is built once, with value as its message, and then reused, so a
                    // later task's message does not replace the text of an existing dialog.
                    if (activity.loadingDialog == null) {
                        activity.loadingDialog = new LoadingDialog2(activity, (String) value).create();
                    }
                    if (!activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.show();
                    }
                }
                return;
            }
            case 29: {
                BaseFragment fragment = (BaseFragment) host;
                // Same rule as kind 28, plus a detached fragment with no hostActivity is skipped.
                if (fragment.pendingCount > 0 && fragment.hostActivity != null && !fragment.hostActivity.isFinishing()) {
                    if (fragment.dialog == null) {
                        fragment.dialog = new LoadingDialog2(fragment.hostActivity, (String) value).create();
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
        // replace removes whatever fragment the container already holds before adding the new
        // card.
        transaction.replace(R.id.llWnladFragment, GanZhiFragment.newInstance("homewnlad3_emui"));
        // Unlike commit, this does not throw IllegalStateException after the host's state has been
        // saved, but the change can be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }
}
