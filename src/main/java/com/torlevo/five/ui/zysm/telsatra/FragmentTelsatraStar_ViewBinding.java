/*
 * Connects FragmentTelsatraStar's public view fields to views found under a root View, then
 * disconnects them. The constructor looks up each id in the source view, checks its type and
 * assigns it to the fragment. unbind nulls every field and drops the target, so it works once per
 * binding instance; a second call throws.
 */
package com.torlevo.five.ui.zysm.telsatra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.torlevo.five.R;

public class FragmentTelsatraStar_ViewBinding implements Unbinder {
    /**
     * A non-null value means the bindings are live. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    public FragmentTelsatraStar target;

    /**
     * source must be the root of the inflated fragment_hehunstar layout. findRequiredViewAsType
     * throws IllegalStateException when an id is missing or the view has the wrong class, and the
     * quoted field text names the culprit in the message. Fields assigned before a failing lookup
     * stay set.
     */
    public FragmentTelsatraStar_ViewBinding(FragmentTelsatraStar target, View source) {
        this.target = target;

        target.tvManShengxiao = Utils.findRequiredViewAsType(source, R.id.tv_man_shengxiao, "field 'tvManShengxiao'", TextView.class);
        target.tvWomanShengxiao = Utils.findRequiredViewAsType(source, R.id.tv_woman_shengxiao, "field 'tvWomanShengxiao'", TextView.class);
        target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_Target, "field 'tvTarget'", TextView.class);
        target.tvNaturalFate = Utils.findRequiredViewAsType(source, R.id.tv_NaturalFate, "field 'tvNaturalFate'", TextView.class);
        target.tvPleaded = Utils.findRequiredViewAsType(source, R.id.tv_Pleaded, "field 'tvPleaded'", TextView.class);
        target.tvForever = Utils.findRequiredViewAsType(source, R.id.tv_Forever, "field 'tvForever'", TextView.class);
        target.tvMatchIdex = Utils.findRequiredViewAsType(source, R.id.tv_MatchIdex, "field 'tvMatchIdex'", TextView.class);
        target.tvResult1 = Utils.findRequiredViewAsType(source, R.id.tv_Result1, "field 'tvResult1'", TextView.class);
        target.tvResult2 = Utils.findRequiredViewAsType(source, R.id.tv_Result2, "field 'tvResult2'", TextView.class);
        target.tvPrecautions = Utils.findRequiredViewAsType(source, R.id.tv_Precautions, "field 'tvPrecautions'", TextView.class);
        target.tvManStar = Utils.findRequiredViewAsType(source, R.id.tv_man_star, "field 'tvManStar'", TextView.class);
        target.tvWomanStar = Utils.findRequiredViewAsType(source, R.id.tv_woman_star, "field 'tvWomanStar'", TextView.class);
        target.tvTarget2 = Utils.findRequiredViewAsType(source, R.id.tv_Target2, "field 'tvTarget2'", TextView.class);
        target.tvNaturalFate2 = Utils.findRequiredViewAsType(source, R.id.tv_NaturalFate2, "field 'tvNaturalFate2'", TextView.class);
        target.tvPleaded2 = Utils.findRequiredViewAsType(source, R.id.tv_Pleaded2, "field 'tvPleaded2'", TextView.class);
        target.tvForever2 = Utils.findRequiredViewAsType(source, R.id.tv_Forever2, "field 'tvForever2'", TextView.class);
        target.tvMatchIdex2 = Utils.findRequiredViewAsType(source, R.id.tv_MatchIdex2, "field 'tvMatchIdex2'", TextView.class);
        target.tvResult12 = Utils.findRequiredViewAsType(source, R.id.tv_Result12, "field 'tvResult12'", TextView.class);
        target.tvResult22 = Utils.findRequiredViewAsType(source, R.id.tv_Result22, "field 'tvResult22'", TextView.class);
        target.tvPrecautions2 = Utils.findRequiredViewAsType(source, R.id.tv_Precautions2, "field 'tvPrecautions2'", TextView.class);
        // This view is cast to LinearLayout rather than TextView, so the layout must declare
        // ll_content as a LinearLayout or a subclass of it.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FragmentTelsatraStar target = this.target;
        // Calling unbind twice reaches this check with a null target and fails loudly rather than
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are touched, so this binding holds no
        // fragment even while the nulling below runs.
        this.target = null;

        // Nulling each field stops the fragment from keeping its old views alive after they are
        // torn down. Any later use of these fields sees null until a new binding is created.
        target.tvManShengxiao = null;
        target.tvWomanShengxiao = null;
        target.tvTarget = null;
        target.tvNaturalFate = null;
        target.tvPleaded = null;
        target.tvForever = null;
        target.tvMatchIdex = null;
        target.tvResult1 = null;
        target.tvResult2 = null;
        target.tvPrecautions = null;
        target.tvManStar = null;
        target.tvWomanStar = null;
        target.tvTarget2 = null;
        target.tvNaturalFate2 = null;
        target.tvPleaded2 = null;
        target.tvForever2 = null;
        target.tvMatchIdex2 = null;
        target.tvResult12 = null;
        target.tvResult22 = null;
        target.tvPrecautions2 = null;
        target.llContent = null;
    }
}
