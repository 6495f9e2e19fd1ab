/*
 * Opens ActivityUserDetail for the author of the tapped wish, passing the wish's uid under the
 * "uid" extra. Unlike the other row listeners, it does not check whether the viewer is signed in.
 */
package app.ad;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.ActivityUserDetail;

public final class AvatarClickListener implements View.OnClickListener {

    public final Wishwall.WishBean wishBean;
    public final WishAdapter adapter;
    public AvatarClickListener(WishAdapter adapter,Wishwall.WishBean wishBean) {

        this.adapter=adapter;
        this.wishBean=wishBean;
    }

    @Override public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("uid", wishBean.getUid());
        intent.setClass(adapter.activity,
                ActivityUserDetail.class);
        adapter.activity.startActivity(intent);
    }
}
