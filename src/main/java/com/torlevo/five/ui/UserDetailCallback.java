/*
 * Handles the user detail request for ActivityUserDetail. An error shows its text and falls back
 * to setupTabs. A result on a live activity is stored in loginInfo. If the first entry has auth 1,
 * three teacher tabs are built over a pager, with fixed tab mode and two tab listeners. A failed,
 * empty or null response falls back to setupTabs with a toast. Every non-null first entry also
 * sets the title from its nickname.
 */
package com.torlevo.five.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;
import app.tabaction.TabActionDispatcher;
import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;

import app.toast.ToastUtil;

public final class UserDetailCallback implements ResultCallback {
   public final ActivityUserDetail activity;

   public UserDetailCallback(ActivityUserDetail activity) {
      this.activity = activity;
   }

   @Override
   public final void attachRequest(ErrorInfo apiError) {
      // The error's toString() is used as the toast text as it is.
      String message = apiError.toString();
      ActivityUserDetail activityUserDetail = this.activity;
      ToastUtil.show(message);
      ActivityUserDetail.setupTabs(activityUserDetail);
   }

   @Override
   public final void onResult3(Object object) {
      ActivityUserDetail activityUserDetail = this.activity;
      // A finishing activity ignores the result, so a late response never rebuilds a closing
      // screen.
      if (activityUserDetail != null && !activityUserDetail.isFinishing()) {
         activityUserDetail.loginInfo = (RespLogin) object;
         if (activityUserDetail.loginInfo != null) {
            if (activityUserDetail.loginInfo.isResult()) {
               // get(0) needs a non-null, non-empty list. An empty list throws
               // IndexOutOfBoundsException.
               RespLogin.LoginBean bean = activityUserDetail.loginInfo.getDataList().get(0);
               // A null first entry skips both tab setup and the title, and no fallback runs.
               if (bean != null) {
                  if (bean.getAuth() == 1) {
                     UserDetailPagerAdapter pagerAdapter = new UserDetailPagerAdapter(activityUserDetail, activityUserDetail.getSupportFragmentManager(), 0);
                     activityUserDetail.viewPager = (ViewPager) activityUserDetail.findViewById(R.id.pager);
                     activityUserDetail.tabLayout = (TabLayout) activityUserDetail.findViewById(R.id.tabs);
                     // The count 3 must match the length of teacherTabTitles and the pager
                     // adapter's page count.
                     for (int i = 0; i < 3; i++) {
                        Tab tab = activityUserDetail.tabLayout.newTab();
                        tab.setCustomView(activityUserDetail.createLineTab(i, ActivityUserDetail.teacherTabTitles[i]));
                        activityUserDetail.tabLayout.addTab(tab);
                     }
                     // A limit of 3 keeps all the teacher pages alive while the user switches
                     // tabs.
                     activityUserDetail.viewPager.setOffscreenPageLimit(3);
                     activityUserDetail.viewPager.setAdapter(pagerAdapter);
                     // Pager swipes select the matching tab, and tab selections are sent to the
                     // pager through TabActionDispatcher.
                     activityUserDetail.viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(activityUserDetail.tabLayout));
                     activityUserDetail.tabLayout.addOnTabSelectedListener(new TabActionDispatcher(0, activityUserDetail.viewPager));
                     activityUserDetail.viewPager.setVisibility(View.VISIBLE);
                     activityUserDetail.tabLayout.setVisibility(View.VISIBLE);
                     TabLayout layout = activityUserDetail.tabLayout;
                     // Mode 1 is TabLayout.MODE_FIXED, so the three tabs share the width instead
                     // of scrolling.
                     if (1 != layout.getTabMode()) {
                        layout.setTabMode(1);
                     }
                     activityUserDetail.tabLayout.addOnTabSelectedListener(new DetailSwitchListener(activityUserDetail, 1));
                  } else {
                     ActivityUserDetail.setupTabs(activityUserDetail);
                  }
                  // The "" + prefix turns a null nickname into the text "null" instead of
                  // throwing.
                  activityUserDetail.setTitle("" + bean.getNickName());
               }
            } else {
               ActivityUserDetail.setupTabs(activityUserDetail);
               ToastUtil.show(activityUserDetail.loginInfo.getMsg());
            }
         } else {
            ActivityUserDetail.setupTabs(activityUserDetail);
            ToastUtil.show("\u6570\u636e\u89e3\u6790\u9519\u8bef");
         }
      }
   }
}
