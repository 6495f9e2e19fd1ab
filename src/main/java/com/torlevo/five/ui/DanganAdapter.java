/*
 * Holds the colors and drawables that record-name rows use to mark the selected entry. The two
 * colors are resolved from resources once, at construction. Every view type gets a
 * RecordNameViewHolder bound to this adapter.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import com.torlevo.five.R;

public final class DanganAdapter extends BaseListAdapter {
    public final DanganFragment host;
    public final int mengchenBackground;
    public final int mengchenLineBackground;
    /**
     * Index of the highlighted row, starting at the first row, 0.
     */
    public int selectedPosition;
    public final int tabColor;
    public final int whiteColor;

    public DanganAdapter(DanganFragment host, Context context) {
        super(context);
        this.selectedPosition = 0;
        this.host = host;
        this.tabColor = androidx.core.content.ContextCompat.getColor(context, R.color.tabcolor);
        this.whiteColor = androidx.core.content.ContextCompat.getColor(context, R.color.white);
        this.mengchenBackground = R.drawable.shape_mengchen;
        this.mengchenLineBackground = R.drawable.shape_mengchen_line;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordNameViewHolder(this);
    }
}
