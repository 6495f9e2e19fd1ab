/*
 * Finds the fragment's three bound views inside the given source view and stores them in its
 * public fields; unbind sets those fields back to null.
 */
package com.torlevo.five.ui.emui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.torlevo.five.R;
import com.torlevo.five.widget.layout.WrapRecyclerView;

public class EmuiFragmentHomeJieri_ViewBinding implements Unbinder {
  public EmuiFragmentHomeJieri target;

  public EmuiFragmentHomeJieri_ViewBinding(EmuiFragmentHomeJieri target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout that drops or retypes one of these views fails here.
    target.rcvJieri = Utils.findRequiredViewAsType(source, R.id.rcv_jieri, "field 'rcvJieri'", WrapRecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TintTextView.class);
  }

  @Override
  public void unbind() {
    EmuiFragmentHomeJieri target = this.target;
    // A second unbind reaches this check and throws, because the first call already set target to
    // null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared before the fields so any later unbind call sees null above.
    this.target = null;

    target.rcvJieri = null;
    target.llContent = null;
    target.tvMore = null;
  }
}
