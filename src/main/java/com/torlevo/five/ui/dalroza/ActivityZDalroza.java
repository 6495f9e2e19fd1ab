/*
 * Shows a three-tab screen whose tabs and ViewPager stay in step. Swiping a page moves the tab
 * selection through the page-change listener, and picking a tab goes to a TabActionDispatcher that
 * holds the pager. Tab headers are custom views built from the titles array. The options menu
 * offers back navigation and a share action.
 */
package com.torlevo.five.ui.dalroza;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.tabaction.TabActionDispatcher;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.ui.TabPagerAdapter;
import com.torlevo.five.ui.TabTextStyler;
import com.torlevo.five.util.WeChatShareTask;

import app.base.BaseActivity;

import dalroza.DalrozaFragment;

public class ActivityZDalroza extends BaseActivity {

    /**
     * Tab header texts in display order; the loop in onCreate reads exactly three entries, so the
     * array must keep at least three.
     */
    public static final String[] titles = {"开运灵符", "护身符", "十二生肖护身佛"};

    public ViewPager pager;

    public TabLayout tabLayout;

    public DalrozaFragment luckyCharmData;

    public DalrozaFragment amuletData;

    public DalrozaFragment zodiacAmuletData;

    @Override
    public final int getLayoutId() {
        return R.layout.magictab;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("祈福开运");

        luckyCharmData = DalrozaFragment.newInstance(2);
        amuletData = DalrozaFragment.newInstance(3);
        zodiacAmuletData = DalrozaFragment.newInstance(53);

        TabPagerAdapter adapter = new TabPagerAdapter(this, getSupportFragmentManager(), 4);
        pager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tabs);
        // Creates one custom-view tab per title; TabLayout.newTab does not attach the tab, so
        // addTab is needed for it to appear.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(createNoLineTab(titles[i]));
            tabLayout.addTab(tab);
        }
        // Keeps up to three pages on either side of the current one alive, which with three tabs
        // means no page is destroyed while swiping.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);
        // Page swipes select the matching tab here, while tab taps reach the pager through the
        // dispatcher registered on the next line.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabActionDispatcher(0, pager));
        tabLayout.addOnTabSelectedListener(new TabTextStyler(3));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.share) {
            // Share starts a WeChatShareTask with fixed share text. The call's only argument is
            // an empty string.
            WeChatShareTask task = new WeChatShareTask(this, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.download.example/app.html");
            task.execute("");
        }
        // Both branches still fall through to the base handler, and its return value is passed
        // back.
        return super.onOptionsItemSelected(item);
    }
}
