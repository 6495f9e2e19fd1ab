package app.callback;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLifuList;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import dalroza.DalrozaFragment;

/**
 * Answer to the charm list request of one tab (type) of the 灵符 screen: fills the grid with the
 * charms, or shows the no-data hint. A late answer for a tab no longer shown is dropped.
 */
public final class AlertBuilder implements ResultCallback {
    public final int type;
    public final int kind;
    public final DalrozaFragment fragment;

    public AlertBuilder(int type, int kind, DalrozaFragment fragment) {
        this.type = type;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onResult3(Object result) {
        DalrozaFragment fragment = this.fragment;
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.dismissLoading();
        if (fragment.refreshHelper != null) {
            fragment.refreshHelper.finishRefresh();
        }
        if (type != fragment.type) {
            return;
        }
        RespLifuList resp = (RespLifuList) result;
        fragment.lifuList = resp;
        ArrayList list = resp != null && resp.isResult() ? resp.getDataList() : null;
        if (list != null && list.size() > 0) {
            com.tencent.mm.opensdk.modelbiz.AppUtils.hideHint(fragment);
            fragment.lifuAdapter.setItems(list);
        } else {
            fragment.lifuAdapter.setItems(new ArrayList());
            fragment.setButtonListener(R.string.hint_layout_no_data, null);
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        fragment.dismissLoading();
        if (fragment.refreshHelper != null) {
            fragment.refreshHelper.finishRefresh();
        }
        com.tencent.mm.opensdk.modelbiz.AppUtils.showNetworkErrorToast();
    }
}
