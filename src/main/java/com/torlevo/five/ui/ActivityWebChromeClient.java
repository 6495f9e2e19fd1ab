package com.torlevo.five.ui;

import android.text.TextUtils;
import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

public final class ActivityWebChromeClient extends WebChromeClient {

    public final ActivityWeb2 activity;

    public ActivityWebChromeClient(ActivityWeb2 web2) {
        this.activity = web2;
    }

    @Override
    public final void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        // A stored title always wins; the first non-empty page title is stored, and later ones
        // are ignored.
        if (!TextUtils.isEmpty(activity.title)) {
            activity.setTitle(activity.title);
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            activity.title = str;
            activity.setTitle(str);
        }
    }
}
