/*
 * Handles the server reply to publishing a wish from `AddXyqDiandengFragment`. The reply is kept
 * in the fragment's `baseResp`. On success it may announce a points change and always asks wish
 * lists to refresh (both through the default EventBus), then closes the host activity. A rejected
 * reply only shows the server's message. Nothing is done if the activity is gone or finishing.
 */
package app.wish;

import app.callback2.ResultCallback;
import app.toast.ToastUtil;
import app.event.PointsHolder;
import app.event.WishListRefreshEvent;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.BaseRespBean;

public final class PublishResponseCallback implements ResultCallback {
    public final AddXyqDiandengFragment owner;

    public PublishResponseCallback(AddXyqDiandengFragment frg) {
        this.owner = frg;
    }

    @Override
    public void onResult3(Object data) {
        AddXyqDiandengFragment frg = this.owner;
        // When the activity is already finishing, even the loading indicator is left alone on this
        // path, unlike in the error path below.
        if (frg.getActivity() != null && !frg.getActivity().isFinishing()) {
            frg.dismissLoading();
            frg.baseResp = (BaseRespBean) data;
            BaseRespBean baseRespBean = frg.baseResp;
            if (baseRespBean != null) {
                if (baseRespBean.isResult()) {
                    // The points event is posted only when the server marks the reply with
                    // `isPonit_add`.
                    if (frg.baseResp.isPonit_add()) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PointsHolder(null));
                    }
                    ToastUtil.show(frg.baseResp.getMsg());
                    // The refresh event goes out before `finish`, so listening list screens reload
                    // after the wish has been stored.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new WishListRefreshEvent());
                    frg.getActivity().finish();
                } else {
                    ToastUtil.show(frg.baseResp.getMsg());
                }
            } else {
                ToastUtil.show("数据解析错误");
            }
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        this.owner.dismissLoading();
        ToastUtil.show("施主，您的网没了");
    }
}
