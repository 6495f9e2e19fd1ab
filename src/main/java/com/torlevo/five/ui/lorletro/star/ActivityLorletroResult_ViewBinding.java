package com.torlevo.five.ui.lorletro.star;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.torlevo.five.R;

/**
 * Fills eight TextView fields of ActivityLorletroResult; the ids match those of the shengxiao
 * result binding.
 */
public class ActivityLorletroResult_ViewBinding implements Unbinder {
  public ActivityLorletroResult target;

  public ActivityLorletroResult_ViewBinding(ActivityLorletroResult target, View source) {
    this.target = target;

    // Lookups run in the constructor, so every field is set before the activity reads it.
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_Target, "field 'tvTarget'", TextView.class);
    target.tvNaturalFate = Utils.findRequiredViewAsType(source, R.id.tv_NaturalFate, "field 'tvNaturalFate'", TextView.class);
    target.tvPleaded = Utils.findRequiredViewAsType(source, R.id.tv_Pleaded, "field 'tvPleaded'", TextView.class);
    target.tvForever = Utils.findRequiredViewAsType(source, R.id.tv_Forever, "field 'tvForever'", TextView.class);
    target.tvMatchIdex = Utils.findRequiredViewAsType(source, R.id.tv_MatchIdex, "field 'tvMatchIdex'", TextView.class);
    target.tvResult1 = Utils.findRequiredViewAsType(source, R.id.tv_Result1, "field 'tvResult1'", TextView.class);
    target.tvResult2 = Utils.findRequiredViewAsType(source, R.id.tv_Result2, "field 'tvResult2'", TextView.class);
    target.tvPrecautions = Utils.findRequiredViewAsType(source, R.id.tv_Precautions, "field 'tvPrecautions'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityLorletroResult target = this.target;
    // target is nulled before the fields, so any later unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, these fields read as null in the activity.
    target.tvTarget = null;
    target.tvNaturalFate = null;
    target.tvPleaded = null;
    target.tvForever = null;
    target.tvMatchIdex = null;
    target.tvResult1 = null;
    target.tvResult2 = null;
    target.tvPrecautions = null;
  }
}
