/*
 * Replaces AgentWeb's WebViewClient (com.just.agentweb), written for this project: pages on
 * http(s), file, data and about load in the WebView; other schemes open the app that takes them
 * as the AgentWeb's OpenOtherPageWays says (ASK asks first), or are dropped when no app takes them
 * and the AgentWeb intercepts unknown urls; a failed main page shows the error view.
 */
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    AgentWeb agentWeb;
    private boolean mainFrameFailed;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return openOtherApp(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return openOtherApp(view, url);
    }

    private boolean openOtherApp(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if (agentWeb == null || scheme == null || scheme.matches("(?i)https?|file|data|about|javascript")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(view.getContext().getPackageManager()) == null
                || agentWeb.openOtherPageWays == DefaultWebClient.OpenOtherPageWays.DISALLOW) {
            // No app takes the link: with interceptUnkownUrl it is dropped instead of loaded.
            return agentWeb.interceptUnknownUrl;
        }
        Runnable open = () -> view.getContext().startActivity(intent);
        if (agentWeb.openOtherPageWays == DefaultWebClient.OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(agentWeb.activity).setMessage("是否打开其他应用？")
                    .setPositiveButton("打开", (d, w) -> open.run()).setNegativeButton("取消", null).show();
        } else {
            open.run();
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mainFrameFailed = false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            mainFrameFailed = true;
            if (agentWeb != null) {
                agentWeb.showErrorView(true);
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (agentWeb != null) {
            agentWeb.showProgress(100);
            if (!mainFrameFailed) {
                agentWeb.showErrorView(false);
            }
        }
    }
}
