/*
 * Handles taps on a fragment's advert banner by bringing the tapped page forward and opening its
 * advert through AdMsgRouter.
 */
package app.base;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.zhpan.bannerview.BannerViewPager;

/** A tap on a fragment's advert banner: the page is brought forward and its advert opened. */
public final class BannerClickListener implements BannerViewPager.OnPageClickListener {
    public final BaseFragment fragment;
    public final BannerViewPager banner;

    public BannerClickListener(BaseFragment fragment, BannerViewPager banner) {
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public final void onPageClick(int position) {
        // A tap on a side page first scrolls there with animation; the advert opens either way.
        if (position != this.banner.currentPosition) {
            this.banner.setCurrentItem(position, true);
        }
        // The banner's data must be AdMsg items.
        RespAd.AdMsg data = (RespAd.AdMsg) this.banner.getData().get(position);
        AdMsgRouter.handleAdClick(this.fragment.getActivity(), data);
    }
}
