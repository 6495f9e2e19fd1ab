/*
 * Connects ten TextView fields of ActivityXuexingResult to the matching ids in its layout and
 * clears them on unbind. It uses the same eight ids as the other result bindings plus
 * tv_Attraction, tv_Question and tv_Love, so the layout it is given must contain all ten. The
 * constructor throws on the first missing id, which leaves the fields after it unset.
 */
package com.torlevo.five.ui.lorletro.xuexing;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.torlevo.five.R;

public class ActivityXuexingResult_ViewBinding implements Unbinder {
  public ActivityXuexingResult target;

  public ActivityXuexingResult_ViewBinding(ActivityXuexingResult target, View source) {
    this.target = target;

    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_Target, "field 'tvTarget'", TextView.class);
    target.tvNaturalFate = Utils.findRequiredViewAsType(source, R.id.tv_NaturalFate, "field 'tvNaturalFate'", TextView.class);
    target.tvPleaded = Utils.findRequiredViewAsType(source, R.id.tv_Pleaded, "field 'tvPleaded'", TextView.class);
    target.tvForever = Utils.findRequiredViewAsType(source, R.id.tv_Forever, "field 'tvForever'", TextView.class);
    target.tvMatchIndex = Utils.findRequiredViewAsType(source, R.id.tv_MatchIdex, "field 'tvMatchIdex'", TextView.class);
    target.tvResult1 = Utils.findRequiredViewAsType(source, R.id.tv_Result1, "field 'tvResult1'", TextView.class);
    target.tvResult2 = Utils.findRequiredViewAsType(source, R.id.tv_Result2, "field 'tvResult2'", TextView.class);
    // The last three lookups are specific to this screen; reordering them changes only which
    // missing id is reported first.
    target.tvAttraction = Utils.findRequiredViewAsType(source, R.id.tv_Attraction, "field 'tvAttraction'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_Question, "field 'tvQuestion'", TextView.class);
    target.tvLove = Utils.findRequiredViewAsType(source, R.id.tv_Love, "field 'tvLove'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityXuexingResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws instead of silently
    // repeating.
    this.target = null;

    target.tvTarget = null;
    target.tvNaturalFate = null;
    target.tvPleaded = null;
    target.tvForever = null;
    target.tvMatchIndex = null;
    target.tvResult1 = null;
    target.tvResult2 = null;
    target.tvAttraction = null;
    target.tvQuestion = null;
    target.tvLove = null;
  }
}
