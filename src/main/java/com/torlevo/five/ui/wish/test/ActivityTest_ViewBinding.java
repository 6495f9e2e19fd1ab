/*
 * Stores the tab strip and pager found in a view tree on an ActivityTest, and unbind clears both
 * again so the activity holds no view references afterward.
 */
package com.torlevo.five.ui.wish.test;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;

public class ActivityTest_ViewBinding implements Unbinder {
  public ActivityTest target;

  public ActivityTest_ViewBinding(ActivityTest target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityTest target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
