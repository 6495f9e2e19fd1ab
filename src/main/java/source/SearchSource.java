package source;

/**
 * Where a search was submitted from (the search box or its keyboard action). Listeners read the
 * text from their own search box, so this only names the origin.
 */
public interface SearchSource {
}
