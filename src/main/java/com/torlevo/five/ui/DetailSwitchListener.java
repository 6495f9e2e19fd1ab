package com.torlevo.five.ui;

import app.tabaction.ActionListener;
import com.google.android.material.tabs.TabLayout.Tab;

/**
 * On selecting the tab with id 1, type 0 refreshes the add-notes fragment and any other type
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
        // case 0 comes last, so it needs no break. Other tab ids do nothing.
        switch (type) {
            default:
                if (tabItem.tabId == 1) {
                    activity.notesReplyFragment.refresh();
                    return;
                }
                return;

            case 0:
                if (tabItem.tabId == 1) {
                    activity.notesAddFragment.refresh();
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
