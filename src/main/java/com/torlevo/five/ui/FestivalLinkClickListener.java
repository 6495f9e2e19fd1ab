/*
 * Handles taps on the calendar home screen's links by switching on an index fixed at construction.
 * Indexes 0 and 1 open in-app fragments, 2 shares a titled capture of the owner's container, and
 * the rest open a web search page. The owner fragment's activity, context and views are read at
 * click time, so they must exist when the user taps.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.WeChatShareTask;

public final class FestivalLinkClickListener implements View.OnClickListener {
    /**
     * Set once from the constructor's hand argument. Any value outside 0 to 9, negatives included,
     * takes the default branch.
     */
    public final int linkIndex;
    public final CalendarHomeFragment owner;

    public FestivalLinkClickListener(CalendarHomeFragment owner, int hand) {
        this.linkIndex = hand;
        this.owner= owner;
    }

    @Override
    public final void onClick(View v) {
        switch(this.linkIndex) {
            case 0:
                AdMsgRouter.startNormalFragment(owner.getActivity(), "让365小时光更好");
                return;
            case 1:
                AdMsgRouter.startNormalFragment(owner.getActivity(), "我的会员");
                return;
            // Captures llContainer, draws it with a title showing the Daoli date, and shares it
            // with a promotional caption. The task receives one empty string.
            case 2:
                (new WeChatShareTask(owner.hostActivity, BitmapHelper.drawTitledBitmap(owner.getContext(), BitmapHelper.captureView(owner.llContainer, true), "道历：" + AppUtils.getDaoli()), "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.download.example/app.html")).execute(new String[]{""});
                return;
            case 3:
                // Each search case passes the same term twice, once in the query and once as the
                // page title. Change both together.
                AdMsgRouter.openWebPage(owner.getActivity(), "https://m.baidu.com/s?word=三会日", "三会日");
                return;
            case 4:
                AdMsgRouter.openWebPage(owner.getActivity(), "https://m.baidu.com/s?word=三元日", "三元日");
                return;
            case 5:
                AdMsgRouter.openWebPage(owner.getActivity(), "https://m.baidu.com/s?word=八节日", "八节日");
                return;
            case 6:
                AdMsgRouter.openWebPage(owner.getActivity(), "https://m.baidu.com/s?word=五腊日", "五腊日");
                return;
            case 7:
                AdMsgRouter.openWebPage(owner.getActivity(), "https://m.baidu.com/s?word=八会日", "八会日");
                return;
            case 8:
                AdMsgRouter.openWebPage(owner.getActivity(), "https://m.baidu.com/s?word=明戊日", "明戊日");
                return;
            case 9:
                AdMsgRouter.openWebPage(owner.getActivity(), "https://m.baidu.com/s?word=暗戊日", "暗戊日");
                return;
            // Catches every index not matched above, so 10 or -1 opens this last search term.
            default:
                AdMsgRouter.openWebPage(owner.getActivity(), "https://m.baidu.com/s?word=天赦日", "天赦日");
        }

    }
}
