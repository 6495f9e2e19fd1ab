/*
 * Binds and releases AdHomeWnlFragment2's three views. The constructor finds each id in the source
 * view and casts it to the field's type; a missing or mistyped view makes the lookup fail at once.
 * unbind nulls those fields.
 */
package com.torlevo.five.ui.ad;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.csdn.roundview.RoundImageView;
import com.torlevo.five.R;

public class AdHomeWnlFragment2_ViewBinding implements Unbinder {
  public AdHomeWnlFragment2 target;

  public AdHomeWnlFragment2_ViewBinding(AdHomeWnlFragment2 target, View source) {
    this.target = target;

    target.img = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundImageView.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdHomeWnlFragment2 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // target is cleared before the fields, so only the first unbind call succeeds and any later
    // call throws IllegalStateException.
    this.target = null;

    target.img = null;
    target.tvTitle = null;
    target.llContent = null;
  }
}
