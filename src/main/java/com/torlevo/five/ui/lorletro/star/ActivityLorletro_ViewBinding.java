/*
 * Binds the two MaterialSpinner fields and the RelativeLayout header of ActivityLorletro to views
 * under source, and releases all three on unbind.
 */
package com.torlevo.five.ui.lorletro.star;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.torlevo.five.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class ActivityLorletro_ViewBinding implements Unbinder {
  public ActivityLorletro target;

  public ActivityLorletro_ViewBinding(ActivityLorletro target, View source) {
    this.target = target;

    target.boySpinner = Utils.findRequiredViewAsType(source, R.id.boyspinner, "field 'boyspinner'", MaterialSpinner.class);
    target.girlSpinner = Utils.findRequiredViewAsType(source, R.id.grilspinner, "field 'grilspinner'", MaterialSpinner.class);
    // Unlike the other spinner bindings, this one also requires rl_top_img, so a layout without it
    // makes the constructor throw IllegalStateException.
    target.rlTopImg = Utils.findRequiredViewAsType(source, R.id.rl_top_img, "field 'rlTopImg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivityLorletro target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes this binding single-use.
    this.target = null;

    target.boySpinner = null;
    target.girlSpinner = null;
    target.rlTopImg = null;
  }
}
