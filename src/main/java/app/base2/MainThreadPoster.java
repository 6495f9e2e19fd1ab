/*
 * Shares one main-looper Handler and declares delayed Runnable posting through postDelayed2.
 */
package app.base2;

import android.os.Handler;
import android.os.Looper;

public interface MainThreadPoster {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    boolean postDelayed2(Runnable runnable, long j);
}
