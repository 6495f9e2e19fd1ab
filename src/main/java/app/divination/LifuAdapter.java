/*
 * Lists cards for LifuListFragment on top of BaseListAdapter, which holds the items and context.
 * Each row is a LifuCardHolder that reads its data back from this adapter.
 */
package app.divination;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class LifuAdapter extends BaseListAdapter {

    public final LifuListFragment listFragment;

    public LifuAdapter(LifuListFragment fragment, FragmentActivity context) {
        super(context);
        this.listFragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same LifuCardHolder layout.
        return new LifuCardHolder(this);
    }
}
