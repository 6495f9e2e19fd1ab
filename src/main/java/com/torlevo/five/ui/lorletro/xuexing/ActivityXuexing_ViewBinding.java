/*
 * Binds the boy and girl MaterialSpinner fields of ActivityXuexing from the boyspinner and
 * grilspinner ids, and nulls them when unbind is called.
 */
package com.torlevo.five.ui.lorletro.xuexing;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.torlevo.five.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class ActivityXuexing_ViewBinding implements Unbinder {
  public ActivityXuexing target;

  public ActivityXuexing_ViewBinding(ActivityXuexing target, View source) {
    this.target = target;

    target.boySpinner = Utils.findRequiredViewAsType(source, R.id.boyspinner, "field 'boyspinner'", MaterialSpinner.class);
    target.girlSpinner = Utils.findRequiredViewAsType(source, R.id.grilspinner, "field 'grilspinner'", MaterialSpinner.class);
  }

  @Override
  public void unbind() {
    ActivityXuexing target = this.target;
    // Throws if unbind already ran; once target is cleared, the activity's spinner fields are
    // released so it no longer points at these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boySpinner = null;
    target.girlSpinner = null;
  }
}
