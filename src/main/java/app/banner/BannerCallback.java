package app.banner;

import com.zhpan.bannerview.BannerViewPager;

/**
 * Told which page of a banner was tapped; the name the banner listeners of the adverts use for
 * BannerViewPager's page click listener.
 */
public interface BannerCallback extends BannerViewPager.OnPageClickListener {
}
