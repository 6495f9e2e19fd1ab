/*
 * Receives the parsed response for AttentionListFragment and writes it into the fragment's
 * loginResp and its adapter. The fragment's listMode decides whether the adapter's users are
 * cleared first.
 */
package app.ad;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.torlevo.five.model.resp.RespLogin;

import java.util.ArrayList;

/**
 * Handles one page of AttentionListFragment: a refresh replaces the users, a load-more appends
 * them; an empty page keeps the list and says there is no more.
 */
public final class AttentionListCallback implements ResultCallback {
    public final AttentionListFragment fragment;

    public AttentionListCallback(AttentionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object result) {
        // The spinner and pull indicator are reset before the activity check, so they stop even
        // when the screen is closing.
        fragment.dismissLoading();
        fragment.refreshListView.setMode(Mode.BOTH);
        fragment.refreshListView.onRefreshComplete();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // Stored before the null check, so a failed parse leaves loginResp null.
        fragment.loginResp = (RespLogin) result;
        if (fragment.loginResp == null) {
            ToastUtil.show("数据解析错误");
            return;
        }
        if (!fragment.loginResp.isResult()) {
            ToastUtil.show(fragment.loginResp.getMsg());
            return;
        }
        ArrayList<RespLogin.LoginBean> users = fragment.loginResp.getDataList();
        // On a refresh the list is cleared even if the page turns out empty, which leaves an empty
        // list.
        if (fragment.listMode == ListMode.REFRESH) {
            fragment.adapter.users.clear();
        }
        if (users != null && users.size() > 0) {
            fragment.adapter.users.addAll(users);
        } else if (fragment.listMode == ListMode.LOAD_MORE) {
            ToastUtil.show("暂无更多数据~");
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        // Unlike the success path, this does not reset the pull mode to BOTH.
        fragment.dismissLoading();
        fragment.refreshListView.onRefreshComplete();
        ToastUtil.show("网络异常，请检查网络状况");
    }
}
