/*
 * Fills the points label of a DashangDialog from a login response. The first returned user is
 * stored as loginBean, and its points are shown with the 积分 suffix.
 */
package app.ui2;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.RespLogin;

public final class LoginCallback2 implements ResultCallback {

    public final DashangDialog owner;

    public LoginCallback2(DashangDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult3(Object result) {
        // Stops when the AppUtils.findActivity lookup yields null or is finishing.
        if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(owner) == null) return;

        if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(owner).isFinishing()) {
            return;
        }
        // The response is stored before the null check, so a null result also clears
        // owner.respLogin.
        owner.respLogin = (RespLogin) result;
        if (owner.respLogin == null) return;

        //保存用户信息
        if (owner.respLogin.isResult()) {
            // A failed or empty response leaves loginBean and the label unchanged.
            if (owner.respLogin.getDataList() != null && owner.respLogin.getDataList().size() > 0) {
                owner.loginBean = owner.respLogin.getDataList().get(0);
                owner.pointText.setText(owner.loginBean.getPoints() + "积分");
            }
        }

    }

    /**
     * Request errors are ignored, and the points label keeps its previous text.
     */
    @Override
    public final void attachRequest(ErrorInfo errorInfo) {

    }
}
