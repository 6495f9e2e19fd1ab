/*
 * Replaces EasyAdapter's MultiItemTypeAdapter (com.lxj.easyadapter), written for this project: a
 * RecyclerView adapter over a list, with optional header views in front of the items and a click
 * listener that is told the item's position (headers not counted).
 */
package com.lxj.easyadapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private static final int HEADER_TYPE_BASE = 100000;

    /**
     * This listener gets only the position and has no long-click callback, unlike EasyAdapter's,
     * whose onItemClick also gets the view and the holder and which adds onItemLongClick.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final List<T> data;
    public final SparseArray<View> headerViews = new SparseArray<>();
    public OnItemClickListener onItemClickListener;

    protected MultiItemTypeAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract View createItemView(ViewGroup parent, int viewType);

    protected abstract void bind(ViewHolder holder, T item, int position);

    public void addHeaderView(View view) {
        headerViews.put(HEADER_TYPE_BASE + headerViews.size(), view);
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerViews.size() ? headerViews.keyAt(position) : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View header = headerViews.get(viewType);
        if (header != null) {
            return new ViewHolder(header);
        }
        ViewHolder holder = new ViewHolder(createItemView(parent, viewType));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition() - headerViews.size();
            if (onItemClickListener != null && position >= 0) {
                onItemClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int index = position - headerViews.size();
        if (index >= 0) {
            bind(holder, data.get(index), index);
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + data.size();
    }
}
