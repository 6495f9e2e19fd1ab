package androidx.emoji2.text;

import android.content.Context;

/**
 * Holds the context whose cache directory CallbackDispatcher.getNetworkCacheDir uses for the
 * Lottie network cache.
 */
public final class NetworkCacheContext {
    public final Context context;

    public NetworkCacheContext(Context context) {
        this.context = context;
    }
}
