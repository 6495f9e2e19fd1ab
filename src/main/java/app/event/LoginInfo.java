/*
 * Immutable wrapper passing one RespLogin.LoginBean, fixed when the object is built.
 */
package app.event;

import com.torlevo.five.model.resp.RespLogin;

/**
 * 登录事件
 */
public final class LoginInfo {
    public final RespLogin.LoginBean loginBean;

    public LoginInfo(RespLogin.LoginBean loginBean) {
        this.loginBean = loginBean;
    }
}
