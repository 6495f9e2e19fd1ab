/*
 * Supplies a chart's palace cells to the fragment's RecyclerView, keeping the fragment and the
 * chart category it was created with.
 */
package app.bazi;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.almanac.ui.CalendarItemHolder;
import app.base.BaseListAdapter;

public final class ResultAdapter extends BaseListAdapter {
    public final PaipanFragment fragment;
    public final String category;

    public ResultAdapter(final PaipanFragment fragment, final Context context, final String category) {
        super(context);
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public final int getItemCount() {
        return this.getDataSize();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // Every view type gets a CalendarItemHolder constructed with this adapter, because the n
        // argument is not consulted.
        final CalendarItemHolder calendarItemHolder = new CalendarItemHolder(this);
        return (RecyclerView.ViewHolder)calendarItemHolder;
    }
}
