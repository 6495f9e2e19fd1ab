/*
 * Click handler that opens a DashangDialog for the author of the vote shown in ActivityVoteDetail,
 * passing the author's uid, nickname and avatar path; activity.vote must be loaded before the
 * click.
 */
package app.vote;

import android.view.View;

import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;

import app.ui2.DashangDialog;

public final class VoteShareClickListener implements View.OnClickListener {

    public final ActivityVoteDetail activity;

    public VoteShareClickListener(ActivityVoteDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        DashangDialog dialog = new DashangDialog(activity);
        dialog.setUserInfo(activity.vote.getUid(), activity.vote.getNickName(), activity.vote.getHeadPath());
        dialog.create().show();
    }
}
