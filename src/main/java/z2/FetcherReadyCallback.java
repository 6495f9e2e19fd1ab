package z2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * Receives the outcome of a source load: the data, a failure, or a request to run again on
 * another executor.
 */
public interface FetcherReadyCallback {

    void onReady(Key sourceKey, Object data, DataFetcher<?> fetcher, DataSource dataSource, Key attemptedKey);

    void onFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher, DataSource dataSource);

    void reschedule(RunReason reason);
}
