/*
 * Binds YearFragmentJzcs's scroll container and back-to-top button from its root view, and clears
 * them on unbind.
 */
package com.torlevo.five.ui.starluckTx;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bilibili.magicasakura.widgets.TintButton;
import com.torlevo.five.R;
import com.torlevo.five.widget.pullextend.NewNestedScrollView;

public class YearFragmentJzcs_ViewBinding implements Unbinder {
  public YearFragmentJzcs target;

  /**
   * Both views are required. A missing id or wrong type makes findRequiredViewAsType throw
   * IllegalStateException.
   */
  public YearFragmentJzcs_ViewBinding(YearFragmentJzcs target, View source) {
    this.target = target;

    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NewNestedScrollView.class);
    target.btnToTop = Utils.findRequiredViewAsType(source, R.id.btn_toTop, "field 'btnToTop'", TintButton.class);
  }

  /**
   * A second call throws because the target was already cleared.
   */
  @Override
  public void unbind() {
    YearFragmentJzcs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svContainer = null;
    target.btnToTop = null;
  }
}
