/*
 * Receives the JSON string returned by a WebView script evaluation and parses it into IztroAll.
 * The result is stored on the host of the HoroscopePageClient. Mode 0 then draws the chart with
 * showChart. Any other mode binds each of the twelve palace views, but only when parsing gave a
 * non-null result. Parse failures are rethrown as RuntimeException.
 */
package com.torlevo.five.ui;

import android.webkit.ValueCallback;
import android.webkit.WebViewClient;

import com.torlevo.five.model.IztroAll;

import app.common.AppException;
import app.common.AppHelper;

public final class IztroJsonCallback implements ValueCallback {

    public final WebViewClient host;
    public final int mode;

    public IztroJsonCallback(WebViewClient client, int i) {
        this.mode = i;
        this.host = client;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        int i = this.mode;
        String str = (String) obj;
        // The client passed to the constructor must be a HoroscopePageClient, or this cast fails
        // on the first value.
        HoroscopePageClient horoscopePageClient = (HoroscopePageClient) this.host;
        switch (i) {
            case 0:
                try {
                    horoscopePageClient.host.iztroData = (IztroAll) AppHelper.getInstance().fromJson(IztroAll.class, str);
                    ZiweiChartFragment.showChart(horoscopePageClient.host);
                } catch (AppException e) {
                    throw new RuntimeException(e);
                }
                break;
            default:
                try {
                    horoscopePageClient.host.iztroData = (IztroAll) AppHelper.getInstance().fromJson(IztroAll.class, str);
                    if (horoscopePageClient.host.iztroData != null) {
                        // Bind all twelve palaces
                        for (int i2 = 0; i2 < 12; i2++) {
                            // Index i2 runs from 0 to 11 and picks the matching view in
                            // palaceViews, which must hold at least twelve views.
                            horoscopePageClient.host.bindPalaceView(horoscopePageClient.host.palaceViews[i2], i2);
                        }
                        break;
                    }
                } catch (AppException e2) {
                    throw new RuntimeException(e2);
                }
                break;
        }
    }
}
