/*
 * Handles the server reply for ActivitySms. While the activity is alive it hides loading, posts a
 * PointsHolder event when points were added, and on success posts a LoginInfo event and finishes
 * the activity. The reply message is toasted whether or not the result succeeded. On error it only
 * hides loading.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.resp.BaseRespBean;

import org.greenrobot.eventbus.EventBus;
import app.callback2.ResultCallback;
import app.event.LoginInfo;
import app.event.PointsHolder;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

public final class SmsCallback implements ResultCallback {
    public final ActivitySms activity;

    public SmsCallback(ActivitySms activity) {
        this.activity = activity;
    }

    @Override
    public void onResult3(Object response) {
        ActivitySms act = this.activity;
    if (act != null && !act.isFinishing()) {
        act.hideLoading();
        BaseRespBean respBean = (BaseRespBean) response;
        if (respBean.isPonit_add()) {
          EventBus.getDefault().post(new PointsHolder(null ));
     }
        if (respBean.isResult()) {
            EventBus.getDefault().post(new LoginInfo(null) );
            act.finish();
        }
            ToastUtil.show(respBean.getMsg());
    }
}

        @Override
        public void attachRequest(ErrorInfo error) {

        activity.hideLoading();
    }

}
