/*
 * Binds the fragment's four @BindView fields by looking up each id in the source view with a
 * required, typed lookup. unbind clears those fields and drops the target, so the fragment no
 * longer holds the views.
 */
package com.torlevo.five.ui.emui;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bilibili.magicasakura.widgets.TintButton;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.torlevo.five.R;
import com.torlevo.five.widget.layout.WrapRecyclerView;

public class EmuiFragmentHomeEvent_ViewBinding implements Unbinder {
    public EmuiFragmentHomeEvent target;

    public EmuiFragmentHomeEvent_ViewBinding(EmuiFragmentHomeEvent target, View source) {
        this.target = target;

        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TintTextView.class);
        target.imgEventsEmpty = Utils.findRequiredViewAsType(source, R.id.img_events_empty, "field 'imgEventsEmpty'", ImageView.class);
        target.rvEvents = Utils.findRequiredViewAsType(source, R.id.rv_events, "field 'rvEvents'", WrapRecyclerView.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", TintButton.class);
    }

    @Override
    public void unbind() {
        EmuiFragmentHomeEvent target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMore = null;
        target.imgEventsEmpty = null;
        target.rvEvents = null;
        target.btnAdd = null;
    }
}
