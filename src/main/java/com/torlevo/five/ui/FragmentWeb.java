/*
 * Shows one web page for an ad message taken from the fragment arguments and keeps the web view's
 * lifecycle in step with the fragment. initView reads the message, works out the url and makes the
 * single nested-scroll web view. onLazyVisible builds the AgentWeb over that view on its first
 * call and loads the url. The paused flag, written by VisibilityEvent, is shared with
 * onLazyVisible when it decides whether to resume. onLazyInvisible, onPause and onDestroyView
 * forward to the web lifecycle.
 */
package com.torlevo.five.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;

import handler.WebSettingsImpl;

import com.torlevo.five.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.NestedScrollAgentWebView;
import com.just.agentweb.WebViewClient;

import event.VisibilityEvent;

import com.torlevo.five.model.resp.RespAd;

import com.torlevo.five.util.AdMsgRouter;

import base.BaseTabFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Hosts one web page from the AdMsg passed in arguments. The AgentWeb is paused and resumed with
 * the fragment's visibility and with VisibilityEvent.
 */
public class FragmentWeb extends BaseTabFragment {

    @BindView(R.id.flMain)
    public FrameLayout flMain;
    @BindView(R.id.imgRefresh)
    public ImageView imgRefresh;

    /**
     * Also the substring webViewClient matches links against; while it is empty, every link
     * contains it, so all links load in place.
     */
    public String url = "";
    public AgentWeb agentWeb;
    public RespAd.AdMsg adMsg;
    public NestedScrollAgentWebView webView;
    /**
     * Holds the hidden value of the last VisibilityEvent; it is false until the first event
     * arrives.
     */
    public boolean paused;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        Bundle extras = getArguments();
        if (null != extras) {
            // A missing "adMsg" key leaves adMsg null, so url stays empty and the remark check
            // below is skipped.
            adMsg = (RespAd.AdMsg) extras.getSerializable("adMsg");
        }
        if (adMsg != null) {
            url = adMsg.getUrl();
        }

        webView = new NestedScrollAgentWebView(getActivity());

        // When the remark mentions 今天, today's month and day are appended in M月d日 form, with no
        // zero padding, using the device's default time zone; this runs once, so the date is fixed
        // for the fragment's view.
        if (adMsg != null && !TextUtils.isEmpty(adMsg.getRemark()) && adMsg.getRemark().contains("今天")) {
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("M月d日");
            url = url + format.format(date);
        }
        // Refresh reloads the url as it was built above and scrolls to the top; before the first
        // show agentWeb is still null, so a tap does nothing.
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agentWeb != null) {
                    agentWeb.getUrlLoader().loadUrl(url);
                    agentWeb.getWebCreator().getWebView().scrollTo(0, 0);
                }
            }
        });
    }

    @Override
    public void onLazyVisible(boolean firstLoad) {
        if (firstLoad) {
            // The AgentWeb is built on the first show, over the single webView made in initView.
            agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                    .setAgentWebParent(flMain, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                    .useDefaultIndicator()// 使用默认进度条
                    .setAgentWebWebSettings(new WebSettingsImpl(FragmentWeb.this))
                    .setWebViewClient(webViewClient)
                    .setWebView(webView)
                    .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) //打开其他应用时，弹窗咨询用户是否前往其他应用
                    .interceptUnkownUrl()//拦截找不到相关页面的Scheme
                    .createAgentWeb()
                    .ready().go(url);
        }
        // Later shows resume it; it stays paused while the last VisibilityEvent reported hidden.
        if (!firstLoad && agentWeb != null && !paused) {
            agentWeb.getWebLifeCycle().onResume();
        }
    }

    /**
     * EventBus delivers this because useEventBus returns true. The isResumed check keeps a shown
     * event from resuming the web view while the fragment itself is paused.
     */
    @Subscribe
    public void onEventMainThread(VisibilityEvent event) {
        // Stores event.hidden in paused, then branches on it. onLazyVisible reads paused
        // when deciding whether to resume.
        if (paused = event.hidden) {
            if (agentWeb != null) agentWeb.getWebLifeCycle().onPause();
        } else {
            if (agentWeb != null && isResumed()) agentWeb.getWebLifeCycle().onResume();
        }
    }

    /**
     * Passed to AgentWeb in onLazyVisible; both shouldOverrideUrlLoading overloads apply the same
     * rule, so the request form and the string form behave alike.
     */
    public final WebViewClient webViewClient = new WebViewClient() {

        /**
         * 返回true  拦截url
         * 返回false  不拦截url
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Links containing the start url load normally. Other http or https links open through
            // AdMsgRouter.openWebPage. Every other scheme is swallowed.
            if (url.contains(FragmentWeb.this.url)) {
                return super.shouldOverrideUrlLoading(view, request);
            }
            String scheme = Uri.parse(url).getScheme();
            // 如果是http或https类型的自行处理
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                // Returning true here stops this web view from loading the link, because
                // AdMsgRouter opens it instead.
                AdMsgRouter.openWebPage(FragmentWeb.this.context, url, "");
                return true;
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url.contains(FragmentWeb.this.url)) {
                return super.shouldOverrideUrlLoading(webView, url);
            }
            String scheme = Uri.parse(url).getScheme();
            // 如果是http或https类型的自行处理
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                AdMsgRouter.openWebPage(FragmentWeb.this.context, url, "");
                return true;
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    /**
     * Pauses even if the last VisibilityEvent said shown, so a hidden tab never keeps its page
     * running.
     */
    @Override
    public void onLazyInvisible() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // agentWeb is null when the fragment was never shown, so the destroy is skipped in that
        // case.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pauses before super.onPause, while agentWeb is still usable.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    /**
     * Does not resume the web view itself; resuming is left to onLazyVisible and to a shown
     * VisibilityEvent.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
