/*
 * Binds a description text, three chips, their ChipGroup and an image onto an ActivityWnlNine.
 * unbind nulls those six fields once.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import butterknife.internal.Utils;
import com.torlevo.five.R;

public class ActivityWnlNine_ViewBinding implements Unbinder {
  public ActivityWnlNine target;

  public ActivityWnlNine_ViewBinding(ActivityWnlNine target, View source) {
    this.target = target;

    // The target field is named tv, while the id and quoted label both use tvNineDesc. The label
    // appears only in the exception raised when the view is missing or is not a TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tvNineDesc, "field 'tvNineDesc'", TextView.class);
    target.chipRi = Utils.findRequiredViewAsType(source, R.id.chip_ri, "field 'chipRi'", Chip.class);
    target.chipYue = Utils.findRequiredViewAsType(source, R.id.chip_yue, "field 'chipYue'", Chip.class);
    target.chipNian = Utils.findRequiredViewAsType(source, R.id.chip_nian, "field 'chipNian'", Chip.class);
    target.cgType = Utils.findRequiredViewAsType(source, R.id.cg_type, "field 'cgType'", ChipGroup.class);
    target.imgNine = Utils.findRequiredViewAsType(source, R.id.imgNine, "field 'imgNine'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityWnlNine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind fails fast at the check above.
    this.target = null;

    target.tv = null;
    target.chipRi = null;
    target.chipYue = null;
    target.chipNian = null;
    target.cgType = null;
    target.imgNine = null;
  }
}
