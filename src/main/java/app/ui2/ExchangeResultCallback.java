/*
 * Handles the reply to a points-exchange request started from ExchangeDialog. The success and
 * error paths both lower the dialog's pendingCount and dismiss its progress dialog first, then
 * report to the user.
 */
package app.ui2;

import android.app.Activity;

import app.base.BottomDialog;
import org.greenrobot.eventbus.EventBus;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.event.PointsHolder;
import app.toast.ToastUtil;
import com.torlevo.five.model.resp.BaseRespBean;

public final class ExchangeResultCallback implements ResultCallback {

    public final ExchangeDialog dialog;

    public final Activity activity;

    public ExchangeResultCallback(ExchangeDialog exchangeDialog, Activity activity) {
        this.dialog = exchangeDialog;
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object obj) {
        // Stops at zero, so an extra reply cannot make the count negative.
        int i = this.dialog.pendingCount;
        if (i > 0) {
            this.dialog.pendingCount = i - 1;
        }
        BottomDialog bottomDialog = this.dialog.listener;
        if (bottomDialog != null && bottomDialog.isShowing()) {
            this.dialog.listener.dismiss();
        }
        Activity activity = this.activity;
        // UI work is skipped once the activity is gone, because showing a dialog on a finishing
        // activity can fail.
        if (activity != null && !activity.isFinishing()) {
            BaseRespBean baseRespBean = (BaseRespBean) obj;
            try {
                // On success, it asks for a rating through CommentDialog and posts a PointsHolder
                // event so subscribers can refresh points. The server message is toasted either
                // way, and any exception, such as a failed cast of obj, is only logged.
                if (baseRespBean.isResult()) {
                    new CommentDialog(this.dialog.type, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this.dialog), "积分兑换成功，赐五星好评！").create().show();
                    EventBus.getDefault().post(new PointsHolder(null));
                }
                ToastUtil.show(baseRespBean.getMsg());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        int i = this.dialog.pendingCount;
        if (i > 0) {
            this.dialog.pendingCount = i - 1;
        }
        BottomDialog bottomDialog = this.dialog.listener;
        if (bottomDialog != null && bottomDialog.isShowing()) {
            this.dialog.listener.dismiss();
        }
        // Errors are toasted even when the activity has finished.
        ToastUtil.show(errorInfo.toString());
    }
}
