/*
 * Replaces AgentWeb's DefaultDownloadImpl (com.just.agentweb), written for this project: when a
 * page starts a download, asks the PermissionInterceptor, then hands the url to the downloader
 * (com.download.library) through createResourceRequest and taskEnqueue, which subclasses adjust.
 */
package com.just.agentweb;

import android.app.Activity;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.download.library.DownloadImpl;
import com.download.library.ResourceRequest;

public class DefaultDownloadImpl implements DownloadListener {
    protected final Activity activity;
    protected final WebView webView;
    protected final PermissionInterceptor permissionInterceptor;

    public DefaultDownloadImpl(Activity activity, WebView webView, PermissionInterceptor permissionInterceptor) {
        this.activity = activity;
        this.webView = webView;
        this.permissionInterceptor = permissionInterceptor;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        if (permissionInterceptor != null && permissionInterceptor.intercept(webView.getUrl(),
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, "download")) {
            return;
        }
        taskEnqueue(createResourceRequest(url));
    }

    public ResourceRequest createResourceRequest(String url) {
        return DownloadImpl.with(activity.getApplicationContext()).setUrl(url).setEnableIndicator(true);
    }

    public void taskEnqueue(ResourceRequest request) {
        request.enqueue(null);
    }
}
