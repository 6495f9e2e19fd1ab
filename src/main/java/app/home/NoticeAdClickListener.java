/*
 * Opens the fixed ad target with code "公告板" when the notice entry on MineFragment is tapped.
 */
package app.home;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

public final class NoticeAdClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public NoticeAdClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        RespAd respAd = new RespAd();
        // An enclosing RespAd instance is required to construct the inner AdMsg, so a new one is
        // created just for that.
        RespAd.AdMsg adMsg = respAd.new AdMsg();
        adMsg.setCode("公告板");
        AdMsgRouter.handleAdClick(fragment.hostActivity, adMsg);
    }
}
