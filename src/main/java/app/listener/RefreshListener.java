package app.listener;

/**
 * Asks the screen to load its content again (the search box calls it when its text is cleared or
 * changed).
 */
public interface RefreshListener {
    void onRefresh();
}
