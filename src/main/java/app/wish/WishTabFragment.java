/*
 * Hosts the wish section's five swipeable tabs: wish tree, my wishes, newest, most blessed and my
 * comments. `initView` builds the tab headers and an empty `FragmentTabAdapter` and links pager
 * and tabs both ways. The pages themselves are created in `onLazyVisible` the first time the
 * fragment becomes visible, placed in `pages` by index, and handed to the adapter. That step uses
 * `pagerAdapter` and `viewPager`, so it needs `initView` to have run first.
 */
package app.wish;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.ui.TabTextStyler;
import com.torlevo.five.ui.emui.EmuiFragmentWish;

import app.base.FragmentTabAdapter;
import app.base.LazyLoadFragment;
import app.tabaction.TabActionDispatcher;

@SuppressLint("NewApi")  
    public class WishTabFragment extends LazyLoadFragment {
		public static final String[] tabTitles = {"许愿树", "我的许愿", "最新许愿", "最多祝福",  "我的评论"};
		public FragmentTabAdapter pagerAdapter;
        public ViewPager viewPager;
        public TabLayout tabLayout;
        /**
         * Index i holds the page for `tabTitles[i]`; the array is created once with five slots.
         */
        public final Fragment[] pages = new Fragment[5];
        
        @Override
        public void onLazyVisible(boolean firstTime) {
        	// Pages are built only on the first visible call, so later visibility changes reuse
        	// the same fragments.
        	if(firstTime) {
        		EmuiFragmentWish wishtree = new EmuiFragmentWish();
                pages[0] = wishtree;
                
        		// The list pages differ only in the `newInstance` arguments. Index 2 uses (0,0,0),
        		// index 3 (0,1,0), index 1 (1,0,0) and index 4 (2,0,0). They are created out of
        		// index order, but each lands in the slot that matches its title.
        		WishListFragment newList = WishListFragment.newInstance(0, 0,0 );
                pages[2] = newList;
                
                WishListFragment hottestList = WishListFragment.newInstance(0,1, 0 );
                pages[3] = hottestList;
                
                WishListFragment myList = WishListFragment.newInstance( 1 , 0,0 );
                pages[1] = myList;

                WishListFragment commentList = WishListFragment.newInstance( 2,0,  0 );
                pages[4] = commentList;
                
        		// All five slots are filled before the adapter receives the array.
        		pagerAdapter.setFragments(pages);
        		viewPager.setCurrentItem(0);
        	}
        }

		@Override
		public int getLayoutId() {
			return R.layout.xytab;
		}
        
        @Override
        public void initView() {
        	viewPager = (ViewPager) getViewById(R.id.pager);
            tabLayout = (TabLayout) getViewById(R.id.tabs);

            pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
            // The loop bound of 5 must match both `tabTitles` and `pages`; a new tab means
            // changing all three.
            for(int k=0;k< 5;k++) {
            	final String title = tabTitles[k];
            	TabLayout.Tab tab = tabLayout.newTab();
    			View view = this.inflater.inflate(R.layout.view_tablayout_noline, null, false);
    			TextView tv = (TextView) view.findViewById(R.id.tv_tab_item);
    			tv.setText(title);
    			tab.setCustomView(view);
                tabLayout.addTab(tab);
            }

            // A limit of 5 keeps every page alive, so swiping never recreates a list.
            viewPager.setOffscreenPageLimit( 5);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabActionDispatcher(0, viewPager));
            tabLayout.addOnTabSelectedListener(new TabTextStyler( 4));
        }
}
