package com.download.library;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * The thread factory of ReplaceBatcher's mode 3 (kind 3): one background-priority thread that
 * watches the reference queue of the resource cache.
 */
public final class ActiveResourcesThreadFactory implements ThreadFactory {
    public final int kind;

    public ActiveResourcesThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runnable.run();
            }
        }, "glide-active-resources");
    }
}
