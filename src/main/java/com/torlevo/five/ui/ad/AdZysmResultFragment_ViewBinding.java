/*
 * Binds and releases AdZysmResultFragment's label, grid and container views. Each view is looked
 * up by id in the source view and cast to the field's type, and the lookup fails at once if a view
 * is missing. unbind nulls the three fields.
 */
package com.torlevo.five.ui.ad;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.torlevo.five.R;

public class AdZysmResultFragment_ViewBinding implements Unbinder {
  public AdZysmResultFragment target;

  public AdZysmResultFragment_ViewBinding(AdZysmResultFragment target, View source) {
    this.target = target;

    target.tvWnlad = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_wnlad, "field 'tvWnlad'", TintTextView.class);
    target.rcvWnlad = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcv_wnlad, "field 'rcvWnlad'", RecyclerView.class);
    target.rlAdhome = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_adhome, "field 'rlAdhome'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdZysmResultFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // target is cleared first, so a second unbind finds it null and throws instead of clearing the
    // fields again.
    this.target = null;

    target.tvWnlad = null;
    target.rcvWnlad = null;
    target.rlAdhome = null;
  }
}
