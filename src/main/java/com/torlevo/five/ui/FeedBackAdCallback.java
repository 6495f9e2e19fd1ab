/*
 * Callback for the feedback page's ad request. From the first AdMsg of a successful response, it
 * stores the url in activity.tag and shows the formatted remark in tvRemark. When
 * MemberUtils.canAccessZysm allows it, it also reveals the WebView and loads that url. Urls whose
 * host passes isQqHost are opened with a POST that carries the login id and a shortened nickname;
 * other urls use a plain load. Otherwise the WebView is hidden.
 */
package com.torlevo.five.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.AppContext;
import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespAd.AdMsg;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import app.error.ErrorInfo;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 意见反馈页广告回调
 * 显示说明文字，并按需加载网页
 */
public final class FeedBackAdCallback implements ResultCallback {

    public final ActivityFeedBack activity;

    public FeedBackAdCallback(ActivityFeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void onResult3(Object data) {
        ActivityFeedBack activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespAd respAd = (RespAd) data;
        try {
            if (respAd != null && respAd.isResult()) {
                ArrayList<AdMsg> dataList = respAd.getDataList();
                if (dataList != null && dataList.size() > 0) {
                    AdMsg bean = dataList.get(0);
                    String remark = bean.getRemark();
                    activity.tag = bean.getUrl();
                    // Appending an empty string turns a null remark into the text "null" rather
                    // than passing null to formatText.
                    activity.tvRemark.setText(AppUtils.formatText(remark + ""));
                    if (MemberUtils.canAccessZysm()) {
                        activity.webView.setVisibility(View.VISIBLE);
                        // JavaScript and DOM storage are switched on before either load path runs.
                        WebSettings webSettings = activity.webView.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        WebView webView = activity.webView;
                        webView.setWebViewClient(new HomeWnladCallback(0));
                        if (!TextUtils.isEmpty(activity.tag) && isQqHost(activity.tag)) {
                            //qq.com 页面以 POST 方式带上昵称、头像和 openid
                            CallbackAdapter2 instance = AppContext.instance;
                            String openId = instance.getLoginId() + "";
                            String nickName = (String) ((PreferenceStore) instance.settings).getValue("", "NickName") + "";
                            // An empty nickname falls back to a fixed default name. Note that the
                            // + "" above turns a null preference value into the text "null", which
                            // is not empty.
                            if (TextUtils.isEmpty(nickName)) {
                                nickName = "365小时光用户";
                            }
                            // Names longer than nine characters are cut to the first eight: a
                            // 10-character name becomes 8 characters, while a 9-character name is
                            // kept whole.
                            if (!TextUtils.isEmpty(nickName) && nickName.length() > 9) {
                                nickName = nickName.substring(0, 8);
                            }
                            // Nickname and openid are URL-encoded, so spaces or '&' in them cannot
                            // split the form body.
                            String d =
                                    "nickname=" + Uri.encode(nickName) + "&avatar=https://www.appsite.example/m/img/icon365.png&openid=" + Uri.encode(openId);
                            webView.postUrl(activity.tag, d.getBytes());
                        } else {
                            activity.webView.loadUrl(activity.tag);
                        }
                    } else {
                        activity.webView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Lower-cases the host, then accepts an exact match or a dot-prefixed suffix. "m.qq.com"
     * passes, while "xqq.com" fails because it lacks the dot. A url with no host returns false.
     */
    private static boolean isQqHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("qq.com") || host.endsWith(".qq.com");
    }

    @Override
    public void attachRequest(ErrorInfo error) {

    }

}
