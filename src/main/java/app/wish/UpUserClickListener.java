/*
 * Opens ActivityUserDetail for one user in a wish's up list when that user is tapped, passing the
 * up entry's id as the "uid" extra. The entry id serves as the user's uid; BlessWishCallback
 * likewise stores the logged-in uid as the id of the entry it adds.
 */
package app.wish;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.ActivityUserDetail;

public final class UpUserClickListener implements View.OnClickListener {
    public final UpListAdapter adapter;
    public final Wishwall.Up up;

    public UpUserClickListener(UpListAdapter adapter, Wishwall.Up up) {
        this.adapter = adapter;
        this.up = up;
    }

    @Override
    public final void onClick(View v) {
        Intent extras = new Intent();
        extras.putExtra("uid", up.getId());
        // The adapter's activity field is both the intent context and the starter.
        extras.setClass(adapter.activity, ActivityUserDetail.class);
        adapter.activity.startActivity(extras);
    }
}
