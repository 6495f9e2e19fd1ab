/*
 * Replaces AgentWeb's AgentWebConfig (com.just.agentweb), written for this project: web debugging,
 * cookies and the WebView's disk cache.
 */
package com.just.agentweb;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.io.File;

public final class AgentWebConfig {
    private AgentWebConfig() {}

    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }

    public static void removeAllCookies() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /** Deletes the WebView caches in the app's cache directory. */
    public static void clearDiskCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().toLowerCase().contains("webview")) {
                    delete(file);
                }
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
