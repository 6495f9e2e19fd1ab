/*
 * As a ButterKnife Unbinder, links the vote fragment's declared view fields to views inside an
 * inflated layout and releases them again.
 */
package com.torlevo.five.ui.emui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintButton;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.torlevo.five.R;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;

public class EmuiFragmentHomeVote_ViewBinding implements Unbinder {
    public EmuiFragmentHomeVote target;

    /**
     * Each lookup requires a view with that id and of that class under the given view and throws
     * otherwise, so a layout missing one fails here rather than later.
     */
    public EmuiFragmentHomeVote_ViewBinding(EmuiFragmentHomeVote target, View view) {
        this.target = target;
        target.tvLoading = Utils.findRequiredViewAsType(view, R.id.tv_loading, "field 'tvLoading'", TextView.class);
        target.btnAdd = Utils.findRequiredViewAsType(view, R.id.btn_add, "field 'btnAdd'", TintButton.class);
        target.swipeContainer = Utils.findRequiredViewAsType(view, R.id.swipe_container, "field 'swipeContainer'", FrameLayout.class);
        target.tvMore = Utils.findRequiredViewAsType(view, R.id.tvMore, "field 'tvMore'", TintTextView.class);
        target.rcvView = Utils.findRequiredViewAsType(view, R.id.rcv_view, "field 'rcvView'", WrapRecyclerView.class);
        target.scrollBar = Utils.findRequiredViewAsType(view, R.id.scrollBar, "field 'scrollBar'", RecyclerViewScrollBar.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running twice. The fields
        // are then nulled so the fragment stops holding the views.
        EmuiFragmentHomeVote target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoading = null;
        target.btnAdd = null;
        target.swipeContainer = null;
        target.tvMore = null;
        target.rcvView = null;
        target.scrollBar = null;
    }
}
