/*
 * Handles taps on the find tab's banner. It scrolls to the tapped page when that page is not the
 * current one, then routes the tapped ad. An ad whose remark contains "vip" is routed only for
 * activated members. Other users get a toast and the membership page instead.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;
import com.zhpan.bannerview.BannerViewPager;

import app.toast.ToastUtil;

public final class EntryBannerPageListener implements app.banner.BannerCallback {
    public final FindTabFragment owner;

    public EntryBannerPageListener(FindTabFragment findTabFragment) {
        this.owner = findTabFragment;
    }

    @Override
    public final void onPageClick(int n) {
        FindTabFragment fortuneTabFragment = this.owner;
        BannerViewPager banner = fortuneTabFragment.banner;
        if (n != banner.currentPosition) {
            banner.setCurrentItem(n, true);
        }
        // n must be a valid index into getData(), and the element there must be a RespAd.AdMsg.
        RespAd.AdMsg msg = (RespAd.AdMsg) fortuneTabFragment.banner.getData().get(n);
        String remark = msg.getRemark();
        // The match is case-sensitive, and a null or empty remark always goes straight to the
        // normal route.
        if (!TextUtils.isEmpty(remark) && remark.contains("vip")) {
            if (!MemberUtils.isActivated()) {
                ToastUtil.show("会员专享");
                AdMsgRouter.startNormalFragment(fortuneTabFragment.getActivity(), "我的会员");
                return;
            }
            AdMsgRouter.handleAdClick(fortuneTabFragment.hostActivity, msg);
            return;
        }
        AdMsgRouter.handleAdClick(fortuneTabFragment.hostActivity, msg);
    }
}
