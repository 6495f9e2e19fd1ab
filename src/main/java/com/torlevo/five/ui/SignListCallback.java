/*
 * Handles the sign-list response for SignListFragment. Success and failure both first stop the
 * refresh spinner and dismiss loading. A successful response is stored in fragment.signList and
 * then either toasts the server message, fills the adapter, or reports no more data or a parse
 * error.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespSignList;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import app.error.ErrorInfo;
import app.toast.ToastUtil;
import app.callback2.ResultCallback;

import java.util.ArrayList;

public final class SignListCallback implements ResultCallback {
    public final SignListFragment fragment;

    public SignListCallback(SignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object object) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.dismissLoading();
        // Nothing past this check runs once the host activity is gone or finishing, so the views
        // of a closing screen are left untouched.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.signList = (RespSignList) object;
            if (fragment.signList != null) {
                // A response flagged as not successful shows its own msg as the toast.
                if (!fragment.signList.isResult()) {
                    String msg = fragment.signList.getMsg();
                    ToastUtil.show(msg);
                } else {
                    ArrayList<RespSignList.SignList> dataList = fragment.signList.getDataList();
                    // A null list ends quietly. An empty list, or null from AppUtils.getFromEnd(dataList, 1),
                    // shows "no more data" and leaves the adapter's current rows in place.
                    if (dataList == null) {
                        return;
                    }

                    if (dataList.size() != 0 && AppUtils.getFromEnd(dataList, 1) != null) {
                        fragment.adapter.setItems(dataList);
                    } else {
                        ToastUtil.show("暂无更多数据~");
                    }
                }
            } else {
                // A null response object is reported as a parse error.
                ToastUtil.show("数据解析错误");
            }

        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.dismissLoading();
    }
}
