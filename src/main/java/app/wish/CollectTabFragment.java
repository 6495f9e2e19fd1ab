/*
 * Shows the user's saved items in three swipeable tabs (articles, psychological tests, news hall),
 * each tab with a custom header view. `initView` fills the tab strip, wires the `ViewPager` and
 * `TabLayout` so each follows the other, and forwards tab selections to both the pager and this
 * fragment. It then builds two `CollectNewsFragment` lists, which differ only in `collectType` and
 * `autoLoad`, and an `AuthorListFragment`, keeping them in public fields. The adapter gets this
 * fragment when it is built, before those fields are assigned.
 */
package app.wish;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.ui.TabPagerAdapter2;

import app.authors.AuthorListFragment;
import app.authors.CollectNewsFragment;
import app.base.BaseFragment;
import app.tabaction.TabActionDispatcher;

public class CollectTabFragment extends BaseFragment {
	/**
	 * Tab order is fixed by this array: index 0 articles, 1 psychological tests, 2 news hall. Its
	 * length also sets how many tabs are added and the pager's offscreen limit.
	 */
	public static final String[] tabTitles = new String[]{"文章", "心理测试", "资讯大厅"};
	/**
	 * Must be set before `initView` runs, because its value is copied into the pages there.
	 */
	public int uid;
	public CollectNewsFragment articleList;
	public CollectNewsFragment psychTestList;
	public AuthorListFragment listFactory;
    public ViewPager viewPager;
    public TabLayout tabLayout;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_collect;
	}
	
	@Override
    public void initView() {
		TabPagerAdapter2 myPagerAdapter = new TabPagerAdapter2(this, getChildFragmentManager(),7);
        viewPager = (ViewPager) getViewById(R.id.pager);
        tabLayout = (TabLayout) getViewById(R.id.tabs);

		for (int i = 0; i < tabTitles.length; i++) {
			TabLayout.Tab tab = tabLayout.newTab();
			// `createTabView` is inherited; it gets the tab index as well as the title, so a
			// header can be styled by position.
			View view = createTabView( i, tabTitles[i]);
			
			tab.setCustomView(view);
            tabLayout.addTab(tab);
        }

        // With a limit of 3 and only 3 pages, every page stays alive while swiping rather than
        // being destroyed and rebuilt.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(myPagerAdapter);
        // Swiping the pager moves the tab indicator, and the dispatcher below turns tab taps into
        // page changes, so either control keeps the other in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabActionDispatcher(0, viewPager));
        tabLayout.addOnTabSelectedListener(new TabActionDispatcher(8,this));

		// uid is copied into each page's userId when it is created here. It must therefore be set
		// before initView, and later changes do not reach the pages.
		CollectNewsFragment articleFragment = new CollectNewsFragment();
		articleFragment.userId = uid;
		// The article list uses an empty `collectType`, while the test list below uses "2"; the
		// type is the only field that tells the two lists apart apart from `autoLoad`.
		articleFragment.collectType = "";
		articleFragment.autoLoad = true;
		articleList = articleFragment;
		CollectNewsFragment psychTestFragment = new CollectNewsFragment();
		psychTestFragment.userId = uid;
		psychTestFragment.collectType = "2";
		// Only the article list is flagged `autoLoad`; this one is created with `false`.
		psychTestFragment.autoLoad = false;
		psychTestList = psychTestFragment;
		listFactory = new AuthorListFragment();
    }
}
