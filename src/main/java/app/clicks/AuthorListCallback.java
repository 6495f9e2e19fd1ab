package app.clicks;

/**
 * Told which entry of an author list was picked, after the row's own click has run.
 */
public interface AuthorListCallback {
    void onItemClick(int position);
}
