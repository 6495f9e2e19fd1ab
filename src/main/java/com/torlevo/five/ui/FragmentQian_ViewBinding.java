/*
 * Binds the submit and stick buttons of a FragmentQian from its inflated view, and clears both
 * fields again on unbind.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.torlevo.five.R;

import butterknife.internal.Utils;

public class FragmentQian_ViewBinding implements Unbinder {
  public FragmentQian target;

  public FragmentQian_ViewBinding(FragmentQian target, View source) {
    this.target = target;

    target.submitButton = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.stickButton = Utils.findRequiredViewAsType(source, R.id.btnStick, "field 'btnStick'", Button.class);
  }

  @Override
  public void unbind() {
    FragmentQian target = this.target;
    // unbind may run only once per binding, because target is nulled right after this check and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitButton = null;
    target.stickButton = null;
  }
}
