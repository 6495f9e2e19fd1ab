/*
 * List adapter for a YearCalendarDialog that creates a ListItemViewHolder bound to this adapter
 * for every row, ignoring both the view type and the parent.
 */
package app.ui2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ListItemViewHolder;
import app.base.BaseListAdapter;

public final class ItemAdapter extends BaseListAdapter {
    public final YearCalendarDialog owner;

    public ItemAdapter(YearCalendarDialog dialog, Activity activity) {
        super(activity);
        owner = dialog;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListItemViewHolder(this);
    }
}
