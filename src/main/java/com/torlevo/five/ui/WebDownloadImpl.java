/*
 * Adapts AgentWeb's default download handling for several web screens, with kind choosing which
 * screen. settings is cast to WebDownloadSettings, whose target is the screen: ActivityWeb2 for 0,
 * ActivityWxDetail for 1, AdWebFragment for 2, BaikeFragment for 3, ZodiacFragment for 4 and
 * ActivityStarFeature for any other kind. createResourceRequest builds the download request from
 * that screen's application context. taskEnqueue then starts the request with a UserInfoCallback
 * that carries the matching kind number. Apart from how the context is reached, every kind sets up
 * the request the same way.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.webkit.WebView;

import app.ui.adapter.BaikeFragment;
import com.download.library.ResourceRequest;
import com.torlevo.five.ui.lorletro.ActivityStarFeature;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.PermissionInterceptor;
import naming.ZodiacFragment;

public final class WebDownloadImpl extends DefaultDownloadImpl {
    public final AbsAgentWebSettings settings;
    /**
     * Must agree with the class of the settings' target, because createResourceRequest casts the
     * target by this value and a mismatch throws ClassCastException.
     */
    public final int kind;

    /**
     * The PermissionInterceptor, named webSettings here, goes straight to the base class. The
     * settings object is kept only so the target screen can be reached later.
     */
    public WebDownloadImpl(AbsAgentWebSettings settings, Activity activity, WebView mWebView, PermissionInterceptor webSettings, int i) {
        super(activity, mWebView, webSettings);
        kind = i;
        this.settings = settings;
    }

    @Override
    public final ResourceRequest createResourceRequest(String url) {
        switch (kind) {
            case 0: {
                com.download.library.DownloadImpl.getInstance(((ActivityWeb2) ((WebDownloadSettings)settings).target).getApplicationContext());
                ResourceRequest downloadResourceRequest = com.download.library.DownloadImpl.with(((ActivityWeb2) ((WebDownloadSettings)settings).target).getApplicationContext());
                downloadResourceRequest.setUrl(url);
                // The remaining settings are identical in all six branches, so a change to one of
                // them, such as the 5 retries or the 100000L block max time, has to be repeated in
                // each branch.
                downloadResourceRequest.quickProgress();
                downloadResourceRequest.addHeader("", "");
                downloadResourceRequest.setEnableIndicator(true);
                downloadResourceRequest.autoOpenIgnoreMD5();
                downloadResourceRequest.setRetry(5);
                downloadResourceRequest.setBlockMaxTime(100000L);
                return downloadResourceRequest;
            }
            case 1: {
                com.download.library.DownloadImpl.getInstance(((ActivityWxDetail) ((WebDownloadSettings)settings).target).getApplicationContext());
                ResourceRequest downloadResourceRequest = com.download.library.DownloadImpl.with(((ActivityWxDetail) ((WebDownloadSettings)settings).target).getApplicationContext());
                downloadResourceRequest.setUrl(url);
                downloadResourceRequest.quickProgress();
                downloadResourceRequest.addHeader("", "");
                downloadResourceRequest.setEnableIndicator(true);
                downloadResourceRequest.autoOpenIgnoreMD5();
                downloadResourceRequest.setRetry(5);
                downloadResourceRequest.setBlockMaxTime(100000L);
                return downloadResourceRequest;
            }
            case 2: {
                // Fragment targets are reached through hostActivity, which has to be set before a
                // download starts in kinds 2, 3 and 4.
                com.download.library.DownloadImpl.getInstance(((AdWebFragment) ((WebDownloadSettings)settings).target).hostActivity.getApplicationContext());
                ResourceRequest downloadResourceRequest = com.download.library.DownloadImpl.with(((AdWebFragment) ((WebDownloadSettings)settings).target).hostActivity.getApplicationContext());
                downloadResourceRequest.setUrl(url);
                downloadResourceRequest.quickProgress();
                downloadResourceRequest.addHeader("", "");
                downloadResourceRequest.setEnableIndicator(true);
                downloadResourceRequest.autoOpenIgnoreMD5();
                downloadResourceRequest.setRetry(5);
                downloadResourceRequest.setBlockMaxTime(100000L);
                return downloadResourceRequest;
            }
            case 3: {
                com.download.library.DownloadImpl.getInstance(((BaikeFragment) ((WebDownloadSettings)settings).target).hostActivity.getApplicationContext());
                ResourceRequest downloadResourceRequest = com.download.library.DownloadImpl.with(((BaikeFragment) ((WebDownloadSettings)settings).target).hostActivity.getApplicationContext());
                downloadResourceRequest.setUrl(url);
                downloadResourceRequest.quickProgress();
                downloadResourceRequest.addHeader("", "");
                downloadResourceRequest.setEnableIndicator(true);
                downloadResourceRequest.autoOpenIgnoreMD5();
                downloadResourceRequest.setRetry(5);
                downloadResourceRequest.setBlockMaxTime(100000L);
                return downloadResourceRequest;
            }
            case 4: {
                com.download.library.DownloadImpl.getInstance(((ZodiacFragment) ((WebDownloadSettings)settings).target).hostActivity.getApplicationContext());
                ResourceRequest downloadResourceRequest = com.download.library.DownloadImpl.with(((ZodiacFragment) ((WebDownloadSettings)settings).target).hostActivity.getApplicationContext());
                downloadResourceRequest.setUrl(url);
                downloadResourceRequest.quickProgress();
                downloadResourceRequest.addHeader("", "");
                downloadResourceRequest.setEnableIndicator(true);
                downloadResourceRequest.autoOpenIgnoreMD5();
                downloadResourceRequest.setRetry(5);
                downloadResourceRequest.setBlockMaxTime(100000L);
                return downloadResourceRequest;
            }
            default: {
                com.download.library.DownloadImpl.getInstance(((ActivityStarFeature) ((WebDownloadSettings)settings).target).getApplicationContext());
                ResourceRequest downloadResourceRequest = com.download.library.DownloadImpl.with(((ActivityStarFeature) ((WebDownloadSettings)settings).target).getApplicationContext());
                downloadResourceRequest.setUrl(url);
                downloadResourceRequest.quickProgress();
                downloadResourceRequest.addHeader("", "");
                downloadResourceRequest.setEnableIndicator(true);
                downloadResourceRequest.autoOpenIgnoreMD5();
                downloadResourceRequest.setRetry(5);
                downloadResourceRequest.setBlockMaxTime(100000L);
                return downloadResourceRequest;
            }
        }
    }

    @Override
    public final void taskEnqueue(ResourceRequest mCallBack) {
        switch (kind) {
            case 0: {
                mCallBack.enqueue(new UserInfoCallback(0));
            }
            break;
            case 1: {
                mCallBack.enqueue(new UserInfoCallback(1));
            }
            break;
            case 2: {
                mCallBack.enqueue(new UserInfoCallback(2));
            }
            break;
            case 3: {
                mCallBack.enqueue(new UserInfoCallback(3));
            }
            break;
            case 4: {
                mCallBack.enqueue(new UserInfoCallback(4));
            }
            break;
            default:
                mCallBack.enqueue(new UserInfoCallback(5));
        }
    }
}
