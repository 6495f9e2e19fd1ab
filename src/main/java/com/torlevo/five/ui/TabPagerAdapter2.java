/*
 * Supplies tabs for eight tabbed screens. pageType says which screen class source is, and it
 * drives parallel switches for count, titles and pages. Counts are fixed numbers. Titles come from
 * each screen's static array, indexed modulo the count and upper-cased. Most pages are fragments
 * already held by source, but types 2 and 6 build new fragments on every getItem call.
 */
package com.torlevo.five.ui;

import androidx.fragment.app.Fragment;

import almanac.AlmanacChoiceFragment;
import app.almanac.ui.ChoiceTabFragment;
import app.almanac.ui.YiJiGridFragment;
import app.wish.CollectTabFragment;
import app.vote.VoteListFragment;

/** Pager adapter shared by several tabbed screens; pageType picks the screen. */
public final class TabPagerAdapter2 extends androidx.fragment.app.FragmentPagerAdapter {
    /**
     * Cast in getItem to the screen class that matches pageType, so a mismatched pair causes a
     * ClassCastException.
     */
    public final Object source;
    /**
     * Values 0 to 6 pick a screen; any other value takes the CollectTabFragment branch.
     */
    public final int pageType;

    public TabPagerAdapter2(Object source, androidx.fragment.app.FragmentManager fm, int pageType) {
        super(fm);
        this.pageType = pageType;
        this.source = source;
    }

    @Override
    public final int getCount() {
        switch (pageType) {
            case 0: { // ActivityDown
                // The returned count is a literal; reading the title array here has no effect on
                // it.
                String[] t = ActivityDown.tabTitles;
                return 2;
            }
            case 1: { // ActivityNoteTab: 5 tabs
                String[] t = ActivityNoteTab.tabTitles;
                return 5;
            }
            case 2: { // ActvityMyVoteTab: 3 tabs
                String[] t = ActvityMyVoteTab.TITLESHAVE;
                return 3;
            }
            case 3: { // ActvityRank: tabs
                String[] t = ActvityRank.tabTitles;
                return 4;
            }
            case 4: return 4; // EventTabFragment
            case 5: return 3; // QianTabFragment
            case 6: return 2; // ChoiceTabFragment
            default: return 3; // CollectTabFragment
        }
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        switch (pageType) {
            // The modulo keeps the index inside the title array, e.g. i = 3 on a two-tab screen
            // reads title 1.
            case 0: return ActivityDown.tabTitles[i % 2].toUpperCase();
            case 1: return ActivityNoteTab.tabTitles[i % 5].toUpperCase();
            case 2: return ActvityMyVoteTab.TITLESHAVE[i % 3].toUpperCase();
            case 3: return ActvityRank.tabTitles[i % 4].toUpperCase();
            case 4: return EventTabFragment.tabTitles[i % 4].toUpperCase();
            case 5: return QianTabFragment.tabTitles[i % 3].toUpperCase();
            case 6: return ChoiceTabFragment.TAB_TITLES[i % 2].toUpperCase();
            default: return CollectTabFragment.tabTitles[i % 3].toUpperCase();
        }
    }

    @Override
    public final Fragment getItem(int i) {
        switch (pageType) {
            case 0: {
                ActivityDown a = (ActivityDown) this.source;
                // In each branch, a position outside the tab range falls back to the first page.
                if (i == 0) return a.pagerAdapter;
                if (i == 1) return a.inviteFragment;
                return a.pagerAdapter;
            }
            case 1: {
                ActivityNoteTab n = (ActivityNoteTab) this.source;
                switch (i) {
                    case 0: return n.filterOptions;
                    case 1: return n.postsFragment;
                    case 2: return n.pointPostsFragment;
                    case 3: return n.replyFragment;
                    case 4: return n.collectionFragment;
                    default: return n.filterOptions;
                }
            }
            case 2: {
                ActvityMyVoteTab v = (ActvityMyVoteTab) this.source;
                VoteListFragment f;
                switch (i) {
                    case 0: {
                        // Tabs 0 and 1 pass the screen's selected id to two different list
                        // endpoints. Tab 2 uses the first endpoint with id 0.
                        f = VoteListFragment.newInstance("http://api.fortune.example/svc/News/GetVoteList.action?", v.mSelectId, true);
                        break;
                    }
                    case 1: {
                        f = VoteListFragment.newInstance("http://api.fortune.example/svc/News/GetMyVoteList.action?", v.mSelectId, true);
                        break;
                    }
                    case 2: {
                        f = VoteListFragment.newInstance("http://api.fortune.example/svc/News/GetVoteList.action?", 0, true);
                        String[] titles = ActvityMyVoteTab.TITLESHAVE;
                        break;
                    }
                    default: {
                        f = VoteListFragment.newInstance("http://api.fortune.example/svc/News/GetVoteList.action?", v.mSelectId, true);
                        break;
                    }
                }
                return f;
            }
            case 3: {
                ActvityRank r = (ActvityRank) this.source;
                switch (i) {
                    case 0: return r.pointRankSource;
                    case 1: return r.exchangeRankSource;
                    case 2: return r.fansRankSource;
                    case 3: return r.rankModel;
                    default: return r.pointRankSource;
                }
            }
            case 4: {
                EventTabFragment m = (EventTabFragment) this.source;
                switch (i) {
                    case 0: return m.allFragment;
                    case 1: return m.birthdayFragment;
                    case 2: return m.anniversaryFragment;
                    case 3: return m.countdownFragment;
                    default: return m.allFragment;
                }
            }
            case 5: {
                QianTabFragment q = (QianTabFragment) this.source;
                if (i == 0) return q.guanyinFragment;
                if (i == 1) return q.guaFragment;
                if (i == 2) return q.qianFragment;
                return q.guanyinFragment;
            }
            case 6: {
                ChoiceTabFragment c = (ChoiceTabFragment) this.source;
                // Each call creates fresh fragments. FragmentPagerAdapter calls getItem only when
                // no fragment is attached for that position yet.
                if (i == 0) return new AlmanacChoiceFragment();
                if (i == 1) return new YiJiGridFragment();
                return new AlmanacChoiceFragment();
            }
            default: {
                CollectTabFragment col = (CollectTabFragment) this.source;
                if (i == 0) return col.articleList;
                if (i == 1) return col.psychTestList;
                if (i == 2) return col.listFactory;
                return col.articleList;
            }
        }
    }
}
