/*
 * Adapter for the ResultAdFragment grid: it keeps its owning fragment and creates a
 * VipAdViewHolder for every row, whatever the view type.
 */
package ad.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class VipAdAdapter extends BaseListAdapter {

    public final ResultAdFragment owner;

    public VipAdAdapter(ResultAdFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipAdViewHolder(this);
    }
}
