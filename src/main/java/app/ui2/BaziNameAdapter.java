/*
 * Recycler adapter for saved chart records: the row count is the base adapter's data size, and
 * every row is a new BaziNameViewHolder built on this adapter.
 */
package app.ui2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class BaziNameAdapter extends BaseListAdapter {
    public final BaziUserDialog fragment;

    public BaziNameAdapter(BaziUserDialog fragment, Activity context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.getDataSize();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new app.ui2.BaziNameViewHolder(this);
    }
}
