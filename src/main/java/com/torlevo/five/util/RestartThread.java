/*
 * Shows the restart toast from a background thread, preparing and running a Looper there because
 * Toast needs one on its calling thread.
 */
package com.torlevo.five.util;

import android.os.Looper;
import android.widget.Toast;

public final class RestartThread extends Thread {
    public final CrashHandler handler;

    public RestartThread(CrashHandler crash) {
        handler = crash;
    }

    @Override
    public final void run() {
        Looper.prepare();
        Toast.makeText(handler.application, "正在重启应用", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
