/*
 * Receives the profile request result for ActivityMyDetail: it hides the loading view, stores the
 * response on the activity and shows the first user entry when the server reports success.
 */
package app.user.profile;

import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.ui.user.ActivityMyDetail;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

public final class LoginCallback implements ResultCallback {
  public final ActivityMyDetail activity;

  public LoginCallback(ActivityMyDetail activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult3(Object result) {
    ActivityMyDetail activity = this.activity;
    // Nothing is touched once the activity is finishing or gone, not even the loading view.
    if (activity != null && !activity.isFinishing()) {
      activity.hideLoading();
      activity.loginResp = (RespLogin) result;
      if (activity.loginResp != null) {
        if (activity.loginResp.isResult()) {
          // A successful response must carry at least one entry, since only the first is shown; a
          // parsed reply whose flag is false shows nothing.
          activity.showLoginInfo(activity.loginResp.getDataList().get(0));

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
