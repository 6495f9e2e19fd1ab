package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

import java.util.ArrayList;

import listener.ItemClickListener;

/**
 * Tap on a line of the hot-news ticker: the message at that position of the list the ticker
 * shows is opened as an ad message.
 */
public final class HotNewsClickListener implements ItemClickListener {
    public final CalendarHomeFragment fragment;
    public final ArrayList hotNews;

    public HotNewsClickListener(CalendarHomeFragment fragment, ArrayList hotNews) {
        this.fragment = fragment;
        this.hotNews = hotNews;
    }

    @Override
    public void onItemClick(int position) {
        AdMsgRouter.handleAdClick(fragment.getActivity(), (RespAd.AdMsg) hotNews.get(position));
    }
}
