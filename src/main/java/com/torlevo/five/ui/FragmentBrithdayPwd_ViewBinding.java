/*
 * Binds the fragment's view fields by id and clears them again. The constructor looks up each id
 * under the given root view and assigns the typed view to the matching public field of target.
 * unbind drops the reference to target and sets each of those fields back to null, so it can run
 * only once per binding.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintButton;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.torlevo.five.R;
import com.link.foldtextviewlibrary.FoldTextView;

public class FragmentBrithdayPwd_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    public FragmentBrithdayPwd target;

    public FragmentBrithdayPwd_ViewBinding(FragmentBrithdayPwd target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent under source or the view is not of
        // the given class; the quoted field name goes into that error message.
        target.tvBrithDay = Utils.findRequiredViewAsType(source, R.id.tvBrithDay, "field 'tvBrithDay'", TintTextView.class);
        target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
        target.tvtitleinfo = Utils.findRequiredViewAsType(source, R.id.tvtitleinfo, "field 'tvtitleinfo'", FoldTextView.class);
        target.tvyoudian = Utils.findRequiredViewAsType(source, R.id.tvyoudian, "field 'tvyoudian'", TextView.class);
        target.tvquedian = Utils.findRequiredViewAsType(source, R.id.tvquedian, "field 'tvquedian'", TextView.class);
        target.tvaqy = Utils.findRequiredViewAsType(source, R.id.tvaqy, "field 'tvaqy'", TextView.class);
        target.tvjqy = Utils.findRequiredViewAsType(source, R.id.tvjqy, "field 'tvjqy'", TextView.class);
        target.tvsyy = Utils.findRequiredViewAsType(source, R.id.tvsyy, "field 'tvsyy'", TextView.class);
        target.tvjky = Utils.findRequiredViewAsType(source, R.id.tvjky, "field 'tvjky'", TextView.class);
        target.tvxysz = Utils.findRequiredViewAsType(source, R.id.tvxysz, "field 'tvxysz'", TextView.class);
        target.tvsrh = Utils.findRequiredViewAsType(source, R.id.tvsrh, "field 'tvsrh'", TextView.class);
        // Ids with underscores, such as tvsrh_hy, map to camel-case fields, such as tvsrhHy; these
        // lines are the only link between each layout id and its field.
        target.tvsrhHy = Utils.findRequiredViewAsType(source, R.id.tvsrh_hy, "field 'tvsrhHy'", TextView.class);
        target.tvdss = Utils.findRequiredViewAsType(source, R.id.tvdss, "field 'tvdss'", TextView.class);
        target.tvdssCs = Utils.findRequiredViewAsType(source, R.id.tvdss_cs, "field 'tvdssCs'", TextView.class);
        target.tvtlp = Utils.findRequiredViewAsType(source, R.id.tvtlp, "field 'tvtlp'", TextView.class);
        target.tvjsy = Utils.findRequiredViewAsType(source, R.id.tvjsy, "field 'tvjsy'", TextView.class);
        target.tvjy = Utils.findRequiredViewAsType(source, R.id.tvjy, "field 'tvjy'", TextView.class);
        target.tvmr = Utils.findRequiredViewAsType(source, R.id.tvmr, "field 'tvmr'", TextView.class);
        target.tvladxF = Utils.findRequiredViewAsType(source, R.id.tvladx_f, "field 'tvladxF'", TextView.class);
        target.tvladxM = Utils.findRequiredViewAsType(source, R.id.tvladx_m, "field 'tvladxM'", TextView.class);
        target.btnTime = Utils.findRequiredViewAsType(source, R.id.btnTime, "field 'btnTime'", TintButton.class);
        target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
    }

    @Override
    public void unbind() {
        FragmentBrithdayPwd target = this.target;
        // A second unbind throws IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call stops at the check above.
        this.target = null;

        // Each field set in the constructor is nulled here, so the fragment holds no views after
        // unbind, and code that reads them afterwards sees null.
        target.tvBrithDay = null;
        target.tvtitle = null;
        target.tvtitleinfo = null;
        target.tvyoudian = null;
        target.tvquedian = null;
        target.tvaqy = null;
        target.tvjqy = null;
        target.tvsyy = null;
        target.tvjky = null;
        target.tvxysz = null;
        target.tvsrh = null;
        target.tvsrhHy = null;
        target.tvdss = null;
        target.tvdssCs = null;
        target.tvtlp = null;
        target.tvjsy = null;
        target.tvjy = null;
        target.tvmr = null;
        target.tvladxF = null;
        target.tvladxM = null;
        target.btnTime = null;
        target.svContainer = null;
    }
}
