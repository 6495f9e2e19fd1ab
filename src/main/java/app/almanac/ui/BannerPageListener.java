package app.almanac.ui;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

import app.banner.BannerCallback;

public final class BannerPageListener implements BannerCallback {
    public final AdLoadCallback holder;

    public BannerPageListener(AdLoadCallback callback) {
        this.holder = callback;
    }

    @Override
    public void onPageSelected(int position) {
        AdLoadCallback adLoadCallback = holder;
        // The pager is moved only when position differs from bannerView.currentPosition. The ad at
        // position is handled in either case.
        if (position != adLoadCallback.bannerView.currentPosition) {
            adLoadCallback.bannerView.setCurrentItem(position, true);
        }
        AdMsgRouter.handleAdClick(adLoadCallback.fragment.hostActivity, (RespAd.AdMsg) adLoadCallback.bannerView.getData().get(position));
    }
}
