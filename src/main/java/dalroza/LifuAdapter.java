/*
 * List adapter for the item grid that keeps its fragment, so holders can read the fragment's item
 * width and launch activities through it.
 */
package dalroza;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class LifuAdapter extends BaseListAdapter {
    public final DalrozaFragment fragment;

    public LifuAdapter(DalrozaFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same LifuViewHolder.
        return new LifuViewHolder(this);
    }
}
