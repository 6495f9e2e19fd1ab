/*
 * Creates the same comment row holder for every view type. Holders read comments from the
 * inherited items list and start screens through the kept activity.
 */
package app.vote;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;

import app.base.BaseListAdapter;

public final class VoteCommentAdapter extends BaseListAdapter {
    /**
     * Row click handlers start the user detail screen from this activity.
     */
    public final ActivityVoteDetail activity;

    public VoteCommentAdapter(ActivityVoteDetail activity,ActivityVoteDetail activity1) {
        super(activity1);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VoteCommentViewHolder(this);
    }
}
