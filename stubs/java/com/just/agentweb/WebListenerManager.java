/*
 * Replaces AgentWeb's WebListenerManager (com.just.agentweb), written for this project: installs
 * a WebView's download listener.
 */
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebView;

public interface WebListenerManager {
    WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener);
}
