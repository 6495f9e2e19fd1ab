/*
 * Applies the result of a vote started by UpClickListener to its row. On success it hides the
 * message text, shows the up list, relabels the button and marks the bean. It also puts the
 * current user first in the up list and builds a fresh WishPopupUpAdapter. Other outcomes only
 * show a toast.
 */
package app.ad;

import android.app.Activity;
import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.user.UserSession;
import app.toast.ToastUtil;
import app.wish.WishPopupUpAdapter;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.Wishwall;

import java.util.ArrayList;

public final class UpResponseCallback implements ResultCallback {
    public final UpClickListener clickListener;

    public UpResponseCallback(UpClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override public final void onResult3(Object o) {
        // The loading indicator is hidden before the finishing check, so it is cleared on every
        // successful reply, even one that arrives after the activity has closed.
        clickListener.adapter.activity.hideLoading();
        Activity activity=clickListener.adapter.activity;
        if (activity != null && !activity.isFinishing()) {

            BaseRespBean tWishResp = (BaseRespBean) o;
            if (tWishResp != null) {
                if (tWishResp.isResult()) {
                    clickListener.viewHolder.xymsgView.setVisibility(View.GONE);
                    clickListener.viewHolder.upListView.setVisibility(View.VISIBLE);

                    clickListener.viewHolder.loveView.setText("已祝福");
                    clickListener.viewHolder.loveView.setBackgroundResource(R.drawable.shapeloves);
                    // Marking the bean stops UpClickListener from sending a second vote.
                    // WishAdapter.getView also keeps the button blessed when isUp is present but
                    // not "1".
                    clickListener.wishBean.setMyUp(true);

                    ToastUtil.show("祝福他人，温暖自己");

                    Wishwall wishwall=new Wishwall();
                    Wishwall.Up user=  wishwall.new Up();
                    user.setId(clickListener.adapter.activity.currentUid);
                    user.setHeadPath(UserSession.instance.getHeadPath());
                    ArrayList<Wishwall.Up> uplist=   clickListener.wishBean.getUpList();
                    // The insert edits the bean's own list, which WishAdapter.getView reads again
                    // when the row is rebound. The adapter count is upCount + 1, so 9 becomes 10.
                    uplist.add(0,user);

                    WishPopupUpAdapter popupadapter = new WishPopupUpAdapter(
                            clickListener.upCount + 1, clickListener.adapter.activity,
                            uplist);
                    clickListener.viewHolder.upListView.setAdapter(popupadapter);

                } else {
                    ToastUtil.show(tWishResp.getMsg());
                }
            } else {

                ToastUtil.show("数据解析错误");
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {

        // On error only loading is hidden, and the row keeps its pre-vote state.
        clickListener.adapter.activity.hideLoading();
    }
}
