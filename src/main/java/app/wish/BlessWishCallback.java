/*
 * Handles the server reply to a bless request started by BlessWishRunnable, and reaches the wish
 * row's views and its fragment through task.owner. The loading indicator is dismissed first, both
 * on a reply and on a network failure. On success the row switches to its blessed look and the
 * wish bean is marked as blessed by the current user. The current user is then put at the front of
 * the bean's up list, and the up list view gets a fresh WishPopupUpAdapter. Otherwise the server
 * message, or a fixed parse-error message, is shown as a toast.
 */
package app.wish;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.user.UserSession;
import app.wish.WishPopupUpAdapter;
import app.callback2.ResultCallback;
import app.toast.ToastUtil;
import app.error.ErrorInfo;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.Wishwall;

import java.util.ArrayList;

public final class BlessWishCallback implements ResultCallback {

    public BlessWishCallback(BlessWishRunnable task) {
        this.task = task;
    }

    public final BlessWishRunnable task;

    @Override
    public final void onResult3(Object resultObj) {
        task.owner.adapter.fragment.dismissLoading();
        // The UI is touched only while the fragment is still attached to an Activity that is not
        // finishing, so a reply arriving after the screen closes is dropped once the loader is
        // hidden.
        if (task.owner.adapter.fragment.getActivity() != null && !task.owner.adapter.fragment.getActivity().isFinishing()) {
            BaseRespBean bean = (BaseRespBean) resultObj;
            if (bean != null) {
                if (bean.isResult()) {
                    task.owner.bottomLayout.setVisibility(View.GONE);

                    task.owner.upMsgText.setVisibility(View.GONE);
                    task.owner.upListView.setVisibility(View.VISIBLE);

                    task.owner.loveText.setVisibility(View.VISIBLE);

                    task.owner.loveText.setText("已祝福");
                    task.owner.loveText.setBackgroundResource(R.drawable.shapeloves);
                    task.bean.setMyUp(true);

                    ToastUtil.show("祝福他人，温暖自己");
                    Wishwall wishwall = new Wishwall();
                    // Up is an inner class of Wishwall, so a throwaway Wishwall instance is needed
                    // to create one.
                    Wishwall.Up upBean = wishwall.new Up();
                    upBean.setId(task.owner.adapter.fragment.loginUid);

                    upBean.setHeadPath(UserSession.instance.getHeadPath());

                    // Inserted at index 0 so the current user shows first. This edits the bean's
                    // own list, and the new adapter is then given that same list.
                    task.bean.getUpList().add(0, upBean);

                    FragmentActivity context = task.owner.adapter.fragment.getActivity();
                    // The count given to the adapter adds one for this bless to the bean's stored
                    // upNum, which is left unchanged here.
                    int upNum = task.bean.getUpNum() + 1;
                    ArrayList<Wishwall.Up> upList = task.bean.getUpList();
                    WishPopupUpAdapter upAdapter = new WishPopupUpAdapter(upNum, context, upList);
                    task.owner.upListView.setAdapter(upAdapter);

                } else {
                    ToastUtil.show(bean.getMsg());
                }
            } else {
                ToastUtil.show("数据解析错误");
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        ToastUtil.show("施主，您的网没了");
        task.owner.adapter.fragment.dismissLoading();
    }
}
