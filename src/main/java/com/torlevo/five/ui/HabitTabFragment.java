/*
 * Hosts two habit pages in a view pager, with a tab row and an add button. initView binds the
 * views and routes clicks from both tabs and the add button to onClick. The pages, their adapter
 * and a page change listener (PageCallback, code 1) are created in onLazyVisible. The add button
 * opens the add-habit dialog, and non-members are limited to five habits; that check reads
 * myHabitFragment, which is assigned only in onLazyVisible.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.HomeViewPager;

import app.adapter.MultiTypeAdapter;
import app.api.ApiClient;
import app.base.FragmentTabAdapter;
import app.base.LazyLoadFragment;
import app.common.CheckInListener;
import app.toast.ToastUtil;
import androidx.core.content.ContextCompat;
import theme.ColorUtils;
import app.ui2.AddHabitDialog;

public class HabitTabFragment extends LazyLoadFragment {

    public LinearLayout myHabitLayout;
    public LinearLayout allHabitLayout;
    public ImageView addButton;
    public TextView myHabitText;
    public TextView allHabitText;
    public HomeViewPager viewPager;
    public HabitListFragment myHabitFragment;
    public FragmentHabitEdit habitEditFragment;

    /**
     * Resets both tab labels to the bottom-tab color, then paints only the selected layout's label
     * in the theme color. A layout that matches neither tab leaves both labels in the default
     * color.
     */
    public static void updateTabColors(HabitTabFragment fragment, LinearLayout selectedTab) {
        fragment.myHabitText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.tabcolor_bottom));
        fragment.allHabitText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.tabcolor_bottom));
        if (selectedTab == fragment.myHabitLayout) {
            fragment.myHabitText.setTextColor(ColorUtils.getThemeColor(fragment.getContext(), R.color.theme_color_primary));
        } else if (selectedTab == fragment.allHabitLayout) {
            fragment.allHabitText.setTextColor(ColorUtils.getThemeColor(fragment.getContext(), R.color.theme_color_primary));
        }
    }

    @Override
    public final void onLazyVisible(boolean z) {
        // Pages are built only when the flag is true, and each such call creates new fragments and
        // a new adapter.
        if (z) {
            myHabitFragment = new HabitListFragment();
            habitEditFragment = new FragmentHabitEdit();
            Bundle arguments = new Bundle();
            habitEditFragment.setArguments(arguments);
            FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            adapter.setFragments(myHabitFragment, habitEditFragment);
            // A limit of 2 keeps both pages alive while switching between them.
            viewPager.setOffscreenPageLimit(2);
            viewPager.addOnPageChangeListener(new PageCallback(1, this));
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == myHabitLayout) {
            // Index 0 is the habit list and index 1 the edit page, in the order passed to
            // setFragments.
            viewPager.setCurrentItem(0);
        } else if (view == allHabitLayout) {
            viewPager.setCurrentItem(1);
        } else if (view == addButton) {
            // Members get the dialog with an ApiClient listener and no limit; non-members are
            // checked against the list size first.
            if (MemberUtils.isActivated()) {
                AddHabitDialog mAddHabitDialog = new AddHabitDialog(hostActivity, null);
                mAddHabitDialog.listener = new ApiClient();
                mAddHabitDialog.build().show();
            } else {
                MultiTypeAdapter habitAdapter = myHabitFragment.habitAdapter;
                // The limit counts the items already in the list's adapter. At 5 or more the user
                // gets a toast and the membership page instead of the dialog. At 4 the dialog
                // opens with a CheckInListener of code 6. A null adapter skips the check.
                if (habitAdapter != null && habitAdapter.getDataSize() >= 5) {
                    ToastUtil.show("非会员最多只能添加5条，请开通会员");
                    AdMsgRouter.startNormalFragment(hostActivity, "我的会员");
                } else {
                    AddHabitDialog mAddHabitDialog = new AddHabitDialog(hostActivity, null);
                    mAddHabitDialog.listener = new CheckInListener(6);
                    mAddHabitDialog.build().show();
                }
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_habit_tab;
    }

    @Override
    public final void initView() {
        viewPager = (HomeViewPager) getViewById(R.id.vpHomePager);
        myHabitLayout = (LinearLayout) getViewById(R.id.llMyHabit);
        allHabitLayout = (LinearLayout) getViewById(R.id.llAllHabit);
        addButton = (ImageView) getViewById(R.id.imgAdd);
        myHabitText = (TextView) getViewById(R.id.tvMyHabit);
        allHabitText = (TextView) getViewById(R.id.tvAllHabit);
        com.tencent.mm.opensdk.modelbiz.AppUtils.setClickListeners(this, myHabitLayout, allHabitLayout, addButton);
    }
}
