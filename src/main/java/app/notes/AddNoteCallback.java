/*
 * Handles the server reply to saving a note in ActivityAddNote. On success it may post a
 * PointsHolder event, shows the server message and closes the screen with RESULT_OK. On failure it
 * either offers a dialog to earn or buy points, or only shows the message. That dialog's buttons
 * use DialogClickListener, which reaches the activity again through this callback's activity
 * field.
 */
package app.notes;

import android.app.Activity;
import android.content.Intent;

import alert.AlertDialogParams;
import app.callback2.ResultCallback;
import app.alert.AlertBuilder;
import app.event.PointsHolder;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.ui.wish.themeGroup.ActivityAddNote;

public final class AddNoteCallback implements ResultCallback {
    /**
     * When nonzero, the points event is posted even if the response does not report added points.
     */
    public final int flag;
    public final ActivityAddNote activity;

    public AddNoteCallback(ActivityAddNote activity, int flag) {
        this.activity = activity;
        this.flag = flag;
    }

    /**
     * The finishing check comes first, so a reply that arrives after the screen has closed touches
     * no views.
     */
    @Override
    public void onResult3(Object obj) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        activity.baseResponse = (BaseRespBean) obj;
        if (activity.baseResponse != null) {
            if (activity.baseResponse.isResult()) {
                // The event is posted when the response reports added points or when flag is
                // nonzero. For example, isPonit_add false with flag 0 posts nothing.
                if (activity.baseResponse.isPonit_add()) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PointsHolder(null));
                } else {
                    if (flag != 0) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PointsHolder(null));
                    }
                }
                ToastUtil.show(activity.baseResponse.getMsg());
                // The result carries an empty Intent, so the caller only learns RESULT_OK.
                Intent rIntent = new Intent();
                activity.setResult(Activity.RESULT_OK, rIntent);
                activity.finish();
            } else {
                // A failure is recognised by a substring of the message meaning insufficient
                // points. The positive button opens the calculation page (type 0), the negative
                // one opens recharge (type 1), and the neutral one only cancels.
                if (activity.baseResponse.getMsg().contains("积分不足")) {
                    AlertBuilder builder = new AlertBuilder(activity);
                    AlertDialogParams params = builder.params;
                    params.title = "温馨提示";
                    params.message = "当前积分不足，您可以选择充值或者去平台测算";
                    builder.setPositiveButton("平台测算" ,new DialogClickListener(0,this));
                    builder.setNegativeButton("积分充值", new DialogClickListener(1,this));
                    CancelDialogListener cancelListener = new CancelDialogListener(0);
                    params.neutralButtonText = "取消";
                    params.neutralButtonListener = cancelListener;
                    builder.create().show();
                } else {
                    ToastUtil.show(activity.baseResponse.getMsg());
                }

            }
        } else {
            ToastUtil.show("数据解析错误");
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        // Request failures end the loading indicator and show the error's text as a toast.
        activity.hideLoading();
        ToastUtil.show(errorInfo.toString());
    }
}
