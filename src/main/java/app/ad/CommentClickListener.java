/*
 * Row click handler for WishAdapter. A signed-in viewer opens ActivityXyqComment with the whole
 * wish bean under the "WishBean" extra. A viewer whose currentUid is 0 is sent to ActivityLogin
 * for result with request code 1000 and shown a sign-in toast.
 */
package app.ad;

import android.content.Intent;
import android.view.View;

import app.toast.ToastUtil;
import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.wish.ActivityXyqComment;

public final class CommentClickListener implements View.OnClickListener {
    public final WishAdapter adapter;
    public final Wishwall.WishBean wishBean;

    public CommentClickListener(WishAdapter adapter,Wishwall.WishBean wishBean) {

        this.adapter=adapter;
        this.wishBean=wishBean;
    }

    @Override public final void onClick(View v) {
        if (adapter.activity.currentUid != 0) {
            Intent intent = new Intent();
            intent.putExtra("WishBean", wishBean);
            intent.setClass(adapter.activity,
                    ActivityXyqComment.class);
            adapter.activity.startActivity(intent);
        }else {
            adapter.activity.startActivityForResult(new Intent()
                            .setClass(adapter.activity,
                                    ActivityLogin.class),
                    1000);
            ToastUtil.show("请先登录");

        }
    }
}
