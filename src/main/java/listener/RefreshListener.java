package listener;

/**
 * Paging hooks of a list screen: onLoadMore when the list reaches its end, onRetry after a load
 * failed and the user asks again. A screen overrides the ones it uses; the others do nothing.
 */
public interface RefreshListener {
    default void onLoadMore() {
    }

    default void onRetry() {
    }
}
