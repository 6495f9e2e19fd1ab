/*
 * Replaces AgentWeb (com.just.agentweb), written for this project: puts a WebView (with an
 * optional progress bar and error view) into the given parent, applies the settings and clients,
 * and loads pages. with(...) gives the builder; createAgentWeb() sets the page up; ready().go(url)
 * loads the url.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * Keeps the builder and the running instance in one class, where the library's with(...) starts a
 * chain of separate builder objects; every setter stores its value and takes effect only in
 * createAgentWeb(), which must follow setAgentWebParent() because it adds the page to that parent.
 * After createAgentWeb(), the page's clients call showProgress() and showErrorView() on this
 * object, and the inner helper classes work on the same WebView.
 */
public final class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    final Activity activity;
    DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
    boolean interceptUnknownUrl;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    private int indicatorColor = -1;
    private int indicatorHeightDp;
    private AbsAgentWebSettings settings;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private PermissionInterceptor permissionInterceptor;
    private int errorLayoutId;
    private int errorClickId = -1;
    private SecurityType securityType = SecurityType.DEFAULT_CHECK;
    private WebView webView;
    private FrameLayout frame;
    private ProgressBar progressBar;
    private View errorView;

    private AgentWeb(Activity activity) {
        this.activity = activity;
    }

    public static AgentWeb with(Activity activity) {
        return new AgentWeb(activity);
    }

    public static AgentWeb with(Fragment fragment) {
        return new AgentWeb(fragment.requireActivity());
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        this.parent = parent;
        this.layoutParams = layoutParams;
        return this;
    }

    public AgentWeb useDefaultIndicator() {
        return useDefaultIndicator(-1, 2);
    }

    /** A progress bar of heightDp at the top; color -1 keeps the theme's colour. */
    public AgentWeb useDefaultIndicator(int color, int heightDp) {
        indicatorColor = color;
        indicatorHeightDp = heightDp;
        return this;
    }

    public AgentWeb setAgentWebWebSettings(AbsAgentWebSettings settings) {
        this.settings = settings;
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient client) {
        webViewClient = client;
        return this;
    }

    public AgentWeb setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
        return this;
    }

    public AgentWeb setWebView(WebView view) {
        webView = view;
        return this;
    }

    public AgentWeb setPermissionInterceptor(PermissionInterceptor interceptor) {
        permissionInterceptor = interceptor;
        return this;
    }

    /** Layout shown when the main page fails; a tap on clickId (-1: anywhere) reloads. */
    public AgentWeb setMainFrameErrorView(int layoutId, int clickId) {
        errorLayoutId = layoutId;
        errorClickId = clickId;
        return this;
    }

    public AgentWeb setSecurityType(SecurityType type) {
        securityType = type;
        return this;
    }

    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
        openOtherPageWays = ways;
        return this;
    }

    /** Links no app can open are dropped rather than loaded. */
    public AgentWeb interceptUnkownUrl() {
        interceptUnknownUrl = true;
        return this;
    }

    public AgentWeb createAgentWeb() {
        if (webView == null) {
            webView = new WebView(activity);
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (indicatorHeightDp > 0) {
            progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            if (indicatorColor != -1) {
                progressBar.setProgressTintList(ColorStateList.valueOf(indicatorColor));
            }
            int height = (int) (indicatorHeightDp * activity.getResources().getDisplayMetrics().density);
            frame.addView(progressBar, new FrameLayout.LayoutParams(-1, Math.max(height, 1)));
        }
        parent.addView(frame, layoutParams);
        if (settings == null) {
            settings = new AbsAgentWebSettings() {
                @Override
                public void bindAgentWebSupport(AgentWeb agentWeb) {
                }
            };
        }
        settings.toSetting(webView);
        if (securityType == SecurityType.STRICT_CHECK) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        settings.bindAgentWebSupport(this);
        settings.setDownloader(webView, new DefaultDownloadImpl(activity, webView, permissionInterceptor));
        webViewClient = webViewClient != null ? webViewClient : new DefaultWebClient();
        webViewClient.agentWeb = this;
        webView.setWebViewClient(webViewClient);
        webChromeClient = webChromeClient != null ? webChromeClient : new WebChromeClient();
        webChromeClient.agentWeb = this;
        webView.setWebChromeClient(webChromeClient);
        return this;
    }

    /**
     * The library's ready() and go() each return a different object; here both return this one, so
     * go() can be called straight after createAgentWeb().
     */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null) {
            webView.loadUrl(url);
        }
        return this;
    }

    void showProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    void showErrorView(boolean show) {
        if (show && errorView == null && errorLayoutId != 0) {
            errorView = LayoutInflater.from(activity).inflate(errorLayoutId, frame, false);
            View target = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
            if (target != null) {
                target.setOnClickListener(v -> webView.reload());
            }
            frame.addView(errorView);
        }
        if (errorView != null) {
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return permissionInterceptor;
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public void clearWebCache() {
        if (webView != null) {
            webView.clearCache(true);
        }
        AgentWebConfig.removeAllCookies();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public final class WebLifeCycle {
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        public void onDestroy() {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    public final class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }

        public void stopLoading() {
            webView.stopLoading();
        }
    }

    public final class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }
}
