/*
 * Shows the analysis of one name as swipeable pages under a row of tabs with custom views.
 * onCreate sets the six tab titles, attaches a TabPagerAdapter to the ViewPager, links the
 * TabLayout to it, registers a tab-selection listener and posts a load task to run 200 ms later.
 * The title-bar action starts a share task with a fixed message.
 */
package com.torlevo.five.ui.nameTx;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import home.HomeLoadTask;
import app.tabaction.TabActionDispatcher;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.ui.TabPagerAdapter;
import com.torlevo.five.util.WeChatShareTask;
import com.hjq.bar.TitleBar;

import naming.NameTypeFragment;
import naming.GoodTypeFragment;
import naming.GoodTypeFragment2;
import naming.NameAnalysisFragment;
import naming.NameTestFragment;
import naming.ZodiacFragment;

public class ActvityNameDetail extends BaseActivity {
	public ViewPager viewPager;
	/**
	 * Six labels, matching the six slots in fragments below.
	 */
	public String[] titles = { "姓名详解", "三才五格", "生辰五行", "生肖喜忌", "专家起名", "专家解名" };
	public final Fragment[] fragments = new Fragment[6];
	public NameAnalysisFragment nameAnalysisFragment;
	public NameTestFragment nameTestFragment;
	public GoodTypeFragment goodTypeFragment;
	public GoodTypeFragment2 goodTypeFragment2;
	public ZodiacFragment zodiacFragment;
	public NameTypeFragment nameTypeFragment;

	@Override
	public final int getLayoutId() {
		return R.layout.namedetailactivity;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String syear = getIntent().getStringExtra("syear");
		if (!TextUtils.isEmpty(syear)) {
			titles = new String[] { "姓名详解", "三才五格", "生辰五行", "生肖喜忌", "专家起名",
					"专家解名" };
		}else {
			titles = new String[] { "姓名详解", "三才五格", "生辰五行", "生肖喜忌", "专家起名",
					"专家解名" };
		}
		setTitle("姓名解析");
		setTitleBarBackground(R.drawable.icon_share);
		viewPager = (ViewPager) findViewById(R.id.pager);
		TabPagerAdapter pagerAdapter = new TabPagerAdapter(ActvityNameDetail.this,
				getSupportFragmentManager(), 5);
		viewPager.setAdapter(pagerAdapter);
		// With the limit set to the title count (six), swiping keeps every page alive instead of
		// destroying off-screen ones.
		viewPager.setOffscreenPageLimit(titles.length);
		TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
		for (int i = 0; i < titles.length; i++) {
			TabLayout.Tab tab = tabs.newTab();
			tab.setCustomView(createLineTab(i, titles[i]));
			tabs.addTab(tab);
		}
		// setupWithViewPager drops the tabs added above and rebuilds them from the pager adapter.
		// That is why the loop below applies the custom views a second time. Passing false stops
		// the tabs from rebuilding on their own when the adapter's data changes.
		tabs.setupWithViewPager(viewPager, false);
		// getTabCount comes from the adapter's page count and indexes titles, so it must not
		// exceed titles.length.
		for (int i = 0, size = tabs.getTabCount(); i < size; i++) {
			TabLayout.Tab tab = tabs.getTabAt(i);
			if (tab != null)
				tab.setCustomView(createLineTab(i, titles[i]));
		}
		tabs.addOnTabSelectedListener(new TabActionDispatcher(6, this));
		final HomeLoadTask loadTask = new HomeLoadTask(11, this);
		com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, loadTask, 200L);
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		setContentView(R.layout.view_null);
	}

	@Override
	public final void setTitleBar(TitleBar titleBar) {
		// Each call builds a new share task with a fixed message and runs it at once.
		WeChatShareTask task = new WeChatShareTask(this, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.namesite.example/365xsg.html");
		task.execute("");
	}


}
