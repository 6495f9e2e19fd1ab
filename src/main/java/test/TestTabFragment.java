/*
 * Tabbed container with ten TestCategoryFragment pages, one per category. tabTitles and tabIds are
 * parallel arrays: index i gives the tab label and the category id passed to loadCategory, and the
 * first tab has an empty id. initView builds the tabs, links the pager and tab strip, creates the
 * pages and opens the tab given by the "pos" argument. onLazyVisible then loads the current page's
 * category.
 */
package test;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.base.FragmentTabAdapter;
import app.base.LazyLoadFragment;
import app.tabaction.TabActionDispatcher;
import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;

public class TestTabFragment extends LazyLoadFragment {
    public FragmentTabAdapter pagerAdapter;
    public static final String[] tabTitles = new String[]{"全部", "恋爱情感", "自我性格", "趣味测试", "个人财富", "智商评测", "职业发展", "人际关系", "趣味恶搞", "综合评测"};
    public static final String[] tabIds = new String[]{"", "43", "44", "45", "46", "47", "48", "49", "50", "51"};
    public final TestCategoryFragment[] fragments;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public int currentTab;

    public TestTabFragment() {
        // The length must match the ten entries of tabTitles and tabIds and the loop bounds in
        // initView.
        this.fragments = new TestCategoryFragment[10];
    }

    @Override
    public final void onLazyVisible(boolean isCreated) {
        if (isCreated) {
            // Only the page at currentTab is loaded here. For example, pos 3 loads the category
            // tabIds[3].
            TestCategoryFragment fragment = this.fragments[this.currentTab];
            if (fragment != null) {
                fragment.loadCategory(tabIds[this.currentTab]);
            }
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.tabLayout.addOnTabSelectedListener(new TabActionDispatcher(10, this));
    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    public final void initView() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Defaults to 0, the first tab, when the argument is missing.
            this.currentTab = bundle.getInt("pos", 0);
        }

        this.pagerAdapter = new FragmentTabAdapter(this.getChildFragmentManager());
        this.viewPager = (ViewPager) this.getViewById(R.id.pager);
        this.tabLayout = (TabLayout) this.getViewById(R.id.tabs);

        Tab tabItem;
        int i;
        for (i = 0; i < 10; ++i) {
            tabItem = this.tabLayout.newTab();
            String title = tabTitles[i];
            View view = this.inflater.inflate(R.layout.view_tablayout_writer_noline, null, false);
            TextView tvTitle = view.findViewById(R.id.tv_tab_item);
            tvTitle.setText(title);
            tabItem.setCustomView(view);
            this.tabLayout.addTab(tabItem);
        }

        // A limit of 10 with ten pages keeps every page alive once it is created, so switching
        // tabs does not destroy a loaded list.
        this.viewPager.setOffscreenPageLimit(10);
        this.viewPager.setAdapter(this.pagerAdapter);
        // TabLayoutOnPageChangeListener keeps the selected tab in step with pager swipes.
        this.viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.addOnTabSelectedListener(new TabActionDispatcher(0, this.viewPager));
        for (i = 0; i < 10; ++i) {
            TestCategoryFragment categoryFragment = new TestCategoryFragment();
            // pendingLoad is false, so a page's initView does not load by itself. Loading goes
            // through loadCategory.
            categoryFragment.pendingLoad = false;
            this.fragments[i] = categoryFragment;
        }

        this.pagerAdapter.setFragments(this.fragments);
        // Smooth scrolling is off, so the pager opens directly on the requested tab.
        this.viewPager.setCurrentItem(this.currentTab, false);
    }
}
