/*
 * ButterKnife binder for FragmentHomeJiemeng: the constructor finds the required grid recycler
 * view in the source view and stores it in the target, and unbind nulls that field and the target
 * link.
 */
package com.torlevo.five.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevo.five.R;

/**
 * A Binder class through which view injection
 * will be applied to the specified view
 *
 */
public class FragmentHomeJiemeng_ViewBinding implements Unbinder {
  public FragmentHomeJiemeng target;

  public FragmentHomeJiemeng_ViewBinding(FragmentHomeJiemeng target, View source) {
    this.target = target;
    target.rcvJiemeng = Utils.findRequiredViewAsType(source,
        R.id.rcvJiemeng, "field 'rcvJiemeng'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentHomeJiemeng target = this.target;
    // With the target already cleared, a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvJiemeng = null;
  }
}
