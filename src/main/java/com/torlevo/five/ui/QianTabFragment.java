package com.torlevo.five.ui;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.base.LazyLoadFragment;
import app.tabaction.TabActionDispatcher;
import tabaction.TabEntry;
import app.tabaction.TabLayoutPageListener;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.jolky.magicasakurax.widgets.TintView;

/**
 * Three fortune tabs. The loop bound 3 must stay equal to tabTitles.length, or titles are skipped
 * or indexing fails.
 */
public class QianTabFragment extends LazyLoadFragment {


    public static final String[] tabTitles = {"黄大仙灵签", "观音灵签", "每日一卦"};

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
        LinearLayout mainContentLayout = getViewById(R.id.main_content);
        TintView statusView = getViewById(R.id.tvStatus);
        tabLayout = getViewById(R.id.tabs);
        viewPager = getViewById(R.id.pager);
        // The page fragments are built before the adapter, which receives this fragment.
        qianFragment = new FragmentQian();
        guanyinFragment = new FragmentQianGuanyin();
        guaFragment = new FragmentQianGua();
        if(getChildFragmentManager()!=null){
            pagerAdapter = new TabPagerAdapter2(this, getChildFragmentManager(),5);

        }else{
            pagerAdapter = new TabPagerAdapter2(this, getFragmentManager(),5);

        }

        // Tabs are added in tabTitles order, so tab i carries title i.
        int i = 0;
        while (i < 3) {
            TabEntry tab = tabLayout.i();
            tab.setCustomView(createTabView(i, tabTitles[i]));
            tabLayout.b(tab);
            i++;
        }
        viewPager.A(3);
        viewPager.w(pagerAdapter);
        viewPager.b(new TabLayoutPageListener(tabLayout));
        tabLayout.a(new TabActionDispatcher(0, viewPager));
        tabLayout.a(new TabTextStyler(1));

    }

}
