/*
 * Completes a login request for ActivityLogin. On success it stores the first returned user in the
 * activity and writes its id, auth, real name and code into the shared AppContext.config. It then
 * posts three EventBus events, carrying the head path, the login bean and the star value, and
 * schedules DelayedTask 12 one second later. A failed or empty result only hides the loading state
 * and shows a toast.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;

import org.greenrobot.eventbus.EventBus;
import app.callback2.ResultCallback;
import app.clicks.DelayedTask;
import app.AppContext;
import app.error.ErrorInfo;
import app.event.LoginInfo;
import app.event.TextValue;
import app.event.ValueHolder;
import app.toast.ToastUtil;

public final class LoginCallback4 implements ResultCallback {

    public final ActivityLogin activity;

    public LoginCallback4(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onResult3(Object data) {
        ActivityLogin loginFragment = activity;
        // A finishing activity is left untouched, including its loading indicator.
        if (loginFragment.isFinishing()) return;

        loginFragment.hideLoading();

        RespLogin response = (RespLogin) data;
        // The response is stored before it is validated, so loginResp can afterwards hold a null
        // or failed response.
        loginFragment.loginResp = response;
        if (response == null) {
            ToastUtil.show("数据解析错误");
            return;
        }
        if (!response.isResult()) {
            ToastUtil.show(loginFragment.loginResp.getMsg());
            return;
        }
        // A successful result with no users is treated as a failure and shows the server message.
        if (loginFragment.loginResp.getDataList() == null || loginFragment.loginResp.getDataList().size() <= 0) {
            ToastUtil.show(loginFragment.loginResp.getMsg());
            return;
        }
        RespLogin.LoginBean loginBean = loginFragment.loginResp.getDataList().get(0);
        loginFragment.loginBean = loginBean;
        CallbackAdapter2 cache = AppContext.config;
        // parseInt throws NumberFormatException for a non-numeric id, which ends this method
        // before auth, the code and the events are written.
        cache.setLoginId(Integer.parseInt(loginBean.getId()));
        cache.setAuth(loginFragment.loginBean.getAuth());
        cache.setRealName(loginFragment.loginBean.getRealName());
        // The code is written through the config's store, which must be a PreferenceStore or the
        // cast throws ClassCastException.
        String code = loginFragment.loginBean.getsCode();
        ((PreferenceStore) cache.store).putPreference(code, "sCode");
        // The events are posted after the config is written, so subscribers that read
        // AppContext.config see the new login.
        EventBus.getDefault().post(new ValueHolder(loginFragment.loginBean.getHeadPath()));
        EventBus.getDefault().post(new LoginInfo(loginFragment.loginBean));
        EventBus.getDefault().post(new TextValue(loginFragment.loginBean.getStar()));
        ToastUtil.show("登录成功");
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(loginFragment, new DelayedTask(12, this), 1000L);
    }

    @Override
    public void attachRequest(ErrorInfo error) {
        // An error hides the loading state and shows the error's toString text as a toast.
        activity.hideLoading();
        ToastUtil.show(error.toString());
    }
}
