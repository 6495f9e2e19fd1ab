/*
 * List adapter tied to a ZiweiChartFragment whose view holders are CardViewHolder instances built
 * from the adapter itself.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import almanac.CardViewHolder;

public final class ChoiceAdapter extends BaseListAdapter {
    public int lastPosition = -1;
    public final ZiweiChartFragment owner;
    public int pageIndex;
    public int tempIndex;

    public ChoiceAdapter(ZiweiChartFragment ziweiChartFragment, Context context) {
        super(context);
        this.owner = ziweiChartFragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so every row gets the same holder type.
        return new CardViewHolder(this);
    }


}
