/*
 * Looks up the flMain frame and the imgRefresh image in a FragmentWeb's inflated view and stores
 * them in its fields; unbind clears both fields and clears target first, so calling it a second
 * time throws.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.torlevo.five.R;

import butterknife.internal.Utils;

public class FragmentWeb_ViewBinding implements Unbinder {
  public FragmentWeb target;

  public FragmentWeb_ViewBinding(FragmentWeb target, View source) {
    this.target = target;

    target.flMain = Utils.findRequiredViewAsType(source, R.id.flMain, "field 'flMain'", FrameLayout.class);
    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentWeb target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.imgRefresh = null;
  }
}
