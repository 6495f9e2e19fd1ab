/*
 * Handles the reply to a points request on TaskFragment. When points were added, it reloads the
 * tasks for a non-zero uid and posts LoginInfo and PointsHolder events with null payloads. In
 * every case the server message is shown as a toast.
 */
package app.home;

import com.torlevo.five.model.resp.BaseRespBean;

import app.callback2.ResultCallback;
import app.event.LoginInfo;
import app.event.PointsHolder;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

public final class PointsResultCallback implements ResultCallback {
    public final TaskFragment fragment;

    public PointsResultCallback(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        // nothing
    }

    @Override
    public final void onResult3(Object o) {
        if (fragment.getActivity() == null ||
                fragment.getActivity().isFinishing()) {
            return;
        }
        final BaseRespBean respointsBack
                = (BaseRespBean) o;
        if (respointsBack.isPonit_add()) {
            // A uid of 0 skips the task reload, but both events are still posted.
            if (fragment.uid != 0) {
                fragment.fetchTask(fragment.uid);
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginInfo(null));
            org.greenrobot.eventbus.EventBus.getDefault().post(new PointsHolder(null));
        }
        // The concatenation turns a null message into text instead of passing null to the toast.
        String msg = respointsBack.getMsg() + "";
        ToastUtil.show(msg);
    }
}
