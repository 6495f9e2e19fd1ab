/*
 * WebViewClient for the ZiweiChartFragment web view. When a page finishes loading, it calls the
 * page's getHoroscopeData script with the fragment's birth date, hour branch and sex, the stored
 * param, and a fixed 6. The script's result goes to an IztroJsonCallback.
 */
package com.torlevo.five.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class HoroscopePageClient extends WebViewClient {
    public final int type;

    public final ZiweiChartFragment host;

    public final String param;

    public HoroscopePageClient(ZiweiChartFragment host, String param, int type) {
        super();
        this.type = type;
        this.host = host;
        this.param = param;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        String param = this.param;
        ZiweiChartFragment horoscopeFragment = this.host;
        // Both branches build the same script. The type only picks the IztroJsonCallback mode: 0
        // stays 0, and any other value becomes 1.
        switch (this.type) {
            case 0:
                super.onPageFinished(view, url);
                // Hand the chart parameters to the page script once it has loaded
                String formatJson = String.format("javascript:getHoroscopeData('%s',%d,'%s','%s',%d)",
                        horoscopeFragment.birthDate,
                        horoscopeFragment.hourBranch,
                        horoscopeFragment.sex,
                        param,
                        6);
                // evaluateJavascript runs in the current page, so calling it here, after the load,
                // ensures the script function is defined. The result arrives asynchronously on the
                // callback.
                horoscopeFragment.webView.evaluateJavascript(formatJson, new IztroJsonCallback(this, 0));
                return;
            default:
                super.onPageFinished(view, url);
                String formatJson2 = String.format("javascript:getHoroscopeData('%s',%d,'%s','%s',%d)",
                        horoscopeFragment.birthDate,
                        horoscopeFragment.hourBranch,
                        horoscopeFragment.sex,
                        param,
                        6);
                horoscopeFragment.webView.evaluateJavascript(formatJson2, new IztroJsonCallback(this, 1));
                return;
        }
    }
}
