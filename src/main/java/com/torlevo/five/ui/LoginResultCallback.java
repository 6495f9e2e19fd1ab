/*
 * Handles the login reply for ShareFragment2. On success it stores the first login record, shows
 * its code, and swaps two ad containers for AdHomeFragment instances built from the record's two
 * codes.
 */
package com.torlevo.five.ui;

import androidx.fragment.app.FragmentManager;

import ad.home.AdHomeFragment;
import app.callback2.ResultCallback;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

public final class LoginResultCallback implements ResultCallback {
    public final ShareFragment2 owner;

    public LoginResultCallback(ShareFragment2 shareFragment2) {
        this.owner = shareFragment2;
    }

    @Override
    public final void onResult3(Object obj) {
        ShareFragment2 shareFragment2 = this.owner;
        if (shareFragment2.hostActivity != null && !shareFragment2.hostActivity.isFinishing()) {
            // The response is saved on the fragment before any check, so even a failed reply
            // replaces the earlier loginResp.
            shareFragment2.loginResp = (RespLogin) obj;
            if (shareFragment2.loginResp != null) {
                if (shareFragment2.loginResp.isResult() && shareFragment2.loginResp.getDataList() != null && shareFragment2.loginResp.getDataList().size() > 0) {
                    shareFragment2.loginBean = shareFragment2.loginResp.getDataList().get(0);
                    if (shareFragment2.loginBean != null) {
                        // Concatenating an empty string turns the code into text whatever its
                        // type.
                        shareFragment2.codeText.setText(shareFragment2.loginBean.getMyCode() + "");
                        FragmentManager fragmentManagerSafe = shareFragment2.getFragmentManagerSafe();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManagerSafe.beginTransaction();
                        transaction.replace(R.id.adFragmentMyCode, AdHomeFragment.newInstance(shareFragment2.loginBean.getMyCode()));
                        transaction.replace(R.id.adFragmentSCode, AdHomeFragment.newInstance(shareFragment2.loginBean.getsCode()));
                        // Both replacements share one transaction and one back-stack entry, so a
                        // single back press undoes both.
                        transaction.addToBackStack(null);
                        // This commit is allowed even after the activity has saved its state, at
                        // the cost of losing the change if that state is restored.
                        transaction.commitAllowingStateLoss();
                    }
                }
            } else {
                // Only a null reply shows the parse-error toast; a failed or empty reply changes
                // nothing on screen.
                ToastUtil.show("数据解析错误");
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
    }
}
