/*
 * Builds a two-tab wish screen with a ViewPager fed by XyqPagerAdapter, a TabLayout whose custom
 * tabs come from tabTitles, and a banner whose adverts are requested at the end of onCreate
 * through AddXyqAdCallback. The pager and tab strip are linked both ways: swiping moves the
 * selected tab, and selecting a tab moves the pager through TabActionDispatcher.
 */
package com.torlevo.five.ui.wish;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.tabaction.TabActionDispatcher;
import app.wish.AddXyqAdCallback;
import app.wish.XyqPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.zhpan.bannerview.BannerViewPager;

@SuppressLint("NewApi")
public class ActivityAddXyq extends BaseActivity {

	public ViewPager viewPager;
	public TabLayout tabLayout;
    /**
     * onCreate makes one tab per entry in this order, and the page-change listener selects the tab
     * at the same index as the shown page.
     */
    public static final String[] tabTitles = {"挂许愿树", "普通许愿"};
	public BannerViewPager bannerViewPager;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("许愿墙");
		
		bannerViewPager=(BannerViewPager) findViewById(R.id.bvpBanner);
		XyqPagerAdapter vpAdapter=new XyqPagerAdapter(getSupportFragmentManager());
		
		viewPager=(ViewPager) findViewById(R.id.pager);
		tabLayout = (TabLayout) findViewById(R.id.tabs);
		
		for(int i = 0; i < tabTitles.length; ++i) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(createNoLineTab(tabTitles[i]));
            tabLayout.addTab(tab);
        }
		
		// A limit of 2 keeps every page of this two-tab pager alive off screen, so switching tabs
		// does not rebuild a page's view.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(vpAdapter);
		
		// Swiping the pager updates the tab strip, and the line below makes tab taps move the
		// pager; both are needed for the two to stay in step.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		tabLayout.addOnTabSelectedListener(new TabActionDispatcher(0, viewPager));
		
		ApiClient.getInstance().getAdverts("addwish_emui", new AddXyqAdCallback(ActivityAddXyq.this));
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.normal, menu);
		return true;
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The caller receives result code -100 with an empty Intent when the home/up action is
			// used.
			this.setResult(-100, new Intent());
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onClick(View v) {

	}
	
	@Override
    public final int getLayoutId() {
        return R.layout.activity_addxyqtab;
    }
}
