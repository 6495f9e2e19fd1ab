/*
 * ButterKnife binder for FragmentHomeGridAd: the constructor finds the required recycler view and
 * main layout in the source view and assigns them to the target, and unbind nulls both fields and
 * drops the target.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevo.five.R;
import com.torlevo.five.widget.layout.WrapRecyclerView;

/**
 * A Binder class through which view injection
 * will be applied to the specified view
 *
 */
public class FragmentHomeGridAd_ViewBinding implements Unbinder {
  public FragmentHomeGridAd target;

  public FragmentHomeGridAd_ViewBinding(FragmentHomeGridAd target, View source) {
    this.target = target;
    target.rcvView = Utils.findRequiredViewAsType(source,
        R.id.rcv_view, "field 'rcvView'", WrapRecyclerView.class);
    target.flMain = Utils.findRequiredViewAsType(source,
        R.id.fl_main, "field 'flMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentHomeGridAd target = this.target;
    // Throws on a second call, since the target reference is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvView = null;
    target.flMain = null;
  }
}
