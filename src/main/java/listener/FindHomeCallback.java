package listener;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torlevo.five.ui.ActivityTaskUserPoint;
import com.torlevo.five.ui.EventListFragment;
import com.torlevo.five.ui.LoadMode;
import com.torlevo.five.ui.SearchAdFragment;
import com.torlevo.five.util.Dismissable;

import app.AppContext;

/**
 * Refresh listener of the list screens, one kind per screen: 15 the points record list (pull down
 * reloads page 1, pull up loads the next page), 16 the ad search (searches the last keyword again),
 * 22 the event list (reloads the current user's events).
 */
public final class FindHomeCallback implements Dismissable, PullToRefreshBase.OnRefreshListener2 {
    public final int kind;
    public final Object target;

    public FindHomeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDone() {
        switch (kind) {
            case 16: {
                SearchAdFragment fragment = (SearchAdFragment) target;
                fragment.searchAd(fragment.keyword);
                break;
            }
            case 22: {
                EventListFragment fragment = (EventListFragment) target;
                fragment.loadEvents(AppContext.instance.getUserId(), fragment.noteType);
                break;
            }
            case 15:
                onPullDownToRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPullDownToRefresh() {
        if (kind == 15) {
            ActivityTaskUserPoint activity = (ActivityTaskUserPoint) target;
            activity.loadState = LoadMode.REFRESH;
            activity.pageNum = 1;
            activity.loadPoints(1, AppContext.instance.getUid());
        } else {
            onDone();
        }
    }

    @Override
    public final void onPullUpToRefresh() {
        if (kind == 15) {
            ActivityTaskUserPoint activity = (ActivityTaskUserPoint) target;
            activity.loadState = LoadMode.LOAD_MORE;
            activity.loadPoints(activity.pageNum + 1, AppContext.instance.getUid());
        } else {
            onDone();
        }
    }
}
