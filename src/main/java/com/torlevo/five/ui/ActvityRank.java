/*
 * Shows a ranking screen with four tabs over a ViewPager. onCreate sets up three list fragments,
 * each with an endpoint and a matching action name, and a sign-in list fragment. It then builds
 * one custom tab view per title and connects the tab strip and the pager. The options menu either
 * closes the screen or starts a share task with fixed promotional text.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.clicks.DelayedTask;
import app.tabaction.TabActionDispatcher;
import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.util.WeChatShareTask;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

public class ActvityRank extends BaseActivity
{
	public SignListFragment rankModel;
	public PersonFragment pointRankSource;
	public PersonFragment fansRankSource;
	public PersonFragment exchangeRankSource;
	
	public TabLayout tabLayout;
	public ViewPager viewPager;
	
	/**
	 * This array sets the tab order and count: onCreate adds one tab per entry and sets the
	 * pager's offscreen limit from its length, which is 4.
	 */
	public static final String[] tabTitles = {"等级排行","财富排行","粉丝排行","签到排行"};
	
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
		return R.layout.rankactivity;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle("排行榜");
		// Each list fragment gets an endpoint url (in userId) and an action name (in userToken) equal
		// to that url's path segment before ".action", so change the two together.
		pointRankSource = new PersonFragment();
		pointRankSource.userId = "http://api.fortune.example/service/reportsCatacory/PonitRankList.action?";
		pointRankSource.userToken = "PonitRankList";
		
		exchangeRankSource = new PersonFragment();
		exchangeRankSource.userId = "http://api.fortune.example/service/reportsCatacory/ExchangeRandList.action?";
		exchangeRankSource.userToken = "ExchangeRandList";
		
		fansRankSource = new PersonFragment();
		fansRankSource.userId = "http://api.fortune.example/service/reportsCatacory/FansRandList.action?";
		fansRankSource.userToken = "FansRandList";
		
		rankModel = new SignListFragment();
		// The point-rank fragment is wrapped in a task with code 28 and posted with a 300 ms delay
		// instead of running inline.
		AppUtils.postDelayed(pointRankSource, new DelayedTask(28, pointRankSource), 300L);
		
		TabPagerAdapter2 fragmentAdapter = new TabPagerAdapter2(this, getSupportFragmentManager(), 3);
		viewPager = findViewById(R.id.pager);
		tabLayout = findViewById(R.id.tabs);
		
		for (int i=0; i < tabTitles.length; i++)
		{
			Tab item = tabLayout.newTab();
			item.setCustomView(createLineTab(i, tabTitles[i]));
			tabLayout.addTab(item);
		}
		
		// With a limit of 4 and four tabs, each page stays attached once created, so switching
		// tabs does not destroy and rebuild the list fragments.
		viewPager.setOffscreenPageLimit(tabTitles.length);
		viewPager.setAdapter(fragmentAdapter);
		// Swiping the pager updates the selected tab. The two listeners below receive tab
		// selections: one is built with the pager and the other with the activity.
		viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(tabLayout));
		tabLayout.addOnTabSelectedListener(new TabActionDispatcher(0, viewPager));
		tabLayout.addOnTabSelectedListener(new TabActionDispatcher(2, this));
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				break;
			case R.id.share:
				// 分享,传入文本内容
				WeChatShareTask weChatShareTask = new WeChatShareTask(this, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.fortune.example/365xsg.html");
				weChatShareTask.execute("");
				break;
		}
		// Both handled items still pass to the base class, and its result is the value returned.
		return super.onOptionsItemSelected(item);
	}

}
