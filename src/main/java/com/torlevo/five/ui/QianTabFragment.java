/*
 * Builds a three-tab screen whose tabs and ViewPager pages stay in step. initView creates the
 * three page fragments, an adapter bound to this fragment and one custom tab view per title. It
 * then wires listeners both ways: page swipes move the tab indicator, and tab selections go to a
 * TabActionDispatcher over the pager and to a TabTextStyler.
 */
package com.torlevo.five.ui;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.base.LazyLoadFragment;
import app.tabaction.TabActionDispatcher;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.jolky.magicasakurax.widgets.TintView;

public class QianTabFragment extends LazyLoadFragment {


    /**
     * Order matters: index i supplies the title for the i-th tab view built in initView, and the
     * loop there assumes exactly three entries.
     */
    public static final String[] tabTitles = {"观音灵签", "每日一卦", "黄大仙灵签"};

    public TabLayout tabLayout;

    public ViewPager viewPager;

    public TabPagerAdapter2 pagerAdapter;
    public FragmentQian qianFragment;
    public FragmentQianGuanyin guanyinFragment;
    public FragmentQianGua guaFragment;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_qian_tab;
    }

    @Override
    public final void initView() {
        LinearLayout mainContentLayout = (LinearLayout) getViewById(R.id.main_content);
        TintView statusView = (TintView) getViewById(R.id.tvStatus);
        tabLayout = (TabLayout) getViewById(R.id.tabs);
        viewPager = (ViewPager) getViewById(R.id.pager);
        qianFragment = new FragmentQian();
        guanyinFragment = new FragmentQianGuanyin();
        guaFragment = new FragmentQianGua();
        // Prefers the child fragment manager so the pages are nested under this fragment; the
        // parent manager is used only if that returns null.
        if(getChildFragmentManager()!=null){
            pagerAdapter = new TabPagerAdapter2(this, getChildFragmentManager(),5);

        }else{
            pagerAdapter = new TabPagerAdapter2(this, getFragmentManager(),5);

        }

        int i = 0;
        while (i < 3) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(createTabView(i, tabTitles[i]));
            tabLayout.addTab(tab);
            i++;
        }
        // With three pages, a limit of 3 keeps every page alive once created, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabActionDispatcher(0, viewPager));
        tabLayout.addOnTabSelectedListener(new TabTextStyler(1));

    }

}
