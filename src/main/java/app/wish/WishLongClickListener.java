/*
 * On a long press of a wish row, offers deletion only when the fragment's searchType is 1. The
 * confirm dialog's callback is a DeleteWishConfirmListener, which reads this listener's row and
 * bean.
 */
package app.wish;

import android.view.View;

import com.torlevo.five.model.resp.Wishwall;

import app.ui2.ChoiceDialog;

public final class WishLongClickListener implements View.OnLongClickListener {

    public WishLongClickListener(WishViewHolder owner, Wishwall.WishBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public final WishViewHolder owner;
    public final Wishwall.WishBean bean;

    @Override
    public final boolean onLongClick(View view) {
        WishListFragment fragment = owner.adapter.fragment;
        if (fragment.searchType == 1) {
            ChoiceDialog choiceDialog = new ChoiceDialog(fragment.hostActivity, "请确认是否删除我的许愿？", "");
            choiceDialog.callback = new DeleteWishConfirmListener(this);
            choiceDialog.build().show();
        }
        // Returning false reports the long click as not consumed.
        return false;
    }
}
