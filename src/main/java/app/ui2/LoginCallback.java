/*
 * Refreshes a ProfileDialog's points after a login request: the RespLogin is stored on the dialog,
 * and when it succeeded with at least one entry, the first entry becomes loginInfo and its points
 * are shown in dateView.
 */
package app.ui2;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.RespLogin;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

public final class LoginCallback implements ResultCallback {
  public final ProfileDialog owner;

  public LoginCallback(ProfileDialog profileDialog) {
    this.owner = profileDialog;
  }

  @Override
  public final void onResult3(Object o) {
    ProfileDialog profileDialog = this.owner;
    if (AppUtils.findActivity(profileDialog) != null) {
      if (!AppUtils.findActivity(profileDialog).isFinishing()) {
        RespLogin respLogin = (RespLogin) o;
        profileDialog.login = respLogin;
        if (respLogin != null && respLogin.isResult() && profileDialog.login.getDataList() != null
            && profileDialog.login.getDataList().size() > 0) {
          profileDialog.loginInfo = profileDialog.login.getDataList().get(0);
          profileDialog.dateView.setText(profileDialog.loginInfo.getPoints() + "积分");
        }
      }
    }
  }

  @Override
  public final void attachRequest(ErrorInfo errorInfo) {
  }
}
