/*
 * List adapter for FragmentBaziUser's bubble popup. It keeps that popup in a public field and
 * creates every row as a ToppopAdViewHolder bound to this adapter, whatever the view type. The
 * FragmentActivity is passed to BaseListAdapter as its context.
 */
package com.torlevo.five.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class TopBaziAdapter extends BaseListAdapter {
    public TopBaziAdapter(FragmentBaziUser.CustomBubbleAttachPopup customBubbleAttachPop, androidx.fragment.app.FragmentActivity supportFragmentManager) {
        super(supportFragmentManager);
        popup = customBubbleAttachPop;
    }
    /**
     * Holds the popup the adapter belongs to, so code that holds this adapter can reach it.
     */
    public final FragmentBaziUser.CustomBubbleAttachPopup popup;
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new ToppopAdViewHolder(this);
    }

}
