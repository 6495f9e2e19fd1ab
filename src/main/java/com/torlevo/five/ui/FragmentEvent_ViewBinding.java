/*
 * ButterKnife binder for FragmentEvent: the constructor looks up the recycler list, the add
 * button, the refresh layout and the hint layout in the source view and assigns them to the
 * target; unbind nulls all four and the target link.
 */
package com.torlevo.five.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintButton;
import com.torlevo.five.R;
import com.torlevo.five.widget.HintLayout;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A Binder class through which view injection
 * will be applied to the specified view
 *
 */
public class FragmentEvent_ViewBinding implements Unbinder {
  public FragmentEvent target;

  public FragmentEvent_ViewBinding(FragmentEvent target, View source) {
    this.target = target;
    // Snake-case layout ids map to camel-case fields; the quoted field name only appears in the
    // error thrown when a required view is missing or of the wrong type.
    target.rvEvents = Utils.findRequiredViewAsType(source, R.id.rv_events, "field 'rvEvents'", WrapRecyclerView.class);
    target.btnAdd=Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", TintButton.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hlStatusHint = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'hlStatusHint'", HintLayout.class);
  }

  @Override
  public void unbind() {
    FragmentEvent target = this.target;
    // A repeated unbind finds target already null and throws IllegalStateException, so each binder
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEvents = null;
    target.btnAdd = null;
    target.refreshLayout = null;
    target.hlStatusHint = null;
  }
}
