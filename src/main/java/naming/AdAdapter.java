/*
 * List adapter that makes every row an AdViewHolder, whatever the view type. Each holder is bound
 * to this adapter so it can read the adapter's items.
 */
package naming;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class AdAdapter extends BaseListAdapter {
    public AdAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        return new AdViewHolder(this);
    }
}
