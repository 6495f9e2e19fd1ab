/*
 * Click handler that opens an in-app web page through AdMsgRouter, passing the stored keyword as
 * the last argument. Action 0 appends the keyword to a search URL. Any other action opens a fixed
 * page.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.util.AdMsgRouter;

public final class OpenLinkClickListener implements View.OnClickListener {
    public final int action;
    public final CalendarHomeFragment fragment;
    public final String keyword;

    public OpenLinkClickListener(CalendarHomeFragment homeFragment, String s, int i) {
        this.action = i;
        this.fragment = homeFragment;
        this.keyword = s;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // The keyword is appended to the query exactly as stored.
                AdMsgRouter.openWebPage(this.fragment.hostActivity, "https://m.baidu.com/s?word=" + this.keyword,
                        this.keyword);
                return;

            }
            default: {
                // This fixed page ignores the keyword in its URL, but the keyword is still passed
                // along.
                AdMsgRouter.openWebPage(this.fragment.hostActivity, "http://h5.fortune-app.example:8091/solar/index.html",
                        this.keyword);
                return;

            }
        }
    }
}
