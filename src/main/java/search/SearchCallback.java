package search;

/**
 * Shows the keyword a search is running for.
 */
public interface SearchCallback {
    void showSearchText(String keyword);
}
