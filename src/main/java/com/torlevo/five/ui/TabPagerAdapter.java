/*
 * Supplies pages and tab titles to a ViewPager for six different screens, chosen by type, with
 * owner holding whatever that screen hands in. Type 0 treats owner as a list of image URLs and
 * builds an ImageBrowserFragment per URL. Types 1 to 5 cast owner to ActvitySignList,
 * ActivityTelsatraTab, EmuiIntegralTabExchange, ActivityZDalroza and ActvityNameDetail, and any
 * type above 5 is handled like 5 by getCount and getItem. Several branches cache the pages they
 * create in the owner's fragments array and mirror them in named fields, so owner and adapter
 * share that state.
 */
package com.torlevo.five.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import com.torlevo.five.ui.emui.EmuiIntegralTabExchange;
import com.torlevo.five.ui.dalroza.ActivityZDalroza;
import com.torlevo.five.ui.nameTx.ActvityNameDetail;
import com.torlevo.five.ui.zysm.telsatra.ActivityTelsatraTab;
import naming.GoodTypeFragment;
import naming.GoodTypeFragment2;
import naming.NameAnalysisFragment;
import naming.NameTestFragment;
import naming.NameTypeFragment;
import naming.ZodiacFragment;

import java.util.ArrayList;

public final class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    /**
     * Fixed at construction; every method switches on it, so the owner object must be of the type
     * this value expects.
     */
    public final int type;

    public TabPagerAdapter(BaseActivity owner, FragmentManager supportFragmentManager, int type) {
        super(supportFragmentManager);
        this.type = type;
        this.owner = owner;
    }
    /**
     * Image-browser form: type is 0 and owner stays null, so getCount returns 0 until owner is set
     * to a list of URL strings.
     */
    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        type = 0;
    }

    /**
     * For types 1 and up this is the screen that owns the tabs; for type 0 it is an ArrayList
     * whose elements getItem casts to String URLs.
     */
    public Object owner;

    @Override
    public final int getCount() {
        switch (type) {
            // Type 0 counts the URLs, and a null list gives zero pages. Types 1 and 4 read static
            // title arrays, while types 2, 3 and 5 and up read the owner's own arrays, so the
            // pager shows exactly one page per title.
            case 0: return ((ArrayList) owner) == null ? 0 : ((ArrayList) owner).size();
            case 1: return ActvitySignList.tabTitles.length;
            case 2: return ((ActivityTelsatraTab) owner).tabTitles.length;
            case 3: return ((EmuiIntegralTabExchange) owner).titles.length;
            case 4: return ActivityZDalroza.titles.length;
            default: return ((ActvityNameDetail) owner).titles.length;
        }
    }
    @Override
    public CharSequence getPageTitle(int position) {
        switch (type) {
            case 1: {
                return ActvitySignList.tabTitles[position % ActvitySignList.tabTitles.length].toUpperCase();
            }
            case 2: {
                String[] tabTitles = ((ActivityTelsatraTab) owner).tabTitles;
                return tabTitles[position % tabTitles.length].toUpperCase();
            }
            case 3: {
                String[] title = ((EmuiIntegralTabExchange) owner).titles;
                return title[position % title.length].toUpperCase();
            }
            case 4: {
                String[] titles = ActivityZDalroza.titles;
                return titles[position % titles.length].toUpperCase();
            }
            case 5: {
                String[] mTitlesarray = ((ActvityNameDetail) owner).titles;
                return mTitlesarray[position % mTitlesarray.length].toUpperCase();
            }
            default: return super.getPageTitle(position);
        }
    }

    @Override
    public final Fragment getItem(int position) {
        switch (type) {
            case 0: {
               // Each image page gets its URL in the "url" argument. A new fragment is built on
               // every call, with no caching for this type.
               String img = (String) ((ArrayList) owner).get(position);
                ImageBrowserFragment fragment = new ImageBrowserFragment();
                Bundle args = new Bundle();
                args.putString("url", img);
                fragment.setArguments(args);
                return fragment;
            }
            case 1: {
                ActvitySignList fragment = (ActvitySignList) owner;
                switch (position) {
                    case 0: {
                        // The first two sign-list pages are cached in the owner's fragments array.
                        // A null slot gets a new SignListFragment that is stored there; otherwise
                        // the stored one is reused. In both cases totalRankModel or monthRankModel
                        // is pointed at the live page, so the owner reaches the same instance the
                        // pager shows.
                        if (fragment.fragments[position] == null) {
                            fragment.totalRankModel = new SignListFragment();
                            fragment.fragments[position] = fragment.totalRankModel;
                        } else {
                            fragment.totalRankModel = (SignListFragment) fragment.fragments[position];
                        }
                        return (Fragment) fragment.totalRankModel;
                    }
                    case 1: {
                        if (fragment.fragments[position] == null) {
                            fragment.monthRankModel = new SignListFragment();
                            fragment.fragments[position] = fragment.monthRankModel;
                        } else {
                            fragment.monthRankModel = (SignListFragment) fragment.fragments[position];
                        }
                        return (Fragment) fragment.monthRankModel;
                    }
                    default: {
                        // Any position past 1 builds a fresh SignListFragment that is not cached
                        // and replaces totalRankModel, so totalRankModel no longer matches the
                        // cached page 0.
                        fragment.totalRankModel = new SignListFragment();
                        return (Fragment) fragment.totalRankModel;
                    }
                }
            }
            case 2: {
                // The screen creates its five pages itself and the adapter only hands them out; a
                // position beyond 4 gets the first page again.
                ActivityTelsatraTab fragment = (ActivityTelsatraTab) owner;
                switch (position) {
                    case 0:
                        return fragment.firstPageFragment;
                    case 1:
                        return fragment.secondPageFragment;
                    case 2:
                        return fragment.thirdPageFragment;
                    case 3:
                        return fragment.fourthPageFragment;
                    case 4:
                        return fragment.fifthPageFragment;
                    default:
                        return fragment.firstPageFragment;
                }
            }
            case 3: {
                EmuiIntegralTabExchange fragment = (EmuiIntegralTabExchange) owner;
                switch (position) {
                    case 0: {
                        // Positions 0 to 2 return fragments held by the exchange screen. Position
                        // 3 and above create a new IntegralAboutFragment on each call.
                        return fragment.pointsHelper;
                    }
                    case 1: {
                        return fragment.taskAdapter;
                    }
                    case 2: {
                        return fragment.exchangeAdapter;
                    }
                    case 3: {
                        return new IntegralAboutFragment();
                    }
                    default: {
                        return new IntegralAboutFragment();
                    }
                }
            }
            case 4: {
                ActivityZDalroza fragment = (ActivityZDalroza) owner;
                switch (position) {
                    case 0: {
                        // Three prebuilt pages; any other position repeats the first one.
                        return fragment.luckyCharmData;
                    }
                    case 1: {
                        return fragment.amuletData;
                    }
                    case 2: {
                        return fragment.zodiacAmuletData;
                    }
                    default: {
                        return fragment.luckyCharmData;
                    }
                }
            }
            default: {
                // The name-detail screen has two layouts, chosen by its number of titles. More
                // than four titles gives a six-page layout, otherwise four pages, so the fragments
                // array needs a slot for every cached position used. For example, with five titles
                // position 2 is a NameTypeFragment, while with four titles position 2 is a
                // GoodTypeFragment2.
                ActvityNameDetail fragment = (ActvityNameDetail) owner;
                if (fragment.titles.length > 4) {
                    switch (position) {
                        case 0: {
                            // Same caching rule as the sign list: reuse the stored fragment or
                            // create and store one, then point the matching named field at it so
                            // the screen can reach the page.
                            if (fragment.fragments[position] == null) {
                                fragment.nameTestFragment = new NameTestFragment();
                                fragment.fragments[position] = fragment.nameTestFragment;
                            } else {
                                fragment.nameTestFragment = (NameTestFragment) fragment.fragments[position];
                            }
                            return (Fragment) fragment.nameTestFragment;
                        }
                        case 1: {
                            if (fragment.fragments[position] == null) {
                                fragment.nameAnalysisFragment = new NameAnalysisFragment();
                                fragment.fragments[position] = fragment.nameAnalysisFragment;
                            } else {
                                fragment.nameAnalysisFragment = (NameAnalysisFragment) fragment.fragments[position];
                            }
                            return (Fragment) fragment.nameAnalysisFragment;
                        }
                        case 2: {
                            if (fragment.fragments[position] == null) {
                                fragment.nameTypeFragment = new NameTypeFragment();
                                fragment.fragments[position] = fragment.nameTypeFragment;
                            } else {
                                fragment.nameTypeFragment = (NameTypeFragment) fragment.fragments[position];
                            }
                            return (Fragment) fragment.nameTypeFragment;
                        }
                        case 3: {
                            if (fragment.fragments[position] == null) {
                                fragment.zodiacFragment = new ZodiacFragment();
                                fragment.fragments[position] = fragment.zodiacFragment;
                            } else {
                                fragment.zodiacFragment = (ZodiacFragment) fragment.fragments[position];
                            }
                            return (Fragment) fragment.zodiacFragment;
                        }
                        case 4: {
                            if (fragment.fragments[position] == null) {
                                fragment.goodTypeFragment2 = new GoodTypeFragment2();
                                fragment.fragments[position] = fragment.goodTypeFragment2;
                            } else {
                                fragment.goodTypeFragment2 = (GoodTypeFragment2) fragment.fragments[position];
                            }
                            return (Fragment) fragment.goodTypeFragment2;
                        }
                        case 5: {
                            if (fragment.fragments[position] == null) {
                                fragment.goodTypeFragment = new GoodTypeFragment();
                                fragment.fragments[position] = fragment.goodTypeFragment;
                            } else {
                                fragment.goodTypeFragment = (GoodTypeFragment) fragment.fragments[position];
                            }
                            return (Fragment) fragment.goodTypeFragment;
                        }
                        default: {
                            // A position with no slot builds an uncached NameAnalysisFragment and
                            // overwrites nameAnalysisFragment, replacing the reference to the
                            // cached page 1.
                            fragment.nameAnalysisFragment = new NameAnalysisFragment();
                            return (Fragment) fragment.nameAnalysisFragment;
                        }
                    }
                }

                // Four-page layout: the test and analysis pages, then the two good-type pages. The
                // type and zodiac pages are left out, so the cached slots 2 and 3 hold different
                // classes than in the six-page layout.
                switch (position) {
                    case 0: {
                        if (fragment.fragments[position] == null) {
                            fragment.nameTestFragment = new NameTestFragment();
                            fragment.fragments[position] = fragment.nameTestFragment;
                        } else {
                            fragment.nameTestFragment = (NameTestFragment) fragment.fragments[position];
                        }
                        return (Fragment) fragment.nameTestFragment;
                    }
                    case 1: {
                        if (fragment.fragments[position] == null) {
                            fragment.nameAnalysisFragment = new NameAnalysisFragment();
                            fragment.fragments[position] = fragment.nameAnalysisFragment;
                        } else {
                            fragment.nameAnalysisFragment = (NameAnalysisFragment) fragment.fragments[position];
                        }
                        return (Fragment) fragment.nameAnalysisFragment;
                    }
                    case 2: {
                        if (fragment.fragments[position] == null) {
                            fragment.goodTypeFragment2 = new GoodTypeFragment2();
                            fragment.fragments[position] = fragment.goodTypeFragment2;
                        } else {
                            fragment.goodTypeFragment2 = (GoodTypeFragment2) fragment.fragments[position];
                        }
                        return (Fragment) fragment.goodTypeFragment2;
                    }
                    case 3: {
                        if (fragment.fragments[position] == null) {
                            fragment.goodTypeFragment = new GoodTypeFragment();
                            fragment.fragments[position] = fragment.goodTypeFragment;
                        } else {
                            fragment.goodTypeFragment = (GoodTypeFragment) fragment.fragments[position];
                        }
                        return (Fragment) fragment.goodTypeFragment;
                    }
                    default: {
                        // As in the six-page layout, any other position builds an uncached
                        // NameAnalysisFragment and overwrites the field.
                        fragment.nameAnalysisFragment = new NameAnalysisFragment();
                        return (Fragment) fragment.nameAnalysisFragment;
                    }
                }
            }
        }
    }

}
