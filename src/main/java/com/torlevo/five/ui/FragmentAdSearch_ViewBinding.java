/*
 * Binds the search input, search button, ad list and refresh layout of a FragmentAdSearch by id,
 * matching the @BindView ids declared on those fields. unbind nulls them once.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.bilibili.magicasakura.widgets.TintButton;
import butterknife.internal.Utils;
import com.torlevo.five.R;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentAdSearch_ViewBinding implements Unbinder {
  public FragmentAdSearch target;

  public FragmentAdSearch_ViewBinding(FragmentAdSearch target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", TintButton.class);
    // rvAds must be a WrapRecyclerView in the layout, not just any RecyclerView, or the typed
    // lookup throws.
    target.rvAds = Utils.findRequiredViewAsType(source, R.id.rvAds, "field 'rvAds'", WrapRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentAdSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, target is null, so calling unbind again throws at the check above; the
    // fragment's fields are then released below.
    this.target = null;

    target.editText = null;
    target.searchBtn = null;
    target.rvAds = null;
    target.refreshLayout = null;
  }
}
