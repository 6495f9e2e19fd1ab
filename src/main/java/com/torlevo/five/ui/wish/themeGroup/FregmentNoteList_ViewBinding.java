/*
 * Binds the three status and list views of FregmentNoteList from its inflated layout, and clears
 * them again on unbind.
 */
package com.torlevo.five.ui.wish.themeGroup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.torlevo.five.R;
import com.torlevo.five.widget.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FregmentNoteList_ViewBinding implements Unbinder {
  public FregmentNoteList target;

  public FregmentNoteList_ViewBinding(FregmentNoteList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or of another type, and the quoted field
    // name is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hlStatusHint = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'hlStatusHint'", HintLayout.class);
  }

  @Override
  public void unbind() {
    FregmentNoteList target = this.target;
    // A second unbind throws. Nulling the fields stops the fragment from holding views after they
    // are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.hlStatusHint = null;
  }
}
