/*
 * Bless-button handler for WishAdapter rows, the counterpart of AnswerUpClickListener. It rejects
 * signed-out users and already blessed wishes. Otherwise it calls ApiClient.voteXyq with the wish
 * id and current uid, and hands itself to UpResponseCallback so the reply can update the same row.
 */
package app.ad;

import android.content.Intent;
import android.view.View;

import app.api.ApiClient;
import app.toast.ToastUtil;
import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.ActivityLogin;

public final class UpClickListener implements View.OnClickListener {

    public final WishAdapter adapter;
    public final Wishwall.WishBean wishBean;
    public final WishViewHolder viewHolder;
    /**
     * upCount is captured at bind time, and a successful vote shows upCount + 1.
     */
    public final int upCount;

    public UpClickListener(WishAdapter adapter,Wishwall.WishBean wishBean,WishViewHolder viewHolder
    ,int upCount){

        this.adapter=adapter;
        this.wishBean=wishBean;
        this.viewHolder=viewHolder;
        this.upCount=upCount;
    }

    @Override public final void onClick(View v) {
        if (adapter.activity.currentUid != 0) {
            if (wishBean.isMyUp()) {
                ToastUtil.show("您已祝福过啦");
                return;
            }
            // The server reports a prior vote as isUp "1". isMyUp is set by UpResponseCallback
            // after a vote succeeds.
            if (wishBean.getIsUp() != null && wishBean.getIsUp().equals("1")) {
                ToastUtil.show("您已祝福过啦");
                return;
            }
            ApiClient.getInstance().voteXyq(wishBean.getId(), adapter.activity.currentUid, new UpResponseCallback(this));
        }else {

            adapter.activity.startActivityForResult(new Intent()
                            .setClass(adapter.activity,
                                    ActivityLogin.class),
                    1000);
            ToastUtil.show("请先登录");

        }
    }
}
