/*
 * Binds the single toolbar field of an ActivityNormalFragment to the required ll_toolbar view
 * found in the given source. unbind clears the field and throws if called a second time.
 */
package com.torlevo.five.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.torlevo.five.R;

public class ActivityNormalFragment_ViewBinding implements Unbinder {
  public ActivityNormalFragment target;

  public ActivityNormalFragment_ViewBinding(ActivityNormalFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", TintLinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityNormalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
