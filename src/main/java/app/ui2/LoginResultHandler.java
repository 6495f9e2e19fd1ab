package app.ui2;

import android.text.TextUtils;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import app.callback2.ResultCallback;
import androidx.core.content.ContextCompat;
import app.net.ErrorInfo;

/**
 * Fills the code field from the first login record, then locks that field.
 */
public final class LoginResultHandler implements ResultCallback {

    public final LoginFragment owner;

    public LoginResultHandler(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void attachRequest(ErrorInfo info) {
    }

    @Override
    public void onResult(Object result) {
        // Returns before any view is touched when AppUtils.findActivity(owner) is null or finishing.
        if (AppUtils.findActivity(owner) == null || AppUtils.findActivity(owner).isFinishing())
            return;
        owner.loginResp = (RespLogin) result;
        if (owner.loginResp == null)
            return;
        // A failed result, or a missing or empty data list, leaves the form unchanged.
        if (!owner.loginResp.isResult() || owner.loginResp.getDataList() == null
                || owner.loginResp.getDataList().size() <= 0) {
            return;
        }
        owner.loginBean = (RespLogin.LoginBean) owner.loginResp.getDataList().get(0);
        if (owner.loginBean == null
                || TextUtils.isEmpty(owner.loginBean.getsCode()))
            return;
        owner.code = owner.loginBean.getsCode();
        owner.codeInput.setText(owner.code);
        // Both focus flags are cleared, so the filled code cannot be changed by keyboard or touch.
        owner.codeInput.setFocusable(false);
        owner.codeInput.setFocusableInTouchMode(false);
        owner.okButton.setBackgroundColor(ContextCompat.getColor(owner.context,
                R.color.tabcolor_main));
    }
}
