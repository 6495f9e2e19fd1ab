/*
 * Binds the views of StarLuckFragment's layout to its public fields. The constructor looks up nine
 * ids in the given root view and casts each one. unbind clears those fields again.
 */
package com.torlevo.five.ui.starluckTx;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bilibili.magicasakura.widgets.TintButton;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;

public class StarLuckFragment_ViewBinding implements Unbinder {
  public StarLuckFragment target;

  /**
   * Butter Knife's findRequiredViewAsType throws IllegalStateException when an id is missing or
   * has the wrong type. A layout without one of these nine views fails here.
   */
  public StarLuckFragment_ViewBinding(StarLuckFragment target, View source) {
    this.target = target;

    target.rlStarBg = Utils.findRequiredViewAsType(source, R.id.rl_starBg, "field 'rlStarBg'", RelativeLayout.class);
    target.imgChange = Utils.findRequiredViewAsType(source, R.id.img_change, "field 'imgChange'", ImageView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TintButton.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TintButton.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", TintLinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
  }

  /**
   * Can run only once: it drops the target reference first, so a second call throws. It nulls only
   * the fields set in the constructor.
   */
  @Override
  public void unbind() {
    StarLuckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlStarBg = null;
    target.imgChange = null;
    target.btn1 = null;
    target.btn2 = null;
    target.llCenter = null;
    target.tabs = null;
    target.appbar = null;
    target.pager = null;
    target.mainContent = null;
  }
}
