/*
 * Handles the reply to submitting a wish. On success it posts a points event when the reply
 * reports added points, shows the server message, and posts WishListRefreshEvent so subscribed
 * lists reload. It then closes the activity; on failure it only shows the message.
 */
package app.wish;

import com.torlevo.five.model.resp.BaseRespBean;

import app.error.ErrorInfo;
import org.greenrobot.eventbus.EventBus;
import app.callback2.ResultCallback;
import app.event.PointsHolder;
import app.event.WishListRefreshEvent;
import app.toast.ToastUtil;

public final class SubmitCallback implements ResultCallback {
	public final WishPublishFragment fragment;

	public SubmitCallback(WishPublishFragment fragment) {
		super();
		this.fragment=fragment;
	}

	@Override
	public void onResult3(Object response) {
		// With no activity, nothing happens and loading stays visible. A finishing activity
		// returns before dismissLoading.
		if(fragment.getActivity()!=null) {
			if(fragment.getActivity().isFinishing()){
				return;
			}
			fragment.dismissLoading();
			// The cast reply is kept on the fragment before being checked; a null reply produces
			// the parse-error toast in the else branch below.
			fragment.lastResponse = (BaseRespBean) response;
			if(fragment.lastResponse!=null) {
				if (fragment.lastResponse.isResult()) {
					if(fragment.lastResponse.isPonit_add()){
						EventBus.getDefault().post(new PointsHolder(null));
					}
					String msg=fragment.lastResponse.getMsg();
					ToastUtil.show(msg);
					EventBus.getDefault().post(new WishListRefreshEvent());
					fragment.getActivity().finish();
				} else {
					String msg=fragment.lastResponse.getMsg();
					ToastUtil.show(msg);
				}
			}else{
				ToastUtil.show("数据解析错误");
			}
		}
	}

	@Override
	public void attachRequest(ErrorInfo error) {
		// Unlike the success path, this does not check the activity first, and it leaves the
		// activity open.
		fragment.dismissLoading();
		ToastUtil.show(error.toString());
	}
}
