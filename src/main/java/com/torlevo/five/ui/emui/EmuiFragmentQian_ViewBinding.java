/*
 * Assigns the fragment's three view fields by looking each id up in the given root view; unbind
 * cuts the link and nulls the fields again.
 */
package com.torlevo.five.ui.emui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevo.five.R;

public class EmuiFragmentQian_ViewBinding implements Unbinder {
  public EmuiFragmentQian target;

  public EmuiFragmentQian_ViewBinding(EmuiFragmentQian target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so the layout must contain all three.
    target.imgQian = Utils.findRequiredViewAsType(source, R.id.imgQian, "field 'imgQian'", ImageView.class);
    target.tvQian = Utils.findRequiredViewAsType(source, R.id.tvQian, "field 'tvQian'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EmuiFragmentQian target = this.target;
    // Clearing target makes a second unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgQian = null;
    target.tvQian = null;
    target.llContent = null;
  }
}
