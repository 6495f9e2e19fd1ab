/*
 * Binds the list, its pull-to-refresh wrapper and a status hint view of a FregmentMyNotes from the
 * given root view, and unbind releases all three again.
 */
package com.torlevo.five.ui.wish.themeGroup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.torlevo.five.R;
import com.torlevo.five.widget.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FregmentMyNotes_ViewBinding implements Unbinder {
  public FregmentMyNotes target;

  public FregmentMyNotes_ViewBinding(FregmentMyNotes target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The id hl_status_hint maps to the field hlStatusHint; a missing id or a view that is not a
    // HintLayout makes this lookup throw.
    target.hlStatusHint = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'hlStatusHint'", HintLayout.class);
  }

  @Override
  public void unbind() {
    FregmentMyNotes target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a second unbind call throws.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.hlStatusHint = null;
  }
}
