package refresh;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The two-way pull listener of the pull-to-refresh lists: pulling down refreshes the list from its
 * first page, pulling up loads the next page.
 */
public interface PullRefreshListener extends PullToRefreshBase.OnRefreshListener2 {

    void onRefresh();

    void onLoadMore();

    @Override
    default void onPullDownToRefresh() {
        onRefresh();
    }

    @Override
    default void onPullUpToRefresh() {
        onLoadMore();
    }
}
