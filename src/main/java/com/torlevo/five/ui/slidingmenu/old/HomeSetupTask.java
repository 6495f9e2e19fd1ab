/*
 * Runnable that performs one of two jobs on FragmentHomeOld, chosen by kind. Kinds 0 and 1 both
 * request weather for the fragment's stored longitude and latitude. Any other kind refills the
 * grids beside baseRowId and fires five advert requests whose callbacks update home views. It then
 * builds one child-fragment transaction that places the GanZhi fragment, a home ad fragment, and
 * the Buddhist and Taoist calendars when the app config enables them.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torlevo.five.R;
import com.torlevo.five.ui.LunarCalendarFragment;
import com.torlevo.five.ui.LunarCalendarFragment2;
import com.torlevo.five.util.AppUtils;
import ad.home.GanZhiFragment;
import ad.home.HomeAdFragment;
import app.api.ApiClient;
import app.user.UserSession;

public final class HomeSetupTask implements Runnable {
    /**
     * run() distinguishes only 0 and 1, which do the same thing; every other value takes the
     * default branch.
     */
    public final int kind;

    public final FragmentHomeOld home;

    public HomeSetupTask(FragmentHomeOld home, int kind) {
        this.kind = kind;
        this.home = home;
    }

    /**
     * 根据类型获取
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Passes longitude before latitude, the order in which requestWeather takes them
                // here.
                this.home.requestWeather(this.home.longitude, this.home.latitude);
                break;
            case 1:
                this.home.requestWeather(this.home.longitude, this.home.latitude);
                break;
            default:
                // Fills the row before baseRowId into gridLeft and the row after it into
                // gridRight; both use the fragment's own grids.
                this.home.fillMonthGrid(this.home.baseRowId - 1, 1, this.home.gridLeft);
                this.home.fillMonthGrid(this.home.baseRowId + 1, 1, this.home.gridRight);
                ApiClient.getInstance().getAdverts("homewnlad2", new AdListCallback2(home));
                ApiClient.getInstance().getAdverts("homead", new AdVisibilityCallback(home));
                // Hides the top text and image before the hometopad request. TopAdCallback shows
                // them again only when that request returns a non-empty list.
                home.tv_home_top.setVisibility(View.GONE);
                home.topImage.setVisibility(View.GONE);
                ApiClient.getInstance().getAdverts("hometopad", new TopAdCallback(home));
                ApiClient.getInstance().getAdverts("hometopad2", new BannerAdCallback(home));
                ApiClient.getInstance().getAdverts("mainad2_zysm", new AdListCallback(home));
                // Every replace below goes into this single transaction on the child fragment
                // manager, so they are all applied together at commit.
                FragmentManager localFragmentManager = home.getChildFragmentManager();
                FragmentTransaction localFragmentTransaction = localFragmentManager.beginTransaction();
                localFragmentTransaction.replace(R.id.llWnladFragment, GanZhiFragment.newInstance("homewnlad3"));
                // 添加广告
                Fragment fragment = new HomeAdFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", "home_zysm");
                fragment.setArguments(bundle);
                localFragmentTransaction.replace(R.id.homeadFragment, fragment);

                // 根据设置来决定是否显示佛历、道历
                CallbackAdapter2 appConfig = UserSession.appConfig;
                int isShowCalendar = appConfig.isShowJieRiFo();
                // Only the value 1 adds the Buddhist calendar; any other value leaves llFoRili
                // unchanged.
                if (isShowCalendar == 1) {
                    // Each calendar fragment gets the current date as its selectTime argument.
                    String datetime = AppUtils.getCurrentDate();
                    Fragment calendarFragment = new LunarCalendarFragment2();
                    Bundle calendarBundle = new Bundle();
                    calendarBundle.putString("selectTime", datetime);
                    calendarFragment.setArguments(calendarBundle);
                    localFragmentTransaction.replace(R.id.llFoRili, calendarFragment);
                }

                int isShowCalendarDao = appConfig.isShowJieRiDao();
                // Works the same way for the Taoist calendar in llDaoRili, using
                // LunarCalendarFragment instead of LunarCalendarFragment2.
                if (isShowCalendarDao == 1) {
                    String datetime = AppUtils.getCurrentDate();
                    Fragment calendarFragment = new LunarCalendarFragment();
                    Bundle calendarBundle = new Bundle();
                    calendarBundle.putString("selectTime", datetime);
                    calendarFragment.setArguments(calendarBundle);
                    localFragmentTransaction.replace(R.id.llDaoRili, calendarFragment);
                }
                // Adding to the back stack lets a back press undo the whole set of replaces as one
                // step.
                localFragmentTransaction.addToBackStack(null);
                // commitAllowingStateLoss lets the commit run even after the fragment's state has
                // been saved, at the cost of losing these changes if that state is later restored.
                localFragmentTransaction.commitAllowingStateLoss();
                break;
        }
    }
}
