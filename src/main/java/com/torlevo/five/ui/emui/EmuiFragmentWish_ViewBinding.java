/*
 * Fills EmuiFragmentWish's six view fields from a root view by id: one RandomLayout, three
 * TextViews and two RelativeLayouts. unbind drops the fragment reference and nulls those fields
 * again, so the fragment must not use them afterwards.
 */
package com.torlevo.five.ui.emui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevo.five.R;
import com.torlevo.five.widget.RandomLayout;

public class EmuiFragmentWish_ViewBinding implements Unbinder {
  public EmuiFragmentWish target;

  public EmuiFragmentWish_ViewBinding(EmuiFragmentWish target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent or the view is of another class,
    // so a layout that drops any of these ids fails here rather than later on a null field.
    target.rdContent = Utils.findRequiredViewAsType(source, R.id.rd_content, "field 'rdContent'", RandomLayout.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rlBg, "field 'rlBg'", RelativeLayout.class);
    target.rlWishTree = Utils.findRequiredViewAsType(source, R.id.rlWishTree, "field 'rlWishTree'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EmuiFragmentWish target = this.target;
    // target is cleared before the fields, so calling unbind twice throws IllegalStateException on
    // the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdContent = null;
    target.tv_refresh = null;
    target.tv_more = null;
    target.tvAdd = null;
    target.rlBg = null;
    target.rlWishTree = null;
  }
}
