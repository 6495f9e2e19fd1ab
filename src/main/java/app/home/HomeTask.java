/*
 * Runs one deferred UI step on an AlmanacFragment, picked by the action code given at
 * construction, and reads and writes that fragment's fields directly. Code 0 resizes the pager to
 * the space left in the main layout. Codes 1 and 2 reload weather from the stored coordinates, and
 * code 3 shows the module button. Code 4 scrolls down past the top container and turns
 * interception off, while any code from 6 upward scrolls back to the origin and turns it on; both
 * post a ScrollStateEvent. Code 5 fills the neighbouring month grids, requests several advert
 * lists and swaps in child fragments, so the fragment's views must exist before run executes.
 */
package app.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ad.home.GanZhiFragment;
import ad.home.HomeAdFragment;
import app.api.ApiClient;
import org.greenrobot.eventbus.EventBus;
import app.event.ScrollStateEvent;
import app.user.UserSession;
import com.torlevo.five.R;
import com.torlevo.five.ui.LunarCalendarFragment;
import com.torlevo.five.ui.LunarCalendarFragment2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.MyGridView;
import com.torlevo.five.widget.observableScrollable.ObservableScrollView;

public final class HomeTask implements Runnable {
    public final int action;
    public final AlmanacFragment homeFragment;

    public HomeTask(AlmanacFragment fragment, int action) {
        this.action = action;
        this.homeFragment = fragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The cast requires the pager's parent to be a LinearLayout; any other parent type
                // throws ClassCastException here.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) homeFragment.viewPager.getLayoutParams();
                // getMeasuredHeight is 0 until the layout has been measured. For example, if
                // mainLayout measures 2000 px, the two dpToPx results are 270 and 105, and the
                // status bar dimension is 72, the height is 2000 - 270 - 105 - 72 = 1553 px.
                lp.height = homeFragment.mainLayout.getMeasuredHeight() - AppUtils.dpToPx(homeFragment.getContext(), 90) - AppUtils.dpToPx(homeFragment.getContext(), 35) - homeFragment.getContext().getResources().getDimensionPixelSize(R.dimen.status_bar_height);
                homeFragment.viewPager.setLayoutParams(lp);
                break;
            case 1:
                homeFragment.loadWeather(homeFragment.longitude, homeFragment.latitude);
                break;
            case 2:
                homeFragment.loadWeather(homeFragment.longitude, homeFragment.latitude);
                break;
            case 3:
                homeFragment.setModuleButton.setVisibility(View.VISIBLE);
                break;

            case 4:
                int topHeight = homeFragment.topContainer.getMeasuredHeight();
                int targetX = 0;
                int targetY = topHeight;
                ObservableScrollView view = homeFragment.scrollContainer;
                int mScrollX = view.getScrollX();
                int mScrollY = view.getScrollY();
                // smoothScrollBy takes a delta, so subtracting the current offsets makes the
                // scroll land at the absolute point (0, topHeight). For example, with scrollY at
                // 120 and topHeight at 600, it scrolls by 480.
                view.smoothScrollBy(targetX - mScrollX, targetY - mScrollY);
                homeFragment.scrollContainer.interceptEnabled = false;
                homeFragment.refreshToday();
                EventBus.getDefault().post(new ScrollStateEvent());
                break;
            case 5:
                MyGridView prevGrid = homeFragment.prevGrid;
                // The grids one month before and one after basePosition are filled, so the months
                // next to the current one are ready.
                homeFragment.fillMonthGrid(homeFragment.basePosition -1,1,prevGrid);
                MyGridView nextGrid = homeFragment.nextGrid;
                homeFragment.fillMonthGrid(homeFragment.basePosition +1,1,nextGrid);
                // Each getAdverts call gets its own callback that holds the fragment, so the
                // results land on this fragment's views when they arrive.
                ApiClient.getInstance().getAdverts("homewnlad2", new AdListCallback3(homeFragment));
                homeFragment.homeTopText.setVisibility(View.INVISIBLE);
                homeFragment.topImage.setVisibility(View.GONE);
                ApiClient.getInstance().getAdverts("hometopad_emui",new BannerAdCallback(homeFragment));
                ApiClient.getInstance().getAdverts("hometopad2_emui",new AdSectionCallback(homeFragment));
                ApiClient.getInstance().getAdverts("home2_emui",new AdLoadCallback3(homeFragment));
                ApiClient.getInstance().getAdverts("mainad2_emui",new AdListCallback2(homeFragment));
                FragmentManager fragmentManager = homeFragment.getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.llWnladFragment, GanZhiFragment.newInstance("homewnlad3_emui"));
                Fragment banner = new HomeAdFragment();
                Bundle args = new Bundle();
                args.putString("url", "home_emui");
                banner.setArguments(args);
                transaction.replace(R.id.homeadFragment, banner);
                // The calendar containers are replaced only when the session flag equals exactly
                // 1; otherwise those slots keep their current content.
                if (UserSession.current.isShowJieRiFo()==1){
                    String date = AppUtils.getToday();
                    Fragment calendar = new LunarCalendarFragment2();
                    Bundle args2 = new Bundle();
                    args2.putString("selectTime", date);
                    calendar.setArguments(args2);
                    transaction.replace(R.id.llFoRili, calendar);
                }
                if (UserSession.current.isShowJieRiDao()==1){
                    String date2 = AppUtils.getToday();
                    Fragment calendar2 = new LunarCalendarFragment();
                    Bundle args3 = new Bundle();
                    args3.putString("selectTime", date2);
                    calendar2.setArguments(args3);
                    transaction.replace(R.id.llDaoRili, calendar2);
                }
                transaction.addToBackStack(null);
                // commitAllowingStateLoss does not throw if the host state is already saved, but
                // the transaction may then be lost when the state is restored.
                transaction.commitAllowingStateLoss();
                break;
            default:
                homeFragment.timeText.setVisibility(View.VISIBLE);
                homeFragment.backToCalendarText.setText("头条资讯");
                homeFragment.titleLayout.setVisibility(View.GONE);
                int mScrollX2 = homeFragment.scrollContainer.getScrollX();
                int mScrollY2 = homeFragment.scrollContainer.getScrollY();
                // Subtracting the current offsets returns the scroll to (0, 0), the opposite of
                // code 4, before interception is switched back on.
                homeFragment.scrollContainer.smoothScrollBy(0 - mScrollX2, 0 - mScrollY2);
                homeFragment.scrollContainer.interceptEnabled = true;
                EventBus.getDefault().post(new ScrollStateEvent());
                break;
        }
    }
}
