/*
 * Creates a vote row holder for every view type. It keeps the list fragment, which holders use for
 * theme colours and to start screens.
 */
package app.vote;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

/**
 * 投票列表item
 */
public final class VoteListAdapter extends BaseListAdapter{
    public final VoteListFragment fragment;

    public VoteListAdapter(VoteListFragment fragment, FragmentActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VoteItemViewHolder(this);
    }
}
