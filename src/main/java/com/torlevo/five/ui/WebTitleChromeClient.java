/*
 * Keeps the hosting activity's title in step with the page shown in its WebView.
 */
package com.torlevo.five.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

public final class WebTitleChromeClient extends WebChromeClient {
    public final ActivityWeb2Native activity;

    public WebTitleChromeClient(ActivityWeb2Native activityWeb2Native) {
        this.activity = activityWeb2Native;
    }

    @Override
    public final void onReceivedTitle(WebView view, String str) {
        int i = ActivityWeb2Native.DEFAULT_VALUE;
        ActivityWeb2Native activityWeb2Native = this.activity;
        // The title comes from the current back-forward history entry, not from the str argument;
        // when there is no current entry, the title is left unchanged.
        WebHistoryItem currentItem = activityWeb2Native.webView.copyBackForwardList().getCurrentItem();
        if (currentItem != null) {
            activityWeb2Native.setTitle(currentItem.getTitle());
        }
    }
}
