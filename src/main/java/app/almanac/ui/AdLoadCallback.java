/*
 * Receives the result of an advert request. When the request succeeds with at least one advert, it
 * sets up the fragment's banner pager: it makes the banner visible, ties it to the fragment's
 * lifecycle, installs an adapter and a page-click listener, and starts it with the list. A failure
 * only dismisses the fragment's loading indicator and leaves the banner alone.
 */
package app.almanac.ui;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.zhpan.bannerview.BannerViewPager;

import banner.AdBannerAdapter;
import app.callback2.ResultCallback;

import app.error.ErrorInfo;

import java.util.ArrayList;

/**
 * Both fields are public because BannerPageListener reads the fragment and the banner through this
 * object when a page is clicked.
 */
public final class AdLoadCallback implements ResultCallback {
    public final ChoiceTabFragment fragment;
    public final BannerViewPager bannerView;

    public AdLoadCallback(ChoiceTabFragment fragment, BannerViewPager bannerView) {
        this.fragment = fragment;
        this.bannerView = bannerView;
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        this.fragment.dismissLoading();
    }

    @Override
    public void onResult3(Object entity) {
        BannerViewPager bannerView = this.bannerView;
        ChoiceTabFragment fragment = this.fragment;
        // A response that arrives after the host activity is gone or finishing is dropped, so a
        // late reply never touches a dead screen.
        if (fragment.hostActivity != null && !fragment.hostActivity.isFinishing()) {
            RespAd resp = (RespAd) entity;
            if (resp != null) {
                try {
                    // A null response, a false result flag or an empty list leaves the banner
                    // untouched. Any exception during setup is printed and swallowed.
                    if (resp.isResult()) {
                        ArrayList dataList = resp.getDataList();
                        if (dataList != null && dataList.size() > 0) {
                            bannerView.setVisibility(View.VISIBLE);
                            // The pager is registered as an observer of the fragment's lifecycle
                            // and is given that same lifecycle, so it follows the fragment's
                            // lifecycle events.
                            Lifecycle lifecycle = fragment.getLifecycle();
                            lifecycle.addObserver(bannerView);
                            bannerView.setLifecycleRegistry(lifecycle);
                            bannerView.setAdapter(new AdBannerAdapter());
                            bannerView.setOnPageClickListener(new BannerPageListener(this));
                            // Pages auto-advance every 5000 ms.
                            bannerView.setInterval(5000);
                            // Only with two or more adverts do the pages get a dimen10 margin and
                            // reveal width. A single advert keeps the pager's defaults.
                            if (dataList.size() > 1) {
                                bannerView.setPageMargin(fragment.getResources().getDimensionPixelOffset(R.dimen.dimen10));
                                bannerView.setRevealWidth(fragment.getResources().getDimensionPixelOffset(R.dimen.dimen10));
                            }
                            // create comes after all the settings above, because it starts the
                            // pager with the list and the configuration made so far.
                            bannerView.create(dataList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
