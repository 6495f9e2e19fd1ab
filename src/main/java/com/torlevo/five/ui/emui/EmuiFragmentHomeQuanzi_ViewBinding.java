/*
 * Finds the fragment's three bound views inside the given source view and stores them in its
 * public fields, and unbind sets those fields back to null.
 */
package com.torlevo.five.ui.emui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.torlevo.five.R;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;

public class EmuiFragmentHomeQuanzi_ViewBinding implements Unbinder {
  public EmuiFragmentHomeQuanzi target;

  public EmuiFragmentHomeQuanzi_ViewBinding(EmuiFragmentHomeQuanzi target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // class, so a layout without one of these views fails at binding time.
    target.rcvView = Utils.findRequiredViewAsType(source, R.id.rcv_view, "field 'rcvView'", WrapRecyclerView.class);
    target.scrollBar = Utils.findRequiredViewAsType(source, R.id.scrollBar, "field 'scrollBar'", RecyclerViewScrollBar.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TintTextView.class);
  }

  @Override
  public void unbind() {
    EmuiFragmentHomeQuanzi target = this.target;
    // A repeated unbind throws here, because the first call already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared before the fields so any later unbind call is caught by the check above.
    this.target = null;

    target.rcvView = null;
    target.scrollBar = null;
    target.tvMore = null;
  }
}
