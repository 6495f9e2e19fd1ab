/*
 * Refresh hook for ActivityVoteDetail: onDone resets pageNum to 1 and reloads comments for the
 * current vote, so VoteCommentListCallback replaces the list rather than appending.
 */
package app.vote;

import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;
import com.torlevo.five.util.Dismissable;

public final class VoteRefreshListener implements Dismissable {

    public final ActivityVoteDetail activity;

    public VoteRefreshListener(ActivityVoteDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {

        activity.pageNum = 1;
        activity.loadComments(activity.pageNum, activity.vote.getVcode());
    }
}
