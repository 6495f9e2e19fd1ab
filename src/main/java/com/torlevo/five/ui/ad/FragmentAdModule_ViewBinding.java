/*
 * Binds FragmentAdModule's llMain from the source view, failing if the view is missing or of
 * another type. unbind clears the field.
 */
package com.torlevo.five.ui.ad;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.torlevo.five.R;

public class FragmentAdModule_ViewBinding implements Unbinder {
  public FragmentAdModule target;

  public FragmentAdModule_ViewBinding(FragmentAdModule target, View source) {
    this.target = target;

    target.llMain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentAdModule target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // After this, a repeated unbind sees a null target and throws.
    this.target = null;

    target.llMain = null;
  }
}
