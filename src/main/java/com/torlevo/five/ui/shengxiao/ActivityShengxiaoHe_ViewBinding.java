/*
 * Binds five TintTextView fields of ActivityShengxiaoHe, one each for the tv_he, tv_lhe, tv_chong,
 * tv_hai and tv_xing ids, and clears them on unbind.
 */
package com.torlevo.five.ui.shengxiao;

import android.view.View;
import com.jolky.magicasakurax.widgets.TintTextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.torlevo.five.R;

public class ActivityShengxiaoHe_ViewBinding implements Unbinder {
  public ActivityShengxiaoHe target;

  public ActivityShengxiaoHe_ViewBinding(ActivityShengxiaoHe target, View source) {
    this.target = target;

    // Each view must exist under source and be a TintTextView; otherwise findRequiredViewAsType
    // throws IllegalStateException and construction stops.
    target.tvHe = Utils.findRequiredViewAsType(source, R.id.tv_he, "field 'tvHe'", TintTextView.class);
    target.tvLhe = Utils.findRequiredViewAsType(source, R.id.tv_lhe, "field 'tvLhe'", TintTextView.class);
    target.tvChong = Utils.findRequiredViewAsType(source, R.id.tv_chong, "field 'tvChong'", TintTextView.class);
    target.tvHai = Utils.findRequiredViewAsType(source, R.id.tv_hai, "field 'tvHai'", TintTextView.class);
    target.tvXing = Utils.findRequiredViewAsType(source, R.id.tv_xing, "field 'tvXing'", TintTextView.class);
  }

  @Override
  public void unbind() {
    ActivityShengxiaoHe target = this.target;
    // Guards against a second unbind; target is nulled before the fields so that a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHe = null;
    target.tvLhe = null;
    target.tvChong = null;
    target.tvHai = null;
    target.tvXing = null;
  }
}
