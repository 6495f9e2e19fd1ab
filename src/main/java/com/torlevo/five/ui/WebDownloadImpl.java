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
    public final int kind;

    public WebDownloadImpl(AbsAgentWebSettings settings, Activity activity, WebView mWebView, PermissionInterceptor webSettings, int i) {
        super(activity, mWebView, webSettings);
        kind = i;
        this.settings = settings;
    }

    @Override
    public final ResourceRequest createResourceRequest(String url) {
        switch (kind) {
            case 0: {
                com.download.library.d_2.b(((ActivityWeb2) ((WebDownloadSettings)settings).target).getApplicationContext());
                ResourceRequest downloadResourceRequest = com.download.library.d_2.d(((ActivityWeb2) ((WebDownloadSettings)settings).target).getApplicationContext());
                downloadResourceRequest.a.setUrl(url);
                downloadResourceRequest.c();
                downloadResourceRequest.a("", "");
                downloadResourceRequest.e();
                downloadResourceRequest.a.autoOpenIgnoreMD5();
                downloadResourceRequest.a.setRetry(5);
                downloadResourceRequest.d();
                return downloadResourceRequest;
            }
            case 1: {
                com.download.library.d_2.b(((ActivityWxDetail) ((WebDownloadSettings)settings).target).getApplicationContext());
                ResourceRequest downloadResourceRequest = com.download.library.d_2.d(((ActivityWxDetail) ((WebDownloadSettings)settings).target).getApplicationContext());
                downloadResourceRequest.a.setUrl(url);
                downloadResourceRequest.c();
                downloadResourceRequest.a("", "");
                downloadResourceRequest.e();
                downloadResourceRequest.a.autoOpenIgnoreMD5();
                downloadResourceRequest.a.setRetry(5);
                downloadResourceRequest.d();
                return downloadResourceRequest;
            }
            case 2: {
                com.download.library.d_2.b(((AdWebFragment) ((WebDownloadSettings)settings).target).hostActivity.getApplicationContext());
                ResourceRequest downloadResourceRequest = com.download.library.d_2.d(((AdWebFragment) ((WebDownloadSettings)settings).target).hostActivity.getApplicationContext());
                downloadResourceRequest.a.setUrl(url);
                downloadResourceRequest.c();
                downloadResourceRequest.a("", "");
                downloadResourceRequest.e();
                downloadResourceRequest.a.autoOpenIgnoreMD5();
                downloadResourceRequest.a.setRetry(5);
                downloadResourceRequest.d();
                return downloadResourceRequest;
            }
            case 3: {
                com.download.library.d_2.b(((BaikeFragment) ((WebDownloadSettings)settings).target).hostActivity.getApplicationContext());
                ResourceRequest downloadResourceRequest = com.download.library.d_2.d(((BaikeFragment) ((WebDownloadSettings)settings).target).hostActivity.getApplicationContext());
                downloadResourceRequest.a.setUrl(url);
                downloadResourceRequest.c();
                downloadResourceRequest.a("", "");
                downloadResourceRequest.e();
                downloadResourceRequest.a.autoOpenIgnoreMD5();
                downloadResourceRequest.a.setRetry(5);
                downloadResourceRequest.d();
                return downloadResourceRequest;
            }
            case 4: {
                com.download.library.d_2.b(((ZodiacFragment) ((WebDownloadSettings)settings).target).hostActivity.getApplicationContext());
                ResourceRequest downloadResourceRequest = com.download.library.d_2.d(((ZodiacFragment) ((WebDownloadSettings)settings).target).hostActivity.getApplicationContext());
                downloadResourceRequest.a.setUrl(url);
                downloadResourceRequest.c();
                downloadResourceRequest.a("", "");
                downloadResourceRequest.e();
                downloadResourceRequest.a.autoOpenIgnoreMD5();
                downloadResourceRequest.a.setRetry(5);
                downloadResourceRequest.d();
                return downloadResourceRequest;
            }
            default: {
                com.download.library.d_2.b(((ActivityStarFeature) ((WebDownloadSettings)settings).target).getApplicationContext());
                ResourceRequest downloadResourceRequest = com.download.library.d_2.d(((ActivityStarFeature) ((WebDownloadSettings)settings).target).getApplicationContext());
                downloadResourceRequest.a.setUrl(url);
                downloadResourceRequest.c();
                downloadResourceRequest.a("", "");
                downloadResourceRequest.e();
                downloadResourceRequest.a.autoOpenIgnoreMD5();
                downloadResourceRequest.a.setRetry(5);
                downloadResourceRequest.d();
                return downloadResourceRequest;
            }
        }
    }

    @Override
    public final void taskEnqueue(ResourceRequest mCallBack) {
        switch (kind) {
            case 0: {
                mCallBack.b(new UserInfoCallback(0));
            }
            break;
            case 1: {
                mCallBack.b(new UserInfoCallback(1));
            }
            break;
            case 2: {
                mCallBack.b(new UserInfoCallback(2));
            }
            break;
            case 3: {
                mCallBack.b(new UserInfoCallback(3));
            }
            break;
            case 4: {
                mCallBack.b(new UserInfoCallback(4));
            }
            break;
            default:
                mCallBack.b(new UserInfoCallback(5));
        }
    }
}
