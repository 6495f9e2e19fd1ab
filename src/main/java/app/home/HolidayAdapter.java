/*
 * List adapter whose rows are all JieriViewHolder instances bound back to this adapter;
 * getItemCount caps how many rows show.
 */
package app.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class HolidayAdapter extends BaseListAdapter {
    public HolidayAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // At most eight cells show; a null list shows none.
        return items != null ? Math.min(items.size(), 8) : 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder type.
        return new JieriViewHolder(this);
    }
}
