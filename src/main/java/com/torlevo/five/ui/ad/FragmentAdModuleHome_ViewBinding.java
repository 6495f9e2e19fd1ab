/*
 * Binds FragmentAdModuleHome's llMain from the source view, failing at once if it is missing.
 * unbind clears it and may succeed only once.
 */
package com.torlevo.five.ui.ad;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.torlevo.five.R;

public class FragmentAdModuleHome_ViewBinding implements Unbinder {
  public FragmentAdModuleHome target;

  public FragmentAdModuleHome_ViewBinding(FragmentAdModuleHome target, View source) {
    this.target = target;

    target.llMain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentAdModuleHome target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling target first makes any second unbind throw IllegalStateException.
    this.target = null;

    target.llMain = null;
  }
}
