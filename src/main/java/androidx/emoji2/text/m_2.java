package androidx.emoji2.text;

import android.content.Context;

/**
 * Holds the context whose cache directory CallbackDispatcher.getNetworkCacheDir uses for the
 * Lottie network cache.
 */
public final class m_2 {
    public final Context a;

    public m_2(Context context) {
        this.a = context;
    }
}
