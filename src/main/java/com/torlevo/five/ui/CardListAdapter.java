/*
 * List adapter whose item count is the base adapter's data size, and whose every row, whatever the
 * viewType, is a new VipGoodViewHolder bound to this adapter.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import app.base.BaseListAdapter;

public final class CardListAdapter extends BaseListAdapter {

    public CardListAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        return super.getDataSize();
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipGoodViewHolder(this);
    }

}
