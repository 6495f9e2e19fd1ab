/*
 * ButterKnife binder for FragmentEventTab: the constructor finds three required views in the
 * source view and stores them in the target's fields, and unbind clears those fields and the
 * target link.
 */
package com.torlevo.five.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintView;
import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;

/**
 * A Binder class through which view injection
 * will be applied to the specified view
 *
 */
public class FragmentEventTab_ViewBinding implements Unbinder {
  public FragmentEventTab target;

  public FragmentEventTab_ViewBinding(FragmentEventTab target, View source) {
    this.target = target;
    // findRequiredViewAsType fails if the id is absent or of another type; the quoted field name
    // goes into that error.
    target.tvStatus=Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TintView.class);
    target.tabs=Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager=Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentEventTab target = this.target;
    // Because the target is nulled next, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tabs = null;
    target.pager = null;
  }
}
