package search;

import source.SearchSource;

/**
 * Told when a search is submitted from a search box.
 */
public interface SearchListener {
    void onSearch(SearchSource source);
}
