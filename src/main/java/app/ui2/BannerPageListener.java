/*
 * Handles taps on the banner pages of a BannerAdDialog. It first scrolls the banner to the tapped
 * page if that page is not the current one, then routes the ad at that position through
 * AdMsgRouter using the dialog's activity.
 */
package app.ui2;

import app.banner.BannerCallback;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.zhpan.bannerview.BannerViewPager;

public final class BannerPageListener implements BannerCallback {

    public final BannerAdDialog owner;

    public BannerPageListener(BannerAdDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onPageClick(int position) {
        BannerAdDialog dialog = owner;
        BannerViewPager banner = dialog.banner;
        
        if (position != banner.currentPosition) {
            banner.setCurrentItem(position, true);
        }
        
        // The position indexes the banner's data list, whose elements must be RespAd.AdMsg.
        RespAd.AdMsg adMsg = (RespAd.AdMsg) dialog.banner.getData().get(position);
        AdMsgRouter.handleAdClick(dialog.activity, adMsg);
    }
}
