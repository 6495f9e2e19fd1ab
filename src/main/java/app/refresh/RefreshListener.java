package app.refresh;

/**
 * Asked to show the current data again, e.g. when a search field is cleared.
 */
public interface RefreshListener {
    void onRefresh();
}
