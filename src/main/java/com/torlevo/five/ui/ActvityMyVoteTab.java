/*
 * Shows three titled tabs over a ViewPager, and each side forwards its changes to the other so
 * swiping and tapping stay in step. The menu handler closes the screen on home and starts a share
 * task with a fixed promotional text.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.AppContext;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.util.WeChatShareTask;

public class ActvityMyVoteTab extends BaseActivity {
    public ViewPager pager;
    public TabLayout tabLayout;
    public int mSelectId = 0;
    /**
     * The number of tabs and the off-screen page limit both come from this array's length.
     */
    public static final String[] TITLESHAVE = {"我发布的投票 ", "我参与的投票", "投票大厅"};
    @Override
    public final int getLayoutId() {
        return R.layout.rankactivity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的投票");
        mSelectId = AppContext.UserSession.getSelectId();
        TabPagerAdapter2 tabPagerAdapter2 = new TabPagerAdapter2(this,
                getSupportFragmentManager(), 2);
        pager = (ViewPager) findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tabs);
        // Each tab uses a custom view from createLineTab, built from its index and title.
        for(int i=0;i<TITLESHAVE.length;i++){
            TabLayout.Tab tab=tabLayout.newTab();
            tab.setCustomView(createLineTab(i,TITLESHAVE[i]));
            tabLayout.addTab(tab);
        }
        // A limit of 3 keeps every page of the three-tab set loaded once it has been created.
        pager.setOffscreenPageLimit(TITLESHAVE.length);
        pager.setAdapter(tabPagerAdapter2);
        // The page listener moves the tab indicator when the pager is swiped, and the tab listener
        // moves the pager when a tab is tapped.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));

    }


    @Override
    public void onClick(View v) {

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.share:
                String content = "传承人文，乐享生活！" + "您的掌上运势助手！" + "点击下载：" + "http://www.download.example/app.html";
                // The share text is handed to the task's constructor; the empty string is the
                // single argument passed to execute.
                new WeChatShareTask(this,content ).execute("");
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
