/*
 * Builds habit rows for a RecyclerView. onCreateViewHolder makes a HabitRowHolder tied back to
 * this adapter. Each holder's bind reads the HabitRecord at its position from the adapter's shared
 * items list and fills three text views.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.habit.HabitRecord;

/**
 * The habit edit screen's drawer list: one row per habit with its name, its motto and the days
 * signed so far.
 */
public final class HabitDrawerAdapter extends BaseListAdapter {

    public HabitDrawerAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new HabitRowHolder(this);
    }

    public static final class HabitRowHolder extends BaseViewHolder {
        /**
         * These lookups run after the super call returns, so they search the view built for
         * list_item_habitedit.
         */
        public final TextView nameView = itemView.findViewById(R.id.tvName);
        public final TextView textView = itemView.findViewById(R.id.tvText);
        public final TextView totalDayView = itemView.findViewById(R.id.tvTotalDay);

        public HabitRowHolder(HabitDrawerAdapter adapter) {
            super(adapter, R.layout.list_item_habitedit);
        }

        @Override
        public final void bind(int position) {
            // The cast expects every entry of items to be a HabitRecord, and position must lie
            // within items.
            HabitRecord habit = (HabitRecord) adapter.items.get(position);
            nameView.setText(habit.getHname());
            textView.setText(habit.getHtext());
            // The day count is followed by 天, for example 12 becomes "12天".
            totalDayView.setText(habit.getTotalDays() + "天");
        }
    }
}
