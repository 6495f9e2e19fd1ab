/*
 * Assigns FragmentMyMsg's three bound view fields from a root view and clears them again in
 * unbind. The ids and view types must match the layout, or binding throws.
 */
package com.torlevo.five.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevo.five.R;
import com.torlevo.five.widget.HintLayout;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentMyMsg_ViewBinding implements Unbinder {
  public FragmentMyMsg target;

  public FragmentMyMsg_ViewBinding(FragmentMyMsg target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // string only names the field in that error.
    target.rvEvents = Utils.findRequiredViewAsType(source, R.id.rv_events, "field 'rvEvents'", WrapRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hlStatusHint = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'hlStatusHint'", HintLayout.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields are, so a second unbind throws instead of running again.
    FragmentMyMsg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEvents = null;
    target.refreshLayout = null;
    target.hlStatusHint = null;
  }
}
