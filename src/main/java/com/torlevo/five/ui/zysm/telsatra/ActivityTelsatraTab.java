/*
 * Hosts the marriage-pairing result screen as five swipeable tabs titled from tabTitles, in that
 * order. onCreate creates one custom title view per entry, attaches a TabPagerAdapter to the
 * ViewPager and links the two in both directions. The page-change listener moves the tab selection
 * when the pager is swiped. Two TabActionDispatcher listeners respond when a tab is selected: one
 * is given the pager and one is given this activity.
 */
package com.torlevo.five.ui.zysm.telsatra;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener;
import app.tabaction.TabActionDispatcher;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.ui.TabPagerAdapter;

import app.base.BaseActivity;

import app.telsatra.TelsatraDetailFragment;
import app.telsatra.TelsatraMingguaFragment;
import app.telsatra.TelsatraNayinFragment;
import app.telsatra.BirthDateForm;
import app.telsatra.TelsatraMoreFragment;

public class ActivityTelsatraTab extends BaseActivity {

	/**
	 * The order sets the tab positions. The length sets how many tabs are added and also the
	 * pager's off-screen page limit.
	 */
	public final String[] tabTitles ={"基础命格分析","夫妻命宫分析","夫妻幸福指数","夫妻缘分指数","敬请期待"};
	
	public TabLayout tabLayout;
    public ViewPager viewPager;
	
	public TelsatraDetailFragment     firstPageFragment;
	public TelsatraMingguaFragment  secondPageFragment;
	public TelsatraNayinFragment     thirdPageFragment;
	public BirthDateForm    fourthPageFragment;
	public TelsatraMoreFragment    fifthPageFragment;

	public ActivityTelsatraTab() {
		new Intent();
	}
	
	@Override
	public final int getLayoutId() {
		return R.layout.activity_zyhehunresult;
	}
	
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	firstPageFragment     = new TelsatraDetailFragment();
    	secondPageFragment     = new TelsatraMingguaFragment();
    	thirdPageFragment     = new TelsatraNayinFragment();
    	fourthPageFragment     = new BirthDateForm();
    	fifthPageFragment      = new TelsatraMoreFragment();
    	
		TabPagerAdapter pageAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), 2);		
		
		viewPager = (ViewPager) findViewById(R.id.pager);
		tabLayout = (TabLayout) findViewById(R.id.tabs);

		for(int i=0;i<tabTitles.length;i++){
	        Tab title = tabLayout.newTab();
			title.setCustomView(createNoLineTab(tabTitles[i]));
			tabLayout.addTab(title);
		 }
		
		// An off-screen limit equal to the tab count keeps each page alive once it is created,
		// instead of letting the pager destroy pages far from the current one.
		viewPager.setOffscreenPageLimit(tabTitles.length);
		viewPager.setAdapter(pageAdapter);
		// TabLayoutOnPageChangeListener updates the selected tab as pages scroll. It is registered
		// after the adapter is set.
		viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(tabLayout));
		tabLayout.addOnTabSelectedListener(new TabActionDispatcher(0,viewPager));

        setTitle("合婚配对分析");
        tabLayout.addOnTabSelectedListener(new TabActionDispatcher(4,this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // 装载menu布局文件
        getMenuInflater().inflate(R.menu.normal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled, by closing the screen. Every item still goes on to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
