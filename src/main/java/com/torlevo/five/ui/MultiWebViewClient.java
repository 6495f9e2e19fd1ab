/*
 * A single WebViewClient serves six hosts. kind selects both the type target is cast to and the
 * branch that runs: 0 ActivityWeb2, 1 ActivityWxDetail, 2 AdWebFragment, 3 BaikeFragment, 4
 * ZodiacFragment, and any other value ActivityStarFeature. Every host except the ad fragment takes
 * links whose text starts with "alipay" out of the WebView, opens them through an external VIEW
 * intent, and offers an install dialog if that fails. The ad fragment instead keeps its own page
 * in the WebView and routes other web links to AdMsgRouter. The request and string overloads of
 * shouldOverrideUrlLoading repeat the same logic and differ only in the codes passed to the dialog
 * listeners.
 */
package com.torlevo.five.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import app.ui.adapter.BaikeFragment;
import app.ui.adapter.OpenAlipayListener;
import com.torlevo.five.ui.lorletro.ActivityStarFeature;
import com.torlevo.five.util.AdMsgRouter;
import com.just.agentweb.WebViewClient;
import naming.ZodiacFragment;

public final class MultiWebViewClient extends WebViewClient {
    /**
     * Picks the branch in every callback. It must match the runtime type of target, or the cast in
     * that branch throws ClassCastException.
     */
    public final int kind;
    /**
     * The host that created this client. It is either the Activity used directly for intents and
     * dialogs, or a fragment whose hostActivity is used instead.
     */
    public final Object target;

    public MultiWebViewClient(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        // Only kind 0 does more than the base class once a page finishes. Kinds 1 to 5 and any
        // other value fall through to the plain super call.
        switch (this.kind) {
            case 0:
                ActivityWeb2 activityWeb2 = (ActivityWeb2) this.target;
                // The base callback runs before the back control is updated.
                super.onPageFinished(webView, str);
                // The back control is shown only when the WebView has history to return to. It is
                // re-evaluated after every page load.
                if (webView.canGoBack()) {
                    activityWeb2.closeView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    activityWeb2.closeView.setVisibility(View.GONE);
                    return;
                }
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            default:
                super.onPageFinished(webView, str);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.kind) {
            case 0:
                ActivityWeb2 activityWeb2 = (ActivityWeb2) this.target;
                String webUrl = webResourceRequest.getUrl().toString();
                // The plain "alipay" prefix already covers "alipays:", so any URL whose text
                // begins with alipay is handled here and never loaded in the WebView.
                if (webUrl.startsWith("alipays:") || webUrl.startsWith("alipay")) {
                    try {
                        // An implicit VIEW intent hands the URL to whatever app claims its scheme.
                        // When no app does, startActivity throws ActivityNotFoundException, and
                        // the catch shows the install prompt instead.
                        activityWeb2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl)));
                    } catch (Exception e) {
                        // The cancel button has a null listener, so it only dismisses the dialog.
                        // The install button's listener receives a code that differs for each call
                        // site.
                        new AlertDialog.Builder(activityWeb2).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new AlipayLinkClickListener(activityWeb2, 0)).setNegativeButton("取消", null).show();
                    }
                    // True is returned after both success and failure, so the WebView never tries
                    // to load the payment URL itself.
                    return true;
                }
                // Every other URL is left to the base client's default handling.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            case 1:
                ActivityWxDetail activityWxDetail = (ActivityWxDetail) this.target;
                String wxUrl = webResourceRequest.getUrl().toString();
                if (wxUrl.startsWith("alipays:") || wxUrl.startsWith("alipay")) {
                    try {
                        activityWxDetail.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(wxUrl)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(activityWxDetail).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new AlipayLinkClickListener(activityWxDetail, 2)).setNegativeButton("取消", null).show();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            case 2:
                String adUrl = webResourceRequest.getUrl().toString();
                AdWebFragment adWebFragment = (AdWebFragment) this.target;
                // A URL that contains the fragment's own url as a substring, such as the same page
                // with an added query, stays inside the WebView.
                if (adUrl.contains(adWebFragment.url)) {
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                }
                // Other http and https links open through AdMsgRouter in the host activity. Any
                // other scheme is consumed with no action, because true is returned either way.
                String scheme = Uri.parse(adUrl).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    AdMsgRouter.openWebPage(adWebFragment.hostActivity, adUrl, "");
                }
                return true;
            case 3:
                BaikeFragment baikeFragment = (BaikeFragment) this.target;
                // Fragment hosts provide their hostActivity as the context for both the intent and
                // the dialog.
                FragmentActivity baikeActivity = baikeFragment.hostActivity;
                String baikeUrl = webResourceRequest.getUrl().toString();
                if (baikeUrl.startsWith("alipays:") || baikeUrl.startsWith("alipay")) {
                    try {
                        baikeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(baikeUrl)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(baikeActivity).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new OpenAlipayListener(baikeActivity, 1)).setNegativeButton("取消", null).show();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            case 4:
                ZodiacFragment zodiacFragment = (ZodiacFragment) this.target;
                FragmentActivity zodiacActivity = zodiacFragment.hostActivity;
                String zodiacUrl = webResourceRequest.getUrl().toString();
                if (zodiacUrl.startsWith("alipays:") || zodiacUrl.startsWith("alipay")) {
                    try {
                        zodiacActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(zodiacUrl)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(zodiacActivity).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new OpenAlipayListener(zodiacActivity, 3)).setNegativeButton("取消", null).show();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            default:
                // Any kind outside 0 to 4 lands here and assumes an ActivityStarFeature target.
                ActivityStarFeature activityStarFeature = (ActivityStarFeature) this.target;
                String starUrl = webResourceRequest.getUrl().toString();
                if (starUrl.startsWith("alipays:") || starUrl.startsWith("alipay")) {
                    try {
                        activityStarFeature.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(starUrl)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(activityStarFeature).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new AlipayLinkClickListener(activityStarFeature, 5)).setNegativeButton("取消", null).show();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (this.kind) {
            case 0:
                ActivityWeb2 activityWeb2 = (ActivityWeb2) this.target;
                if (str.startsWith("alipays:") || str.startsWith("alipay")) {
                    try {
                        activityWeb2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    } catch (Exception e) {
                        // Across both overloads, AlipayLinkClickListener receives codes 0 to 5 and
                        // OpenAlipayListener codes 0 to 3, with each call site passing its own
                        // value.
                        new AlertDialog.Builder(activityWeb2).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new AlipayLinkClickListener(activityWeb2, 1)).setNegativeButton("取消", null).show();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, str);
            case 1:
                ActivityWxDetail activityWxDetail = (ActivityWxDetail) this.target;
                if (str.startsWith("alipays:") || str.startsWith("alipay")) {
                    try {
                        activityWxDetail.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(activityWxDetail).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new AlipayLinkClickListener(activityWxDetail, 3)).setNegativeButton("取消", null).show();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, str);
            case 2:
                AdWebFragment adWebFragment = (AdWebFragment) this.target;
                // The same substring rule keeps the ad fragment's own page inside the WebView.
                if (str.contains(adWebFragment.url)) {
                    return super.shouldOverrideUrlLoading(webView, str);
                }
                String scheme = Uri.parse(str).getScheme();
                // Only http and https links leave through AdMsgRouter, with an empty third
                // argument. Every other scheme is swallowed by the true return.
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    AdMsgRouter.openWebPage(adWebFragment.hostActivity, str, "");
                }
                return true;
            case 3:
                BaikeFragment baikeFragment = (BaikeFragment) this.target;
                // As in the request overload, the fragment's host activity starts the intent and
                // owns the dialog.
                FragmentActivity baikeActivity = baikeFragment.hostActivity;
                if (str.startsWith("alipays:") || str.startsWith("alipay")) {
                    try {
                        baikeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(baikeActivity).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new OpenAlipayListener(baikeActivity, 0)).setNegativeButton("取消", null).show();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, str);
            case 4:
                ZodiacFragment zodiacFragment = (ZodiacFragment) this.target;
                FragmentActivity zodiacActivity = zodiacFragment.hostActivity;
                if (str.startsWith("alipays:") || str.startsWith("alipay")) {
                    try {
                        zodiacActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(zodiacActivity).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new OpenAlipayListener(zodiacActivity, 2)).setNegativeButton("取消", null).show();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, str);
            default:
                // Any kind outside 0 to 4 again falls back to an ActivityStarFeature target.
                ActivityStarFeature activityStarFeature = (ActivityStarFeature) this.target;
                if (str.startsWith("alipays:") || str.startsWith("alipay")) {
                    try {
                        activityStarFeature.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(activityStarFeature).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new AlipayLinkClickListener(activityStarFeature, 4)).setNegativeButton("取消", null).show();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }
}
