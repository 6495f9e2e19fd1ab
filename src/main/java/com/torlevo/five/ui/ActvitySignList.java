/*
 * Shows a two-tab ranking screen over a ViewPager whose pages come from TabPagerAdapter, built
 * with argument 1. Tabs get custom views and are bound to the pager, then get their custom views
 * again after binding. A tab-selection listener and a delayed task with code 18 are registered on
 * the activity.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.clicks.DelayedTask;
import app.tabaction.TabActionDispatcher;
import com.google.android.material.tabs.TabLayout.Tab;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

public class ActvitySignList extends BaseActivity
{
	public SignListFragment monthRankModel;
	public SignListFragment totalRankModel;
	public ViewPager viewPager;
	
	public static final String[] tabTitles = {"本月排行","总排行"};
	public final Fragment[] fragments = new Fragment[tabTitles.length];
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		}
	}
	
	@Override
	public final int getLayoutId()
	{
		return R.layout.activity_signlist;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		viewPager = findViewById(R.id.pager);
		
		TabPagerAdapter fragmentAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), 1);
		viewPager.setAdapter(fragmentAdapter);
		TabLayout tabLayout = findViewById(R.id.tabs);
		
		for (int index=0; index < tabTitles.length; index++)
		{
			Tab item = tabLayout.newTab();
			item.setCustomView(createLineTab(index, tabTitles[index]));
			tabLayout.addTab(item);
		}
		// setupWithViewPager clears the tabs and recreates them from the adapter's pages. Passing
		// false means the tabs are not rebuilt when the adapter's data changes.
		tabLayout.setupWithViewPager(viewPager, false);
		
		// The rebuilt tabs have no custom views, so they are set again here. The adapter must not
		// report more pages than tabTitles has entries, or tabTitles[index] throws.
		for (int index=0; tabLayout.getTabCount() > index; index++)
		{
			Tab item = tabLayout.getTabAt(index);
			if (item != null)
				item.setCustomView(createLineTab(index, tabTitles[index]));
		}
		// 设置 TabItem 项被选中时触发事件
		tabLayout.addOnTabSelectedListener(new TabActionDispatcher(3, this));
		
		// The task wraps the activity itself and is posted with a 300 ms delay.
		AppUtils.postDelayed(this, new DelayedTask(18, this), 300L);
		
		setTitle("排行榜");
	}
}
