package app.base;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.zhpan.bannerview.BannerViewPager;

public final class BannerPageListener implements BannerViewPager.OnPageClickListener {
    public final BaseActivity activity;
    public final BannerViewPager banner;
    public BannerPageListener(BaseActivity activity, BannerViewPager banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public final void onPageClick(int position) {
        // The banner is moved only when position differs from banner.currentPosition; the item at
        // position is then cast to AdMsg.
        if (position != this.banner.currentPosition) {
            this.banner.setCurrentItem(position, true);
        }
        RespAd.AdMsg data = (RespAd.AdMsg) this.banner.getData().get(position);
        AdMsgRouter.handleAdClick(this.activity, data);
    }
}
