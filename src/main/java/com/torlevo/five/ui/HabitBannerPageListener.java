package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

public final class HabitBannerPageListener
implements com.zhpan.bannerview.BannerViewPager.OnPageClickListener {
   public final ActivityHabitDetail activity;

   public HabitBannerPageListener(ActivityHabitDetail activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageClick(int position) {
      ActivityHabitDetail activityHabitDetail = this.activity;
      // position must be a valid index into the list from getData(), since the ad at that index is
      // routed without a bounds check.
      if (position != activityHabitDetail.bannerPager.currentPosition) {
         activityHabitDetail.bannerPager.setCurrentItem(position, true);
      }
      AdMsgRouter.handleAdClick(activityHabitDetail, (RespAd.AdMsg) activityHabitDetail.bannerPager.getData().get(position));
   }
}
