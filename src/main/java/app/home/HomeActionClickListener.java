/*
 * Maps a shortcut index on the event home screen to the screen it opens through AdMsgRouter. Types
 * 0 and 1 open the same named fragment, as do 4 and 5; type 3 opens a web page, and any value
 * outside 0 to 5 opens the default fragment.
 */
package app.home;

import android.view.View;

import com.torlevo.five.util.AdMsgRouter;

public final class HomeActionClickListener implements View.OnClickListener {
    public final int type;

    public final EventHomeFragment owner;

    public HomeActionClickListener(EventHomeFragment owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {

            case 0: {
                EventHomeFragment mainFragment = this.owner;
                AdMsgRouter.startNormalFragment(mainFragment.hostActivity, "习惯打卡");
                return;
            }
            case 1: {
                EventHomeFragment mainFragment = this.owner;
                AdMsgRouter.startNormalFragment(mainFragment.hostActivity, "习惯打卡");
                return;
            }
            case 2: {
                EventHomeFragment mainFragment = this.owner;
                AdMsgRouter.startNormalFragment(mainFragment.hostActivity, "我的备忘");
                return;

            }
            case 3: {
                EventHomeFragment mainFragment = this.owner;
                // Opens a search page with an empty query, using getActivity() instead of the
                // hostActivity field that the named-fragment cases use.
                AdMsgRouter.openWebPage(mainFragment.getActivity(), "https://m.baidu.com/s?word=", "");
                return;
            }
            case 4: {
                EventHomeFragment mainFragment = this.owner;
                AdMsgRouter.startNormalFragment(mainFragment.hostActivity, "待办");
                return;
            }
            case 5: {
                EventHomeFragment mainFragment = this.owner;
                AdMsgRouter.startNormalFragment(mainFragment.hostActivity, "待办");
                return;

            }


            // Like case 3, this branch passes getActivity(), which returns null while the fragment
            // is detached.
            default: {
                EventHomeFragment mainFragment = this.owner;
                AdMsgRouter.startNormalFragment(mainFragment.getActivity(), "记事本");
                return;
            }
        }
    }
}
