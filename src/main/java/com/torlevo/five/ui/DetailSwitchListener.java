/*
 * Listens to the tab bar of an ActivityUserDetail. Only when the tab at index 1 is selected does
 * it ask one of the activity's two notes fragments to loadIfEmpty, and the constructor's int
 * chooses which fragment. Selecting any other index, and unselecting a tab, take no action.
 */
package com.torlevo.five.ui;

import app.tabaction.ActionListener;
import com.google.android.material.tabs.TabLayout.Tab;

/**
 * On selecting the tab at position 1, type 0 refreshes the add-notes fragment and any other type
 * refreshes the reply fragment.
 */
public final class DetailSwitchListener implements ActionListener {

    public final int type;
    public final ActivityUserDetail activity;

    public DetailSwitchListener(ActivityUserDetail activityUserDetail, int i) {
        this.type = i;
        this.activity = activityUserDetail;
    }

    private void ignoreTab(Tab tabItem) {
    }

    private void ignoreTabItem(Tab tabItem) {
    }

    @Override
    public void onTabSelected(Tab tabItem) {
        switch (type) {
            default:
                if (tabItem.getPosition() == 1) {
                    activity.notesReplyFragment.loadIfEmpty();
                    return;
                }
                return;

            case 0:
                if (tabItem.getPosition() == 1) {
                    activity.notesAddFragment.loadIfEmpty();
                    return;
                }
        }
    }

    @Override
    public void onTabUnselected(Tab tabItem) {
        int k = type;
        return;
    }
}
