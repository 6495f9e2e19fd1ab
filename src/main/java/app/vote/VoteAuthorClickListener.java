/*
 * Click handler that opens ActivityUserDetail for the author of the vote shown in
 * ActivityVoteDetail, passing the author's uid as the "uid" extra.
 */
package app.vote;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.ui.ActivityUserDetail;
import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;

public final class VoteAuthorClickListener implements View.OnClickListener {

    public final ActivityVoteDetail activity;

    public VoteAuthorClickListener(ActivityVoteDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        // activity.vote is read at click time, so the vote must already be loaded when the click
        // arrives.
        intent.putExtra("uid", activity.vote.getUid());
        intent.setClass(activity, ActivityUserDetail.class);
        activity.startActivity(intent);
    }
}
