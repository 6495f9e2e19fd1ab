/*
 * Result callback that stores a login response and its first entry on an AddCodeDialog, then
 * writes the entry's code into the dialog's code field and locks it; error results are ignored.
 */
package app.ui2;

import android.text.TextUtils;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import app.callback2.ResultCallback;
import androidx.core.content.ContextCompat;
import app.error.ErrorInfo;

public final class LoginResultHandler implements ResultCallback {

    public final AddCodeDialog owner;

    public LoginResultHandler(AddCodeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void attachRequest(ErrorInfo info) {
    }

    @Override
    public void onResult3(Object result) {
        // Returns before any view is touched when AppUtils.findActivity(owner) is null or finishing.
        if (AppUtils.findActivity(owner) == null || AppUtils.findActivity(owner).isFinishing())
            return;
        owner.respLogin = (RespLogin) result;
        if (owner.respLogin == null)
            return;
        // Needs a successful result with at least one entry; on any early return here the dialog's
        // other fields keep their prior values, though respLogin has already been replaced.
        if (!owner.respLogin.isResult() || owner.respLogin.getDataList() == null
                || owner.respLogin.getDataList().size() <= 0) {
            return;
        }
        owner.loginBean = owner.respLogin.getDataList().get(0);
        if (owner.loginBean == null
                || TextUtils.isEmpty(owner.loginBean.getsCode()))
            return;
        owner.code = owner.loginBean.getsCode();
        owner.etCode.setText(owner.code);
        // Clearing focusability in both touch and non-touch modes stops the filled-in code from
        // being edited; the OK button then takes the main tab color.
        owner.etCode.setFocusable(false);
        owner.etCode.setFocusableInTouchMode(false);
        owner.btnOk.setBackgroundColor(ContextCompat.getColor(owner.context,
                R.color.tabcolor_main));
    }
}
