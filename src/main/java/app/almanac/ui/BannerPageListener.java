package app.almanac.ui;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

import com.zhpan.bannerview.BannerViewPager;

public final class BannerPageListener implements BannerViewPager.OnPageClickListener {
    public final AdLoadCallback holder;

    public BannerPageListener(AdLoadCallback callback) {
        this.holder = callback;
    }

    @Override
    public void onPageClick(int position) {
        AdLoadCallback adLoadCallback = holder;
        // The pager is moved only when position differs from bannerView.currentPosition. The ad at
        // position is handled in either case.
        if (position != adLoadCallback.bannerView.currentPosition) {
            adLoadCallback.bannerView.setCurrentItem(position, true);
        }
        AdMsgRouter.handleAdClick(adLoadCallback.fragment.hostActivity, (RespAd.AdMsg) adLoadCallback.bannerView.getData().get(position));
    }
}
