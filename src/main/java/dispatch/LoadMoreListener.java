package dispatch;

/**
 * Told when a list is pulled past its end and the next page should load.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
