/*
 * Handles the vote reply for AnswerUpClickListener. On success it switches the row's bless UI,
 * marks the bean, puts the current user first in its up list and rebuilds the horizontal list
 * adapter. A failed result shows the server message, a null reply shows a parse-error toast, and
 * any exception during the update is printed and swallowed.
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

public final class AnswerUpResponseCallback implements ResultCallback {

    public final AnswerUpClickListener clickListener;

    public AnswerUpResponseCallback(AnswerUpClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResult3(Object o) {
        Activity activity= clickListener.adapter.activity;
        // All view work is skipped once the activity is gone or finishing, because the reply can
        // arrive after the user has left.
        if (activity != null && !activity.isFinishing()) {
            try {

                BaseRespBean tWishResp = (BaseRespBean) o;
                if (tWishResp != null) {
                    if (tWishResp.isResult()) {
                        clickListener.viewHolder.xyMessage.setVisibility(View.GONE);
                        clickListener.viewHolder.horizontalList.setVisibility(View.VISIBLE);
                        clickListener.viewHolder.love.setText("已祝福");
                        clickListener.viewHolder.love.setBackgroundResource(R.drawable.shapeloves);

                        // Setting myUp on the shared bean makes AnswerUpClickListener refuse later
                        // taps on this wish.
                        clickListener.wishBean.setMyUp(true);
                        ToastUtil.show("祝福他人，温暖自己");
                        Wishwall wishwall=new Wishwall();
                        Wishwall.Up user=  wishwall.new Up();
                        user.setId(clickListener.adapter.activity.currentUid);
                        user.setHeadPath(UserSession.instance.getHeadPath());
                        ArrayList<Wishwall.Up> uplist=   clickListener.wishBean.getUpList();
                        // The new entry is inserted in place into the bean's own list at index 0,
                        // and a null list would throw here and land in the catch. The adapter
                        // count is one more than at bind time, so 4 becomes 5.
                        uplist.add(0,user);
                        WishPopupUpAdapter popupadapter = new WishPopupUpAdapter(
                                clickListener.upCount + 1, clickListener.adapter.activity,
                                uplist);
                        clickListener.viewHolder.horizontalList.setAdapter(popupadapter);
                    } else {
                        ToastUtil.show(tWishResp.getMsg());
                    }
                } else {

                    ToastUtil.show("数据解析错误");
                }
            }catch (Exception ex){

                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        // Only the loading indicator is cleared on error, and the row keeps its pre-vote state.
        clickListener.adapter.activity.hideLoading();
    }
}
