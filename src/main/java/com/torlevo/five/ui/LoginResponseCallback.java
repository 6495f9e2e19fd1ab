/*
 * Decides which view type a GoodsFragment loads after a login request finishes, and every path
 * ends in loadType with currentType set to 1 or 0. The value is 1 only when the response succeeds,
 * its list is non-empty, the first entry is non-null and that entry's auth equals 1. A failed
 * result, empty data, a null response, an exception while reading the entry and the error callback
 * all fall back to 0.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespLogin;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

public final class LoginResponseCallback implements ResultCallback {
    public LoginResponseCallback(final GoodsFragment fragment) {
        this.owner = fragment;
    }

    public final GoodsFragment owner;

    @Override
    public final void onResult3(Object object) {
        final GoodsFragment fragment = owner;
        // Bails out once the host activity is gone or finishing, so nothing is loaded into a
        // fragment that is no longer on screen.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        RespLogin resp = (RespLogin) object;
        // The raw response is stored even when null, replacing any earlier one.
        fragment.loginResp = resp;
        if (resp != null) {
            if (fragment.loginResp.isResult()) {


                if (fragment.loginResp.getDataList() != null && fragment.loginResp.getDataList().size() > 0) {
                    RespLogin.LoginBean loginBean = fragment.loginResp.getDataList().get(0);
                    fragment.loginBean = loginBean;
                    if (loginBean != null) {
                        try {

                            // The phone is copied before the auth check; if either getter throws,
                            // the catch still loads type 0.
                            fragment.phone = loginBean.getPhone();
                            if (fragment.loginBean.getAuth() == 1) {
                                fragment.currentType = 1;
                            } else {
                                fragment.currentType = 0;
                            }
                            fragment.loadType(fragment.currentType);
                        } catch (Exception e) {
                            fragment.currentType = 0;

                            fragment.loadType(fragment.currentType);
                        }
                    } else {
                        fragment.currentType = 0;

                        fragment.loadType(fragment.currentType);
                    }

                } else {
                    fragment.currentType = 0;

                    fragment.loadType(fragment.currentType);
                }

            } else {
                fragment.currentType = 0;

                fragment.loadType(fragment.currentType);
            }
        } else {
            // A null result is treated as a parse failure and shown to the user before falling
            // back.
            ToastUtil.show("数据解析错误");
            fragment.currentType = 0;

            fragment.loadType(fragment.currentType);
        }
    }

    @Override
    public final void attachRequest(final ErrorInfo err) {
        final GoodsFragment fragment = owner;
        fragment.currentType = 0;
        fragment.loadType(fragment.currentType);
    }
}
