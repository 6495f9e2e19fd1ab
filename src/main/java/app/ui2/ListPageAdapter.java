/*
 * A list adapter for a HomePopDialog. Its row count is the base adapter's data size, and every row
 * holder is a new ListPageViewHolder built from this adapter, whatever the parent or view type.
 */
package app.ui2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class ListPageAdapter extends BaseListAdapter {

    public final HomePopDialog owner;

    public ListPageAdapter(HomePopDialog dialog, Activity activity) {
        super(activity);
        this.owner = dialog;
    }

    @Override
    public final int getItemCount() {
        return getDataSize();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListPageViewHolder(this);
    }
}
