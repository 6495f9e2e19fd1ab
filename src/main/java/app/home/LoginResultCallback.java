/*
 * Handles the user-info response for MineFragment. It stops the pull-to-refresh spinner, stores
 * the parsed response on the fragment and, when the call succeeded with data, shows the first user
 * record. A null response shows a parse-error toast, and a failed request only stops the spinner.
 */
package app.home;

import android.app.Activity;

import app.callback2.ResultCallback;

import com.torlevo.five.model.resp.RespLogin;

import app.error.ErrorInfo;

import app.toast.ToastUtil;

public final class LoginResultCallback implements ResultCallback {
   public final MineFragment fragment;

   public LoginResultCallback(MineFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResult3(Object response) {
      MineFragment fragment = this.fragment;
      Activity host = fragment.getActivity();
      // If the fragment has no live activity, it returns before touching any views, so the spinner
      // is left as it was.
      if (host == null || host.isFinishing()) return;

      fragment.refreshLayout.setRefreshing(false);
      fragment.loginResp = (RespLogin) response;
      if (fragment.loginResp != null) {
         if (fragment.loginResp.isResult()) {
            // Only the first record is used; a false result or an empty list leaves the previously
            // shown loginBean in place.
            if (fragment.loginResp.getDataList() != null && fragment.loginResp.getDataList().size() > 0) {
               fragment.loginBean = fragment.loginResp.getDataList().get(0);
               fragment.showUserInfo(fragment.loginBean);
            }
         }
      } else {
         ToastUtil.show("数据解析错误");
      }
   }

   @Override
   public void attachRequest(ErrorInfo error) {
      MineFragment fragment = this.fragment;
      fragment.refreshLayout.setRefreshing(false);
   }
}
