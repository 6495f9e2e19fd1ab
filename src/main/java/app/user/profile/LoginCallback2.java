/*
 * Receives the profile request result for ActivityMyDetail2: it hides the loading view, keeps the
 * response on the activity and passes the first entry to showUserInfo when the server reports
 * success.
 */
package app.user.profile;

import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.ui.user.ActivityMyDetail2;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

public final class LoginCallback2 implements ResultCallback {
  public final ActivityMyDetail2 activity;

  public LoginCallback2(ActivityMyDetail2 activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult3(Object result) {
    ActivityMyDetail2 activity = this.activity;
    if (activity != null && !activity.isFinishing()) {
      activity.hideLoading();
      activity.loginResp = (RespLogin) result;
      // A null result gets the parse-error toast; a parsed result whose flag is false leaves the
      // screen as it is.
      if (activity.loginResp != null) {
        if (activity.loginResp.isResult()) {
          activity.showUserInfo(activity.loginResp.getDataList().get(0));
        }

      } else {
        String text = "数据解析错误";
        ToastUtil.show(text);
      }
    }
  }

  @Override
  public final void attachRequest(ErrorInfo error) {
    this.activity.hideLoading();
  }
}
