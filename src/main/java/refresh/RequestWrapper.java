package refresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torlevo.five.util.Callback2;
import com.torlevo.five.util.Dismissable;

/**
 * Puts a SmartRefreshLayout to work for a list screen: pulling down runs the refresh listener,
 * pulling up the load-more listener; the screen's request callback ends both gestures.
 */
public final class RequestWrapper {
    public final SmartRefreshLayout layout;

    public RequestWrapper(SmartRefreshLayout layout) {
        this.layout = layout;
    }

    public static RequestWrapper wrapLayout(SmartRefreshLayout layout) {
        return new RequestWrapper(layout);
    }

    /**
     * Switches pull-down refresh on or off.
     */
    public void setEnabledFlag(boolean enabled) {
        layout.enableRefresh = enabled;
        layout.setEnabled(enabled);
    }

    public void setRefreshListener(Dismissable listener) {
        layout.refreshListener = refreshLayout -> listener.onDone();
    }

    public void setRefreshListener(PullRefreshListener listener) {
        layout.refreshListener = refreshLayout -> listener.onRefresh();
    }

    /**
     * Turns pull-up loading on, running listener each time the list is pulled past its end.
     */
    public void setLoadMoreListener(Callback2 listener) {
        layout.setOnLoadMoreListener(refreshLayout -> listener.onAction());
    }

    /** Ends a running refresh or load-more. */
    public void finish() {
        layout.finishRefresh();
        layout.finishLoadMore();
    }
}
