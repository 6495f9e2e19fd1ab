package app.qa;

import java.io.File;

import app.cache.CacheKey;
import app.calc.DispatchHolder;

/**
 * The image disk cache: getCacheFile looks up the file kept under a key (null when none),
 * onImageLoaded stores what a finished load wrote.
 */
public interface QaDialogHandler {
    File getCacheFile(CacheKey key);

    void onImageLoaded(CacheKey key, DispatchHolder dispatchHolder);
}
