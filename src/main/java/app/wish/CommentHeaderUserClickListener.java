/*
 * Opens the user detail screen for the author of the wish shown in the comment activity's header,
 * passing that wish's uid as the "uid" extra. The uid is read from activity.walllist at click
 * time, not when the listener is built.
 */
package app.wish;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.ui.ActivityUserDetail;
import com.torlevo.five.ui.wish.ActivityXyqComment;

public final class CommentHeaderUserClickListener implements View.OnClickListener {
    public final ActivityXyqComment activity;

    public CommentHeaderUserClickListener(ActivityXyqComment activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("uid", this.activity.walllist.getUid());
        intent.setClass(this.activity, ActivityUserDetail.class);
        this.activity.startActivity(intent);
    }
}
