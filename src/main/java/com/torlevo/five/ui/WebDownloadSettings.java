/*
 * Web view settings for the AgentWeb library that serve six host screens. bindAgentWebSupport
 * keeps the AgentWeb instance, and setDownloader later reads its permission interceptor, so
 * binding has to happen first or the field is still null. setDownloader then gives the library a
 * WebDownloadImpl built from the host activity, the web view, that interceptor and a kind code.
 * The downloadListener passed in is not forwarded.
 */
package com.torlevo.five.ui;

import android.webkit.DownloadListener;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.ui.adapter.BaikeFragment;
import com.torlevo.five.ui.lorletro.ActivityStarFeature;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebListenerManager;
import naming.ZodiacFragment;

public final class WebDownloadSettings extends AbsAgentWebSettings {
    public AgentWeb agentWeb;

    /**
     * Host screen object. Its concrete type must match kind, since setDownloader casts it and a
     * mismatch throws ClassCastException.
     */
    public final Object target;
    // Selects which host screen type target holds.
    public final int kind;

    public WebDownloadSettings(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void bindAgentWebSupport(AgentWeb agentWeb) {
        // Every kind stores the instance the same way.
        switch (this.kind) {
            case 0:
                this.agentWeb = agentWeb;
                return;
            case 1:
                this.agentWeb = agentWeb;
                return;
            case 2:
                this.agentWeb = agentWeb;
                return;
            case 3:
                this.agentWeb = agentWeb;
                return;
            case 4:
                this.agentWeb = agentWeb;
                return;
            default:
                this.agentWeb = agentWeb;
                return;
        }
    }

    @Override
    public final WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
        switch (this.kind) {
            case 0: {
                // Kinds 0 and 1 and the default pass the target itself as the activity, as
                // ActivityWeb2, ActivityWxDetail or ActivityStarFeature. For cases 0 to 4 the last
                // argument equals kind.
                PermissionInterceptor permissionInterceptor = this.agentWeb.getPermissionInterceptor();
                ActivityWeb2 activity = (ActivityWeb2) target;
                return super.setDownloader(webView, new WebDownloadImpl(this, activity, webView, permissionInterceptor, 0));
            }
            case 1: {
                PermissionInterceptor permissionInterceptor2 = this.agentWeb.getPermissionInterceptor();
                ActivityWxDetail activity1 = (ActivityWxDetail) target;
                return super.setDownloader(webView, new WebDownloadImpl(this, activity1, webView, permissionInterceptor2, 1));
            }
            case 2: {
                // Kinds 2 to 4 hold a fragment, and that fragment's hostActivity is passed in
                // place of the fragment itself.
                final AdWebFragment fragment = (AdWebFragment) target;
                FragmentActivity activity2 = fragment.hostActivity;
                PermissionInterceptor permissionInterceptor = this.agentWeb.getPermissionInterceptor();
                return super.setDownloader(webView, new WebDownloadImpl(this, activity2, webView, permissionInterceptor, 2));
            }
            case 3: {
                final BaikeFragment fragment1 = (BaikeFragment) target;
                FragmentActivity fragmentActivity = fragment1.hostActivity;
                PermissionInterceptor permissionInterceptor1 = this.agentWeb.getPermissionInterceptor();
                return super.setDownloader(webView, new WebDownloadImpl(this, fragmentActivity, webView, permissionInterceptor1, 3));
            }
            case 4: {
                final ZodiacFragment fragment2 = (ZodiacFragment) target;
                FragmentActivity fragmentActivity2 = fragment2.hostActivity;
                PermissionInterceptor permissionInterceptor2 = this.agentWeb.getPermissionInterceptor();
                return super.setDownloader(webView, new WebDownloadImpl(this, fragmentActivity2, webView, permissionInterceptor2, 4));
            }
            // Any kind above 4, or below 0, lands here and passes code 5, so WebDownloadImpl sees
            // one code for all of them.
            default: {
                PermissionInterceptor permissionInterceptor3 = this.agentWeb.getPermissionInterceptor();
                ActivityStarFeature activityStarFeature = (ActivityStarFeature) target;
                return super.setDownloader(webView, new WebDownloadImpl(this, activityStarFeature, webView, permissionInterceptor3, 5));
            }
        }
    }
}
