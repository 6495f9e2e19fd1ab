/*
 * Retry hook for ActivityVoteDetail: onAction reloads comments at the current pageNum without
 * resetting it, so the page next in line is requested again.
 */
package app.vote;

import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;
import com.torlevo.five.util.Callback2;

public final class VoteReloadListener implements Callback2 {

    public final ActivityVoteDetail activity;

    public VoteReloadListener(ActivityVoteDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // 重新加载
        activity.loadComments(activity.pageNum, activity.vote.getVcode());
    }
}
