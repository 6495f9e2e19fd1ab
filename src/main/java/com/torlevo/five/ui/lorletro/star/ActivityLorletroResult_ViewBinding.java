/*
 * Binds ActivityLorletroResult: the constructor resolves every view under source in one pass and
 * stores it on the activity, and unbind drops those references. Because the lookups are required
 * ones, a layout lacking any of the ids makes construction fail rather than leaving a field null.
 */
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

    // findRequiredViewAsType searches the subtree of source by id and casts the result to
    // TextView; the quoted string appears only in the exception message when that fails.
    target.targetView = Utils.findRequiredViewAsType(source, R.id.tv_Target, "field 'tvTarget'", TextView.class);
    target.naturalFateView = Utils.findRequiredViewAsType(source, R.id.tv_NaturalFate, "field 'tvNaturalFate'", TextView.class);
    target.pleadedView = Utils.findRequiredViewAsType(source, R.id.tv_Pleaded, "field 'tvPleaded'", TextView.class);
    target.foreverView = Utils.findRequiredViewAsType(source, R.id.tv_Forever, "field 'tvForever'", TextView.class);
    target.matchIndexView = Utils.findRequiredViewAsType(source, R.id.tv_MatchIdex, "field 'tvMatchIdex'", TextView.class);
    target.result1View = Utils.findRequiredViewAsType(source, R.id.tv_Result1, "field 'tvResult1'", TextView.class);
    target.result2View = Utils.findRequiredViewAsType(source, R.id.tv_Result2, "field 'tvResult2'", TextView.class);
    target.precautionsView = Utils.findRequiredViewAsType(source, R.id.tv_Precautions, "field 'tvPrecautions'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityLorletroResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first means any later unbind call hits the check above
    // and throws.
    this.target = null;

    target.targetView = null;
    target.naturalFateView = null;
    target.pleadedView = null;
    target.foreverView = null;
    target.matchIndexView = null;
    target.result1View = null;
    target.result2View = null;
    target.precautionsView = null;
  }
}
