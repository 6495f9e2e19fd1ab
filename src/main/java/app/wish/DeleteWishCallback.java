package app.wish;

import com.torlevo.five.model.resp.BaseRespBean;

import app.base.BaseFragment;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.event.WishListRefreshEvent;
import app.toast.ToastUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * Answer to the DelXyq request of user uid: closes the loading shown by the fragment, tells the
 * server's message and, when the wish is gone, has the wish lists reload.
 */
public final class DeleteWishCallback implements ResultCallback {
	public final int uid;
	public final BaseFragment fragment;

	public DeleteWishCallback(int uid, BaseFragment fragment) {
		this.uid = uid;
		this.fragment = fragment;
	}

	@Override
	public void onResult3(Object response) {
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		fragment.dismissLoading();
		BaseRespBean bean = (BaseRespBean) response;
		if (bean == null) {
			ToastUtil.show("数据解析错误");
			return;
		}
		ToastUtil.show(bean.getMsg());
		if (bean.isResult()) {
			EventBus.getDefault().post(new WishListRefreshEvent());
		}
	}

	@Override
	public void attachRequest(ErrorInfo error) {
		fragment.dismissLoading();
		ToastUtil.show(error.toString());
	}
}
