package com.torlevo.five.ui;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.RespLogin;

/**
 * Fills PersonFragment's ranking list from the server's reply (a RespLogin of users) and ends the
 * pull-to-refresh gesture. A failed or empty reply leaves the list as it was.
 */
public final class PersonLoginCallback implements ResultCallback {
    public final PersonFragment fragment;

    public PersonLoginCallback(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object result) {
        fragment.dismissLoading();
        fragment.pullRefreshList.onRefreshComplete();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        RespLogin resp = (RespLogin) result;
        if (resp != null && resp.isResult() && resp.getDataList() != null && resp.getDataList().size() > 0) {
            fragment.adapter.items.clear();
            fragment.adapter.items.addAll(resp.getDataList());
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        fragment.dismissLoading();
        fragment.pullRefreshList.onRefreshComplete();
    }
}
