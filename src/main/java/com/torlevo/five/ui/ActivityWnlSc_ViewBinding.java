package com.torlevo.five.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.torlevo.five.R;

/**
 * Binds the single list view (listView) onto ActivityWnlSc. unbind throws if it is called after the
 * binding has already been cleared.
 */
public class ActivityWnlSc_ViewBinding implements Unbinder {
  public ActivityWnlSc target;

  public ActivityWnlSc_ViewBinding(ActivityWnlSc target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_sc, "field 'lvSc'", ListView.class);
  }

  @Override
  public void unbind() {
    ActivityWnlSc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
