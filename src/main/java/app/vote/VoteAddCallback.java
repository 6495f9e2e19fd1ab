/*
 * Handles the reply to an add-vote request made from ActivityAddVote. onResult3 stores the parsed
 * BaseRespBean on the activity, shows a message and, on success, posts events and closes the
 * screen. attachRequest handles a failed request by showing the error's text. Both paths hide the
 * loading indicator first.
 */
package app.vote;

import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.ui.wish.Vote.ActivityAddVote;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.event.PointsHolder;
import app.event.RefreshEvent;
import app.toast.ToastUtil;
import org.greenrobot.eventbus.EventBus;

public final class VoteAddCallback implements ResultCallback {

    public final ActivityAddVote activity;

    public VoteAddCallback(ActivityAddVote activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object result) {

        // Hiding happens before the finishing check, so the indicator is dismissed even when the
        // screen is already closing.
        activity.hideLoading();

        if (activity.isFinishing()) {
            return;
        }
        try {
            // 数据解析
            activity.respBean = (BaseRespBean) result;
            if (activity.respBean != null) {
                if (activity.respBean.isResult()) {
                    // 获取积分
                    if (activity.respBean.isPonit_add()) {
                        // A points-added reply posts a PointsHolder event and shows the server's
                        // message; otherwise a fixed success text is shown.
                        EventBus.getDefault().post(new PointsHolder(null));
                        ToastUtil.show(activity.respBean.getMsg());
                    } else {
                        ToastUtil.show("发起投票成功");
                    }
                    // RefreshEvent is posted in both success cases before finish(), so subscribers
                    // can refresh before this screen goes away.
                    EventBus.getDefault().post(new RefreshEvent(""));
                    activity.finish();
                } else { // 添加失败
                    ToastUtil.show(activity.respBean.getMsg());
                }
            } else {
                ToastUtil.show("数据解析错误");
            }
        } catch (Exception e) {
            // A reply that is not a BaseRespBean throws ClassCastException here; it is only
            // printed, and the screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {

        activity.hideLoading();
        ToastUtil.show(error.toString());
    }
}
