package app.calc;

import android.app.Activity;

/**
 * Holds a screen for work that finishes later, and tells whether the screen can still take it.
 */
public final class ActivityGuard {
    public final Activity host;

    public ActivityGuard(Activity host) {
        this.host = host;
    }

    /** True while the host is neither finishing nor destroyed. */
    public boolean isActive() {
        return host != null && !host.isFinishing() && !host.isDestroyed();
    }
}
