/*
 * Opens a web page in the host fragment's activity on click, passing the stored query as the third
 * argument.
 */
package com.torlevo.five.ui;

import android.net.Uri;
import android.view.View;

import com.torlevo.five.util.AdMsgRouter;

public final class WebLinkClickListener2 implements View.OnClickListener {
    public final int mode;
    public final HomeCalendarFragment host;
    public final String query;

    public WebLinkClickListener2(HomeCalendarFragment host, String query, int mode) {
        this.mode = mode;
        this.host = host;
        this.query = query;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 searches for the query, percent-encoded by Uri.encode so spaces and symbols
        // survive in the URL. Every other mode opens one fixed page.
        switch (mode) {
            case 0:
                AdMsgRouter.openWebPage(host.hostActivity, "https://m.baidu.com/s?word=" + Uri.encode(query), query);
                break;
            default:
                AdMsgRouter.openWebPage(host.hostActivity, "http://h5.calendar.example:8091/solar/index.html", query);
                break;
        }
    }
}
