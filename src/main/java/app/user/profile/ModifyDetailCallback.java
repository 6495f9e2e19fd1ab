/*
 * Handles the reply to a single profile-field edit made in ActivityModefyDetail. The constructor
 * keeps every submitted value, and on success the first non-empty one, checked in the order
 * nickname, email, phone, QQ, signature, real name, picks the toast shown. Only nickname and real
 * name are also written to UserSession. A successful reply then posts a LoginInfo event, shows the
 * server message and closes the screen, while a rejected reply only shows the server message.
 */
package app.user.profile;

import android.text.TextUtils;

import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.ui.user.ActivityModefyDetail;

import app.callback2.ResultCallback;
import app.event.LoginInfo;
import app.error.ErrorInfo;
import app.user.UserSession;
import app.toast.ToastUtil;

public final class ModifyDetailCallback implements ResultCallback {
  public final ActivityModefyDetail activity;
  public final String nickname;
  public final String email;
  public final String phone;
  public final String qq;
  public final String signature;
  public final String realName;

  public ModifyDetailCallback(ActivityModefyDetail activity, String nickname, String email, String phone, String qq, String signature, String realName) {
    this.activity = activity;
    this.nickname = nickname;
    this.email = email;
    this.phone = phone;
    this.qq = qq;
    this.signature = signature;
    this.realName = realName;
  }

  @Override
  public final void onResult3(Object result) {
    ActivityModefyDetail activity = this.activity;
    activity.hideLoading();
    if (activity != null && !activity.isFinishing()) {
      BaseRespBean bean = (BaseRespBean) result;
      activity.response = bean;
      if (bean != null) {
        if (bean.isResult()) {
          String text;
          // Only one branch runs. For example, with nickname empty and email set, the email toast
          // shows and the session is left untouched. If every field is empty, no field toast
          // shows, but the event, message and finish still follow.
          if (!TextUtils.isEmpty(this.nickname)) {
            text = this.nickname;
            UserSession.instance.setNickname(text);
            text = "昵称更新成功";
            ToastUtil.show(text);
          } else if (!TextUtils.isEmpty(this.email)) {
            text = "邮箱更新成功";
            ToastUtil.show(text);
          } else if (!TextUtils.isEmpty(this.phone)) {
            text = "手机号更新成功";
            ToastUtil.show(text);
          } else if (!TextUtils.isEmpty(qq)) {
            text = "QQ号更新成功";
            ToastUtil.show(text);
          } else if (!TextUtils.isEmpty(this.signature)) {
            text = "个性签名更新成功";
            ToastUtil.show(text);
          } else if (!TextUtils.isEmpty(this.realName)) {
            text = "真实姓名更新成功";
            ToastUtil.show(text);
            text = this.realName;
            UserSession.instance.setRealName(text);
          }

          org.greenrobot.eventbus.EventBus.getDefault().post(new LoginInfo(null));
          String msg = activity.response.getMsg();
          ToastUtil.show(msg);
          activity.finish();
        } else {
          String msg = activity.response.getMsg();
          ToastUtil.show(msg);
        }
      } else {
        ToastUtil.show("数据解析错误");
      }
    }
  }

  @Override
  public final void attachRequest(ErrorInfo error) {
    // On a request failure the error's text is toasted and the screen stays open.
    String text = error.toString();
    ToastUtil.show(text);
    this.activity.hideLoading();
  }
}
