/*
 * Opens a web page in the fragment's host activity for a shortcut keyword, titled with that
 * keyword. Modes 0 and 2, and any unlisted mode, append the keyword to a web search URL. Mode 1
 * opens a fixed calendar page whatever the keyword.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.view.View;

import com.torlevo.five.util.AdMsgRouter;

public final class ShortcutClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentHomeOld fragment;
    public final String keyword;

    public ShortcutClickListener(FragmentHomeOld fragment, String keyword, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AdMsgRouter.openWebPage(fragment.hostActivity, "https://m.baidu.com/s?word=" + keyword, keyword);
            }
            break;
            case 1: {
                AdMsgRouter.openWebPage(fragment.hostActivity, "http://h5.calendar-host.example:8091/solar/index.html", keyword);
            }
            break;
            case 2: {
                AdMsgRouter.openWebPage(fragment.hostActivity, "https://m.baidu.com/s?word=" + keyword, keyword);
            }
            break;
            default: {
                AdMsgRouter.openWebPage(fragment.hostActivity, "https://m.baidu.com/s?word=" + keyword, keyword);
            }
            break;
        }
    }
}
