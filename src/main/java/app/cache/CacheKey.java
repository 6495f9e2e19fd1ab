package app.cache;

/**
 * Names one entry of the image disk cache.
 */
public interface CacheKey {
}
