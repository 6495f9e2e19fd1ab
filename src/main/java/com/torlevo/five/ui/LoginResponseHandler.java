/*
 * Handles the login response for ActivityLogin. On success it stores the first returned user in
 * the activity and in UserSession, announces the login and head image over EventBus, and schedules
 * a DelayedTask one second later. When the server's head path is not a png or jpg, or is the
 * default head, and the user chose a local avatar file, that file is uploaded instead of
 * announcing the server path. Failures and empty data end in a toast, and onResult3 does nothing
 * once the activity is finishing.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;

import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.model.resp.RespModifyHead;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;

import app.api.ApiClient;
import app.calc.Dispatcher;
import app.clicks.DelayedTask;
import app.event.LoginInfo;
import app.event.TextValue;
import app.event.ValueHolder;
import app.error.ErrorInfo;
import app.callback2.ResultCallback;
import app.user.UserSession;
import app.toast.ToastUtil;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public final class LoginResponseHandler implements ResultCallback {
    public final ActivityLogin activity;

    public LoginResponseHandler(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object obj) {
        ActivityLogin activity = this.activity;
        if (!activity.isFinishing()) {
            activity.hideLoading();
            RespLogin login = (RespLogin) obj;
            // The response is stored on the activity even when it is null or a failed result.
            activity.loginResp = login;
            if (login != null) {
                if (login.isResult()) {
                    // A successful result with no users counts as a parse error; only the first
                    // entry of the list is used.
                    if (login.getDataList() == null || login.getDataList().isEmpty()) {
                        ToastUtil.show("数据解析错误");
                        return;
                    }
                    activity.loginBean = activity.loginResp.getDataList().get(0);
                    ToastUtil.show("登录成功");
                    CallbackAdapter2 prefs = UserSession.current;
                    // The id goes through Integer.parseInt, so it must be a decimal integer
                    // string; a non-numeric id throws here, after the success toast.
                    prefs.setLoginId(Integer.parseInt(activity.loginBean.getId()));
                    prefs.setAuth(activity.loginBean.getAuth());
                    prefs.setRealName(activity.loginBean.getRealName());
                    String sCode = activity.loginBean.getsCode();
                    ((PreferenceStore) prefs.store).put(sCode, "sCode");
                    String headPath = activity.loginBean.getHeadPath();
                    // Paths of 4 characters or fewer skip the suffix check; the suffix is the last
                    // three characters, so "img/a.png" gives "png".
                    if (!TextUtils.isEmpty(headPath) && headPath.length() > 4) {
                        String suffix = headPath.substring(headPath.length() - 3, headPath.length());
                        // A server-side default head or a non-image path is replaced by the locally chosen file
                        if (!suffix.equals("png") && !suffix.equals("jpg") || headPath.contains("defultHead")) {
                            if (activity.avatarFile != null) {
                                // LoginInfo is posted before the upload starts, and this path
                                // posts no TextValue; LoginCallback2 receives the upload result.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginInfo(activity.loginBean));
                                File headFile = activity.avatarFile;
                                int loginId = prefs.getLoginId();
                                // The form carries the login id under id and the avatar file under
                                // file1; the file goes straight into the underlying
                                // ConcurrentHashMap rather than through putPair.
                                Dispatcher params = new Dispatcher(14);
                                params.putPair("id", "" + loginId);
                                ((ConcurrentHashMap) params.target).put("file1", headFile);
                                ApiClient apiClient = ApiClient.getInstance();
                                LoginCallback2 callback = new LoginCallback2(activity);
                                apiClient.getClass();
                                ApiClient.uploadMultipart("http://service.example/api/reportsCatacory/updload.do", params,
                                        callback, RespModifyHead.class);
                            } else {
                                // Without a local file the server path is announced unchanged,
                                // before LoginInfo.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new TextValue(headPath));
                                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginInfo(activity.loginBean));
                            }
                        } else {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new TextValue(headPath));
                            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginInfo(activity.loginBean));
                        }
                    } else {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TextValue(headPath));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginInfo(activity.loginBean));
                    }
                    // Runs after every successful login, whichever head branch was taken; the
                    // delayed task is built with this handler and fires after 1000 ms.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ValueHolder(activity.loginBean.getStar()));
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(activity, new DelayedTask(11, this), 1000L);
                } else {
                    // On a failed result the server's own message is shown.
                    ToastUtil.show(activity.loginResp.getMsg());
                }
            } else {
                ToastUtil.show("数据解析错误");
            }
        }
    }

    /**
     * Unlike onResult3, errors are shown without checking whether the activity is finishing.
     */
    @Override
    public final void attachRequest(ErrorInfo error) {
        activity.hideLoading();
        ToastUtil.show(error.toString());
    }
}
