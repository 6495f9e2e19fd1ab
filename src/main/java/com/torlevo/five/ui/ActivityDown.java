/*
 * Invite-friends screen with two tabs, one for sharing the download and one for the user's
 * invitations. It is backed by a ViewPager using TabPagerAdapter2. The tabs are added by hand with
 * custom views, and a listener in each direction keeps the pager and the tabs in step. The title
 * bar's text is set to ask for an invite code, and the setTitleBar override opens an
 * AddCodeDialog.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ui2.AddCodeDialog;
import app.tabaction.TabActionDispatcher;
import app.base.BaseActivity;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

public class ActivityDown extends BaseActivity {
  /**
   * Tab labels, in page order. Their count must match the tab loop bound in onCreate.
   */
  public static final String[] tabTitles = new String[] {"分享下载","我的邀请"};
  public ShareFragment2 pagerAdapter;
  public ShareFragment inviteFragment;
  public ViewPager viewPager;
  public TabLayout tabLayout;
  @Override
  public final int getLayoutId() {
    return R.layout.activity_down;
  }
  @Override
  public void onClick(View v){
    v.getId();
  }
  @Override
  public final void setTitleBar(TitleBar titleBar) {
    AddCodeDialog dialog  = new AddCodeDialog( this ) ;
    dialog.create( ).show( ) ;
  }

  @Override
  public final void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState ) ;
    this.setTitle("邀请好友"); // 设置标题栏文字
    TintLinearLayout ll_toolbar = (TintLinearLayout) findViewById(R.id.ll_toolbar);
    this.tabLayout = (TabLayout) findViewById(R.id.tabs);
    this.viewPager = (ViewPager) findViewById(R.id.pager);
    this.pagerAdapter = new ShareFragment2();
    this.inviteFragment = new ShareFragment();
    TabPagerAdapter2 adapter = new TabPagerAdapter2(this, this.getSupportFragmentManager( ), 0);
    this.viewPager = (ViewPager) findViewById(R.id.pager);
    this.tabLayout = (TabLayout) findViewById(R.id.tabs);
    // The bound of 2 equals the length of tabTitles. A third title would get no tab unless this
    // bound is raised as well.
    for (int i = 0; i < 2; i++) {
      TabLayout.Tab item = this.tabLayout.newTab( );
      item.setCustomView(createLineTab( i ,tabTitles[ i ] ));
      this.tabLayout.addTab(item);
    }
    // With two pages and a limit of 2, both pages are kept alive while switching tabs.
    this.viewPager.setOffscreenPageLimit(2);
    this.viewPager.setAdapter(adapter);
    // Page swipes update the selected tab, and the TabActionDispatcher below moves the pager when
    // a tab is tapped.
    this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
    this.tabLayout.addOnTabSelectedListener(new TabActionDispatcher(0,this.viewPager));
    this.setTitleBarText("输入邀请码");
  }
}
