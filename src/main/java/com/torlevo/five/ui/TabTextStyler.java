/*
 * Tab listener whose tabType chooses the behavior. For type 2, a selected tab's tv_tab_item text
 * is set to 16dip and an unselected one to 18dip, so the current tab reads smaller than the
 * others. Every other type leaves tabs unchanged.
 */
package com.torlevo.five.ui;

import android.util.TypedValue;
import android.widget.TextView;

import com.torlevo.five.R;
import app.tabaction.ActionListener;
import com.google.android.material.tabs.TabLayout;

/**
 * Tab 选中状态变化时调整文字大小
 */
public final class TabTextStyler implements ActionListener {

    /**
     * Fixed at construction; only the value 2 has any effect in either callback.
     */
    public final int tabType;

    public TabTextStyler(int type) {
        this.tabType = type;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tabItem) {
        switch (tabType) {
            case 0:
                break;
            case 1:
                break;
            case 2: {
                // Each tab view is expected to contain a tv_tab_item TextView. Sizes are in
                // density-independent pixels.
                TextView textView = (TextView) tabItem.view.findViewById(R.id.tv_tab_item);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tabItem) {
        int position = tabItem.getPosition();
        switch (tabType) {
            case 0:
                break;
            case 1:
                break;
            case 2: {
                TextView textView = (TextView) tabItem.view.findViewById(R.id.tv_tab_item);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                break;
            }
            case 3:
                break;
            default:
                break;
        }
    }

    private void resetTabC(TabLayout.Tab tabItem) {
    }

    private void resetTabD(TabLayout.Tab tabItem) {
    }

    private void resetTabC2(TabLayout.Tab tabItem) {
    }

    private void resetTabD2(TabLayout.Tab tabItem) {
    }

}
