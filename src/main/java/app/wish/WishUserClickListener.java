/*
 * Opens ActivityUserDetail for the wish's author when tapped. It passes the bean's uid under the
 * "uid" extra, the same key the reply and up-list listeners use, and starts the screen from the
 * fragment rather than from an activity.
 */
package app.wish;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.ActivityUserDetail;

public final class WishUserClickListener implements View.OnClickListener {

    public WishUserClickListener(WishViewHolder owner, Wishwall.WishBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public final WishViewHolder owner;
    public final Wishwall.WishBean bean;

    @Override
    public final void onClick(View view) {
        Intent extras = new Intent();
        extras.putExtra("uid", bean.getUid());
        extras.setClass(owner.adapter.fragment.getActivity(), ActivityUserDetail.class);
        owner.adapter.fragment.startActivity(extras);
    }
}
