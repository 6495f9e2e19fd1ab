/*
 * Builds a ten-tab screen in which each title gets a custom tab view and one TestCategoryFragment
 * page inside a ViewPager backed by FragmentTabAdapter. onCreate reads the starting position from
 * the intent, then setupTabLayout creates the tabs, wires the pager and tab strip listeners,
 * installs the fragments and finally loads and shows the starting page. The fragments must be
 * handed to the adapter before setCurrentItem, so that the pager has pages to move to.
 */
package com.torlevo.five.ui.wish.test;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener;
import app.tabaction.TabActionDispatcher;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

import app.base.BaseActivity;
import app.base.FragmentTabAdapter;

import test.TestCategoryFragment;

public class ActivityTest extends BaseActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public FragmentTabAdapter pagerAdapter;

    /**
     * Holds ten pages, one per title. Index i in pages, titles and typeCodes always refers to the
     * same tab.
     */
    public final TestCategoryFragment[] pages = new TestCategoryFragment[10];

    public static final String[] titles = {"全部", "恋爱情感", "自我性格", "趣味测试", "个人财富", "智商评测", "职业发展", "人际关系", "趣味恶搞", "综合评测"};

    public int initialPosition;

    /**
     * Each entry is the category code passed to loadCategory for the tab at the same index in
     * titles.
     */
    public static final String[] typeCodes = {
            "", "43", "44", "45", "46", "47", "48", "49", "50", "51"
    };

    @Override
    public void onClick(View v) {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout mainLL = (LinearLayout) findViewById(R.id.mainLL);
        TintLinearLayout llToolbar = (TintLinearLayout) findViewById(R.id.ll_toolbar);
        // This lookup goes into a local variable. setupTabLayout finds the tab strip again and
        // stores it in the field that the rest of the class uses.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        setTitle("易知心理");
        // The "pos" extra defaults to 0, so the first tab is shown when the caller sends no
        // position.
        initialPosition = getIntent().getIntExtra("pos", 0);
        setupTabLayout();
    }

    private void setupTabLayout() {
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        for (int i = 0; i < titles.length; i++) {
            Tab newTab = tabLayout.newTab();
            newTab.setCustomView(createLineTab(i, titles[i]));
            tabLayout.addTab(newTab);
        }


        // Setting the limit to the tab count keeps all ten pages alive once created, so switching
        // tabs does not tear fragments down.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(pagerAdapter);
        // Swiping the pager moves the tab indicator along with it.
        viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabActionDispatcher(0, viewPager));


        for (int i = 0; i < pages.length; i++) {
            TestCategoryFragment fragment = new TestCategoryFragment();
            fragment.pendingLoad = false;
            pages[i] = fragment;
        }
        pagerAdapter.setFragments(pages);
        tabLayout.addOnTabSelectedListener(new TabActionDispatcher(pages.length - 1, this));


        // Only positions below 10 are honoured. For example, pos 3 loads typeCodes[3] into
        // pages[3] and opens tab 3, while pos 12 leaves the pager on tab 0 with no explicit load.
        if (this.initialPosition < pages.length) {
            TestCategoryFragment fragment = pages[initialPosition];
            if (fragment != null) {
                fragment.loadCategory(typeCodes[initialPosition]);
            }
            viewPager.setCurrentItem(initialPosition);
        }
    }

}
