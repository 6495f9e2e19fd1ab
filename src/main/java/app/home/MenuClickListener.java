/*
 * Turns a tap on one of the "mine" screen's menu rows into an action, using the row position fixed
 * at construction. Each listener holds its owning fragment and reads that fragment's host
 * activity, login state and shared intent at click time, so the fragment must be attached when a
 * click arrives.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;

public final class MenuClickListener implements View.OnClickListener {

    /**
     * Row position chosen by whoever builds the listener. Values 0 to 4 each pick their own
     * action, and any other value falls through to default.
     */
    public final int index;

    public final MineFragment fragment;

    public MenuClickListener(MineFragment fragment, int index) {
        this.index = index;
        this.fragment=fragment;
    }

 
    @Override
    public final void onClick(View view) {
      switch (index){
        case 0:
          AppUtils.openMarket(fragment.hostActivity);
         break;
          case 1:
            // Logged-in users see their profile, others are sent to login
            if (fragment.userId!=0) {
              // Reuses the fragment's own intent object and only swaps its target class, so any
              // extras already on it go along to the detail screen.
              fragment.intent.setClass(fragment.hostActivity, ActivityMyDetail.class);
              fragment.startActivity(fragment.intent);
            } else {
              // Request code 1000 is what the fragment's result handling must match to notice that
              // login finished.
              fragment.startActivityForResult(new Intent().setClass(fragment.hostActivity, ActivityLogin.class), 1000);
            }
          break;

          case 2:
             AppUtils.launchApp(fragment.hostActivity, "示例日历APP", "com.example.calendar");
          break;

          case 3:
            AdMsgRouter.openWebPage(fragment.getContext(), "https://beian.miit.gov.cn/","APP备案信息查询");
            break;
          case 4:
            AdMsgRouter.startNormalFragment(fragment.hostActivity, "记事本");
            break;
        // Same profile-or-login branch as case 1, so any out-of-range index behaves like the
        // account row.
        default:
          if (fragment.userId!=0) {
            fragment.intent.setClass(fragment.hostActivity, ActivityMyDetail.class);
            fragment.startActivity(fragment.intent);
          } else {
            fragment.startActivityForResult(new Intent().setClass(fragment.hostActivity, ActivityLogin.class), 1000);
          }
      }
    }
}
