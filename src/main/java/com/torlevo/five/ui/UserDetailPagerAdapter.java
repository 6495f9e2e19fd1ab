/*
 * Pager adapter for ActivityUserDetail with two layouts chosen by pageKind: kind 0 has three tabs
 * and any other kind has four. Titles come from the activity's static title arrays and pages from
 * its fragment fields, so each getItem call returns the instance already held there rather than
 * creating one.
 */
package com.torlevo.five.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

public final class UserDetailPagerAdapter extends FragmentPagerAdapter {
    public final int pageKind;
    public final ActivityUserDetail detail;

    public UserDetailPagerAdapter(final ActivityUserDetail activityUserDetail, final FragmentManager fragmentManager,
                                  int pageKind) {
        super(fragmentManager);
        this.pageKind = pageKind;
        this.detail = activityUserDetail;
    }

    @Override
    public final int getCount() {
        switch (pageKind) {
            default: {
                return 4;
            }
            case 0: {
                return 3;
            }
        }
    }

    @Override
    public final CharSequence getPageTitle(final int n) {
        switch (pageKind) {
            default: {
                // The modulo keeps the index inside the array even past the page count; n 5 maps
                // to title 1 with four tabs and to title 2 with three.
                return ActivityUserDetail.userTabTitles[n % 4].toUpperCase();
            }
            case 0: {
                return ActivityUserDetail.teacherTabTitles[n % 3].toUpperCase();
            }
        }
    }

    @Override
    public final Fragment getItem(final int n) {
        switch (pageKind) {
            default: {
                switch (n) {
                    // Page 0 and any index outside 1 to 3 fall to userInfoData.
                    default: {
                        return this.detail.userInfoData;
                    }
                    case 1: {
                        return this.detail.notesAddFragment;
                    }
                    case 2: {
                        return this.detail.styleFragment;
                    }
                    case 3: {
                        return this.detail.voteFragment;
                    }
                }
            }
            case 0: {
                switch (n) {
                    // Here index 2, and any index other than 0 or 1, returns profileInfo.
                    default: {
                        return this.detail.profileInfo;
                    }
                    case 0: {
                        return this.detail.userInfoData;
                    }
                    case 1: {
                        return this.detail.notesReplyFragment;
                    }
                }
            }
        }
    }
}
