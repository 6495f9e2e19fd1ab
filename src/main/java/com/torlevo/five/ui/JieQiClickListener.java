package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.util.AdMsgRouter;

/**
 * Click on the solar term of the day view. Mode 0 (today is the term) opens a web search for the
 * term's name; any other mode opens the solar terms page, titled with the name.
 */
public final class JieQiClickListener implements View.OnClickListener {
    public final HomeCalendarFragment owner;
    public final String name;
    public final int mode;

    public JieQiClickListener(HomeCalendarFragment owner, String name, int mode) {
        this.owner = owner;
        this.name = name;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        if (mode == 0) {
            AdMsgRouter.openWebPage(owner.getActivity(), "https://m.baidu.com/s?word=" + name, name);
        } else {
            AdMsgRouter.openWebPage(owner.getActivity(), "http://solar.example:8091/solar/index.html", name);
        }
    }
}
