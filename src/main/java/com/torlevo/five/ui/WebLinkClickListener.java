/*
 * Opens a web page for a HomeCalendarFragment2 click: mode 0 appends the stored keyword to a
 * mobile search URL, and any other mode opens a fixed solar page. The keyword is passed as the
 * third argument to openWebPage in both cases.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.util.AdMsgRouter;

public final class WebLinkClickListener implements View.OnClickListener {
    public WebLinkClickListener(final HomeCalendarFragment2 homeCalendarFragment, String url, int mode) {
        this.mode = mode;
        this.owner = homeCalendarFragment;
        // The value given as url is kept as the search keyword, not as a full address.
        this.keyword = url;
    }

    public final int mode;

    public final HomeCalendarFragment2 owner;
    public final String keyword;

    @Override
    public final void onClick(final View v) {
        switch (mode){
            case 0:
                AdMsgRouter.openWebPage(owner.hostActivity,
                        "https://m.baidu.com/s?word=" + keyword,keyword);
                break;
            default:
                AdMsgRouter.openWebPage(owner.hostActivity,
                        "http://solar.example:8091/solar/index.html",keyword);
        }



    }
}
