/*
 * Opens the author's profile when a wish avatar is tapped: the wish's uid goes into the "uid"
 * extra, and the adapter's host activity starts ActivityUserDetail. WishAdapter2 sets a new one on
 * each row's avatar every time the row is bound.
 */
package app.ad;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.ActivityUserDetail;

public final class WishClickListener implements View.OnClickListener {
    public final WishAdapter2 adapter;
    public final Wishwall.WishBean wish;

    public WishClickListener(WishAdapter2 wishAdapter2, Wishwall.WishBean wishBean) {
        this.adapter = wishAdapter2;
        this.wish = wishBean;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("uid", this.wish.getUid());
        intent.setClass(this.adapter.activity, ActivityUserDetail.class);
        this.adapter.activity.startActivity(intent);
    }
}
