/*
 * Binds the two MaterialSpinner fields of ActivityShengxiao from the boyspinner and grilspinner
 * ids under source, and nulls them on unbind.
 */
package com.torlevo.five.ui.lorletro.shengxiao;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.torlevo.five.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class ActivityShengxiao_ViewBinding implements Unbinder {
  public ActivityShengxiao target;

  public ActivityShengxiao_ViewBinding(ActivityShengxiao target, View source) {
    this.target = target;

    target.boySpinner = Utils.findRequiredViewAsType(source, R.id.boyspinner, "field 'boyspinner'", MaterialSpinner.class);
    target.girlSpinner = Utils.findRequiredViewAsType(source, R.id.grilspinner, "field 'grilspinner'", MaterialSpinner.class);
  }

  @Override
  public void unbind() {
    ActivityShengxiao target = this.target;
    // A second unbind finds target already null and throws, because target is cleared before the
    // fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boySpinner = null;
    target.girlSpinner = null;
  }
}
