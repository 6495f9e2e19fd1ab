/*
 * List adapter for the tab labels. Type 0 creates ItemViewHolder2 rows and every other type
 * creates ItemHolder rows, each given this adapter. The selected field holds the tapped position,
 * which the fragment sets before calling notifyDataSetChanged.
 */
package app.divination;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import almanac.ItemHolder;
import almanac.ItemViewHolder2;

public final class TabAdapter extends BaseListAdapter {
    public final int type;
    public final Object data;
    public int selected = 0;

    public TabAdapter(int type, Activity activity, Object data) {
        super(activity);
        this.type = type;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; only the type chosen at construction picks the holder class.
        switch (type) {
            default:
            case 1:
                return new ItemHolder(this);
            case 0:
                return new ItemViewHolder2(this);
        }
    }
}
