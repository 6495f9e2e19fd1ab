package helper;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Wraps a SmartRefreshLayout for the list screens: switches pull-down refresh and pull-up load-more
 * on or off, forwards both gestures to the screen's own listeners, and ends them when a request
 * answers (success, failure, or no more data).
 */
public class SmartRefreshHelper {

    /** Called when the list is pulled down. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Called when the list is pulled up past its end. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public final SmartRefreshLayout refreshLayout;
    public OnRefreshListener onRefreshListener;
    public OnLoadMoreListener onLoadMoreListener;

    public SmartRefreshHelper(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public final void setRefreshEnabled(boolean enabled) {
        refreshLayout.enableRefresh = enabled;
        refreshLayout.setEnabled(enabled);
    }

    public final void enableLoadMore(boolean enabled) {
        refreshLayout.enableLoadMore = enabled;
        refreshLayout.manualLoadMore = true;
    }

    public final void setEnableLoadMore(boolean enabled) {
        enableLoadMore(enabled);
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        refreshLayout.refreshListener = layout -> {
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        };
    }

    public final void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
        boolean enabled = refreshLayout.enableLoadMore;
        boolean manual = refreshLayout.manualLoadMore;
        refreshLayout.setOnLoadMoreListener(layout -> {
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
        });
        // A load-more switched off before the listener came keeps off.
        if (manual) {
            refreshLayout.enableLoadMore = enabled;
        }
    }

    public final void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    public final void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    /** Ends whichever gesture is running, as a success. */
    public final void finish() {
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
    }

    /** Ends whichever gesture is running, as a failure. */
    public final void finishWithError() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    public final void onLoadSuccess() {
        finish();
    }

    public final void onLoadFailed() {
        finishWithError();
    }
}
