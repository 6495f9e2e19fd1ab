/*
 * Opens the comment screen for one wish, or sends the user to log in first. A nonzero loginUid on
 * the fragment counts as logged in and starts ActivityXyqComment, with the wish bean under the
 * "WishBean" extra. A zero loginUid starts ActivityLogin for a result, using request code 1000,
 * and shows a toast.
 */
package app.wish;

import android.content.Intent;
import android.view.View;

import app.toast.ToastUtil;
import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.wish.ActivityXyqComment;

public final class OpenCommentClickListener implements View.OnClickListener {

    public OpenCommentClickListener(WishViewHolder owner, Wishwall.WishBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public final WishViewHolder owner;
    public final Wishwall.WishBean bean;

    @Override
    public final void onClick(View view) {
        if (owner.adapter.fragment.loginUid != 0) {
            Intent intent = new Intent();
            // For this putExtra overload to apply, the bean must be Serializable or Parcelable.
            intent.putExtra("WishBean", bean);
            intent.setClass(owner.adapter.fragment.getActivity(), ActivityXyqComment.class);
            owner.adapter.fragment.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(owner.adapter.fragment.getActivity(), ActivityLogin.class);
            owner.adapter.fragment.startActivityForResult(intent, 1000);
            ToastUtil.show("请先登录");
        }
    }
}
