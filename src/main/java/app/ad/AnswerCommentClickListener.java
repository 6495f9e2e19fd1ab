/*
 * Click handler for the comment button in rows built by WishAdapter2. A signed-in user is taken to
 * ActivityXyqComment with the clicked wish, and anyone else goes to the login screen.
 */
package app.ad;

import android.content.Intent;
import android.view.View;

import app.toast.ToastUtil;
import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.wish.ActivityXyqComment;

public final class AnswerCommentClickListener implements View.OnClickListener {
    public final Wishwall.WishBean wishBean;
    public final WishAdapter2 adapter;

    public AnswerCommentClickListener(WishAdapter2 adapter, Wishwall.WishBean wishBean) {
        this.adapter = adapter;
        this.wishBean = wishBean;

    }

    @Override
    public final void onClick(View v) {
        // A currentUid of 0 counts as signed out. The bean is sent under the "WishBean" extra, so
        // its type must be Parcelable or Serializable for putExtra to accept it.
        if (adapter.activity.currentUid != 0) {
            Intent intent = new Intent();
            intent.putExtra("WishBean", wishBean);
            intent.setClass(adapter.activity,
                    ActivityXyqComment.class);
            adapter.activity.startActivity(intent);
        } else {
            // The login screen is started for result with request code 1000.
            adapter.activity.startActivityForResult(new Intent()
                            .setClass(adapter.activity,
                                    ActivityLogin.class),
                    1000);
            ToastUtil.show("请先登录");

        }

    }
}
