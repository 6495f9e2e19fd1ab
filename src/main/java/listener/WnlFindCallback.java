package listener;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.torlevo.five.model.resp.RespUserpoint;
import com.torlevo.five.ui.ActivityTaskUserPoint;
import com.torlevo.five.ui.EventListFragment;
import com.torlevo.five.ui.LoadMode;
import com.torlevo.five.ui.SearchAdFragment;
import com.torlevo.five.util.Callback2;

import java.util.ArrayList;

import app.AppContext;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

/**
 * Load-more listener and page callback of the list screens, one kind per screen: 14 the answer of a
 * points record page, 15 the ad search's load-more (searches the last keyword again), 23 the event
 * list's load-more (reloads the current user's events).
 */
public final class WnlFindCallback implements Callback2, ResultCallback {
    public final int kind;
    public final Object target;

    public WnlFindCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAction() {
        switch (kind) {
            case 15: {
                SearchAdFragment fragment = (SearchAdFragment) target;
                fragment.searchAd(fragment.keyword);
                break;
            }
            case 23: {
                EventListFragment fragment = (EventListFragment) target;
                fragment.loadEvents(AppContext.instance.getUserId(), fragment.noteType);
                break;
            }
            default:
                break;
        }
    }

    /**
     * A points page: a refresh replaces the rows, a load-more appends them and counts its page. An
     * empty page keeps the rows and the page count, and says there is no more.
     */
    @Override
    public final void onResult3(Object result) {
        if (kind != 14) {
            return;
        }
        ActivityTaskUserPoint activity = (ActivityTaskUserPoint) target;
        activity.hideLoading();
        activity.refreshList.setMode(Mode.BOTH);
        activity.refreshList.onRefreshComplete();
        if (activity.isFinishing()) {
            return;
        }
        activity.pointsResp = (RespUserpoint) result;
        if (activity.pointsResp == null) {
            ToastUtil.show("数据解析错误");
            return;
        }
        if (!activity.pointsResp.isResult()) {
            ToastUtil.show(activity.pointsResp.getMsg());
            return;
        }
        ArrayList<RespUserpoint.Userpoint> dataList = activity.pointsResp.getDataList();
        if (dataList != null && dataList.size() > 0) {
            if (activity.loadState == LoadMode.REFRESH) {
                activity.adapter.points.clear();
            } else {
                activity.pageNum++;
            }
            activity.adapter.points.addAll(dataList);
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show("暂无更多数据~");
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        if (kind != 14) {
            return;
        }
        ActivityTaskUserPoint activity = (ActivityTaskUserPoint) target;
        activity.hideLoading();
        activity.refreshList.setMode(Mode.BOTH);
        activity.refreshList.onRefreshComplete();
        ToastUtil.show("网络异常，请检查网络状况");
    }
}
