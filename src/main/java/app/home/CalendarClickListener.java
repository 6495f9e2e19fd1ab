/*
 * On click, builds an otherwise empty ad message whose code is "日历设置" and passes it to AdMsgRouter
 * with the fragment's host activity, reusing the ad routing path for a fixed destination.
 */
package app.home;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

class CalendarClickListener implements View.OnClickListener {
    private final BaziInputFragment fragment;

    CalendarClickListener(BaziInputFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        RespAd.AdMsg adMsg = new RespAd().new AdMsg();
        adMsg.setCode("日历设置");
        AdMsgRouter.handleAdClick(fragment.hostActivity,adMsg);
    }
}
