package app.calc;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torlevo.five.util.Callback2;
import com.torlevo.five.util.Dismissable;

/**
 * Drives the SmartRefreshLayout of a list screen: pulling down runs the refresh listener, pulling
 * up the load-more listener (when load-more is on); the screen's request callback ends the
 * gesture with finishRefresh or finishLoadFailed.
 */
public final class RequestWrapper {
    public final SmartRefreshLayout layout;

    public RequestWrapper(SmartRefreshLayout layout) {
        this.layout = layout;
    }

    public static RequestWrapper attach(SmartRefreshLayout layout) {
        return new RequestWrapper(layout);
    }

    public final void setEnableLoadMore(boolean enabled) {
        layout.enableLoadMore = enabled;
    }

    public final void setOnRefreshListener(Dismissable listener) {
        layout.refreshListener = listener == null ? null : refreshLayout -> listener.onDone();
    }

    /** A null listener leaves pulling up without effect. */
    public final void setOnLoadMoreListener(Callback2 listener) {
        if (listener == null) {
            layout.loadMoreListener = null;
            return;
        }
        layout.setOnLoadMoreListener(refreshLayout -> listener.onAction());
    }

    public final void finishRefresh() {
        layout.finishRefresh();
    }

    /** Ends a running refresh or load-more that failed. */
    public final void finishLoadFailed() {
        layout.finishRefresh(false);
        layout.finishLoadMore(false);
    }
}
