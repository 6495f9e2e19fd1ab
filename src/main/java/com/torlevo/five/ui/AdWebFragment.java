/*
 * Shows an ad's web page inside a lazily loaded fragment. initView reads the serialized ad message
 * from the arguments, takes its URL, and creates the web view. AgentWeb itself is built and
 * pointed at that URL only when the fragment first becomes visible. onDestroyView passes
 * destruction to AgentWeb's lifecycle, and the refresh icon is wired to a shared click listener.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.base.LazyLoadFragment;
import app.event.ScrollStateEvent;
import app.ui.ViewClickListener;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.NestedScrollAgentWebView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdWebFragment extends LazyLoadFragment {
    public AgentWeb agentWeb;
    public RespAd.AdMsg adMsg;
    public FrameLayout webParent;
    public ImageView refreshIcon;
    public Handler handler;
    public NestedScrollAgentWebView webView;
    public String url = "";
    /**
     * Created with the fragment instance and passed to AgentWeb in onLazyVisible.
     */
    public final MultiWebViewClient webClient = new MultiWebViewClient(2, this);

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyInvisible() {
    }

    @Override
    public final void onLazyVisible(boolean firstVisible) {
        // Only the first visibility builds AgentWeb, so later visibility changes keep the loaded
        // page instead of reloading it.
        if (firstVisible) {
            this.agentWeb = AgentWeb.with(this).setAgentWebParent(this.webParent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator().setAgentWebWebSettings(new WebDownloadSettings(2, this)).setWebViewClient(this.webClient).setWebView(this.webView).setMainFrameErrorView(R.layout.agentweb_error_page, -1).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).interceptUnkownUrl().createAgentWeb().ready().go(this.url);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        AgentWeb agentWeb = this.agentWeb;
        // agentWeb stays null if the fragment never became visible, and then the destroy call is
        // skipped.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(ScrollStateEvent event) {
        event.getClass();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public final void initView() {
        this.webParent = (FrameLayout) getViewById(R.id.flMain);
        this.refreshIcon = (ImageView) getViewById(R.id.imgRefresh);
        this.handler = new Handler(Looper.getMainLooper());
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.adMsg = (RespAd.AdMsg) bundle.getSerializable("adMsg");
        }
        RespAd.AdMsg adMsg = this.adMsg;
        if (adMsg != null) {
            this.url = adMsg.getUrl();
        }
        this.webView = new NestedScrollAgentWebView(this.hostActivity);
        // When the remark contains 今天, the current date formatted as M月d日 is appended directly to
        // the URL with no separator. The date is unpadded, for example 3月5日.
        if (!TextUtils.isEmpty(this.adMsg.getRemark()) && this.adMsg.getRemark().contains("今天")) {
            String str = this.url;
            Date date = new Date();
            this.url = str + new SimpleDateFormat("M月d日").format(date);
        }
        this.refreshIcon.setOnClickListener(new ViewClickListener(20, this));
    }
}
