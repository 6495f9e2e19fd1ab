/*
 * Login screen offering account/password, QQ and WeChat sign-in, plus links to password reset,
 * registration and agreement pages. Every click lands in onClick, which dispatches on the view id.
 * Each login path first checks whether loginButton is focusable, which serves as the
 * agreement-accepted flag, and shows a PrivacyDialog instead when it is not. Account logins post a
 * "Login" request, while TripleText events post a "ThreadLogin" request; both send a serviceid
 * plus a one-element dataList, and the reply is parsed as RespLogin. onCreate binds views,
 * registers listeners and the WeChat API, and writes a date line for today.
 */
package com.torlevo.five.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.BaseActivity;
import org.greenrobot.eventbus.Subscribe;
import app.callback.CallbackDispatcher;
import app.callback.CallbackRouter;
import app.callback3.MultiCallback;
import app.event.RegisterEvent;
import app.event.TripleText;
import app.http.HttpClient;
import app.ui2.PrivacyDialog;
import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.model.resp.RespModifyHead;
import app.toast.ToastUtil;
import com.torlevo.five.ui.user.ActivityForgetPass;
import com.torlevo.five.ui.user.ActivityRegister;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintEditText;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintRelativeLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

import network.RequestFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;

@SuppressLint({ "NewApi" })
public class ActivityLogin extends BaseActivity {
  // Static, so it is shared across instances; it is created lazily on the first QQ click and
  // reused afterwards.
  public static Tencent tencent;

  public LinearLayout userLayout;

  public TextView timeText;

  public TintEditText usernameEdit;

  public TintEditText passwordEdit;

  public RespLogin loginResp;

  public String username;

  public String password;

  public TextView forgetPassView;

  public TextView registerView;

  public TintLinearLayout submitLayout;

  public TintButton loginButton;

  public TextView cbLoginText;

  public TintTextView agreementText;

  public TintTextView privacyAgreementText;

  public RelativeLayout wxLoginLayout;

  public RelativeLayout qqLoginLayout;

  public String cachedUsername = "";

  public String cachedPassword = "";

  public final MultiTargetHandler loginCallback = new MultiTargetHandler(this, 0);

  public final QqLoginListener qqLoginListener = new QqLoginListener(this);

  public RespModifyHead modifyHeadResp;

  public File avatarFile;

  // One Intent is reused for navigation; each branch calls setClass before startActivity, which
  // overwrites the previous target.
  public final Intent targetIntent = new Intent();

  public RespLogin.LoginBean loginBean;

  // Created and registered in onCreate, and the WeChat branch of onClick depends on it being set.
  public IWXAPI wxApi;

  @Override
  public final boolean isEventDetail() {
    return true;
  }

  // Copies the account and password carried by a RegisterEvent into the input fields without
  // submitting them.
  @Subscribe
  public void onEventMainThread(RegisterEvent event) {
    String username = event.account;
    String password = event.password;
    this.usernameEdit.setText(username);
    this.passwordEdit.setText(password);
  }

  // Hides the loading indicator first. A null or empty secondText counts as failure and thirdText
  // is toasted; otherwise secondText is the uid and fourthText the nickname passed to threadLogin
  // with register source "2".
  @Subscribe
  public void onEventMainThread(TripleText event) {
    String uid = event.secondText;
    hideLoading();
    if ((uid == null) || (uid.equals(""))) {
      ToastUtil.show(event.thirdText);
      return;
    }
    String nickName = event.fourthText;
    threadLogin(uid, nickName, "2");
  }

  // Builds a body with serviceid "Login" and a dataList holding one object with loginName and
  // password, then enqueues it as a POST; LoginCallback4 receives the reply as RespLogin.
  public final void login(String loginName, String password) {
    showLoadingDelayed("登录中...");
    ApiClient.getInstance();
    LoginCallback4 callback = new LoginCallback4(this);
    JSONObject params = new JSONObject();
    JSONObject data = new JSONObject();
    JSONArray dataList = new JSONArray();
    try {
      params.put("serviceid", "Login");
      data.put("loginName", loginName);
      data.put("password", password);
      dataList.put(0, data);
      params.put("dataList", dataList);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    HttpClient.getInstance()
        .enqueue(RequestFactory.buildPostRequest(params, "https://api.service.example/YQKJ/reportsCatacory/Login.action"),
            new DispatchHolder(new Dispatcher(13, callback, RespLogin.class, false)));
  }

  // Uses the same request shape as login with serviceid "ThreadLogin". The payload carries the
  // encoded device id, the uid and nickname, the given register source, the fixed package name and
  // registerType "0", and the reply goes to LoginResponseHandler.
  public final void threadLogin(String uid, String nickName, String registerSource) {
    showLoadingDelayed("登录中...");
    ApiClient.getInstance();
    LoginResponseHandler callback = new LoginResponseHandler(this);
    JSONObject params = new JSONObject();
    JSONObject data = new JSONObject();
    JSONArray dataList = new JSONArray();
    try {
      params.put("serviceid", "ThreadLogin");
      data.put("imei", AppUtils.encode(AppUtils.getDeviceId(this)));
      data.put("uid", uid);
      data.put("nickName", nickName);
      data.put("registerSorce", registerSource);
      int appId = ZFiveApplication.appId;
      data.put("sorceApp", "com.torlevo.five");
      data.put("registerType", "0");
      dataList.put(0, data);
      params.put("dataList", dataList);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    HttpClient.getInstance()
        .enqueue(RequestFactory.buildPostRequest(params, "https://api.service.example/YQKJ/reportsCatacory/ThreadLogin.action"),
            new DispatchHolder(new Dispatcher(13, callback, RespLogin.class, false)));
  }

  @Override
  public final void onActivityResult(int targetTransition, int starters, Intent transition) {
    // Only these two request codes are forwarded to the Tencent SDK with qqLoginListener; every
    // result still reaches the superclass afterwards.
    if ((targetTransition == 11101) || (targetTransition == 10102)) {
      Tencent.onActivityResultData(targetTransition, starters, transition, this.qqLoginListener);
    }
    super.onActivityResult(targetTransition, starters, transition);
  }

  @Override
  public void onClick(View v) {
    int i = v.getId();
    // A click on the button or its label while the button is focusable makes it non-focusable with
    // the setbtn background. While it is not focusable, the click shows a PrivacyDialog whose
    // MultiCallback target handles the answer.
    if ((i == R.id.btnLogin) || (i == R.id.cb_logintxt)) {
      if (!this.loginButton.isFocusable()) {
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.targetView = new MultiCallback(13, this);
        dialog.create().show();
        return;
      }

      this.loginButton.setFocusable(false);
      this.loginButton.setBackgroundResource(R.drawable.setbtn);
      return;
    }

    Intent intent = this.targetIntent;
    if (i == R.id.tv_forgetPass) {
      intent.setClass(this, ActivityForgetPass.class);
      startActivity(intent);
      return;
    }
    if (i == R.id.tv_register) {
      intent.setClass(this, ActivityRegister.class);
      startActivity(intent);
      return;
    }
    if (i == R.id.submit) {
      // The first submit click only reveals the account fields; once they are visible, the next
      // click validates the input and logs in.
      if (this.userLayout.getVisibility() == View.VISIBLE) {
        this.avatarFile = null;
        this.username = this.usernameEdit.getText().toString().trim();
        this.password = this.passwordEdit.getText().toString().trim();
        // The agreement check comes before the input checks, so an unaccepted agreement shows the
        // dialog even when the fields are empty.
        if (!this.loginButton.isFocusable()) {
          PrivacyDialog dialog = new PrivacyDialog(this);
          dialog.targetView = new CallbackDispatcher(13, this);
          dialog.create().show();
          return;
        }
        if (this.username.equals("")) {
          ToastUtil.show("请输入用户名");
          return;
        }

        if (this.password.equals("")) {
          ToastUtil.show("请输入密码");
          return;
        }

        // Accepts one or more ASCII letters or digits only, so "abc123" passes and "abc_123" is
        // rejected.
        if (!this.password.matches("^[A-Za-z0-9]+$")) {
          ToastUtil.show("密码为数字或者字母");
          return;
        }
        login(this.username, this.password);
        return;
      }

      this.userLayout.setVisibility(View.VISIBLE);
      return;
    }
    if (i == R.id.QQLogin) {
      // Permission is granted to the SDK before the agreement check, so it is set even when the
      // dialog is shown instead.
      Tencent.setIsPermissionGranted(true);
      if (!this.loginButton.isFocusable()) {
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.targetView = new CallbackRouter(12, this);
        dialog.create().show();
        return;
      }
      showLoadingDelayed("QQ登录中...");
      if (tencent == null) {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext(), "com.torlevo.five.fileprovider");
      }

      // With a valid session the client logs out first, so the listener gets a fresh login rather
      // than the existing session.
      boolean isSessionValid = tencent.isSessionValid();
      if (!isSessionValid) {
        tencent.login(this, "all", this.qqLoginListener);
        return;
      }

      tencent.logout(this);
      tencent.login(this, "all", this.qqLoginListener);
      return;
    }
    if (i == R.id.wxLogin) {
      if (!this.loginButton.isFocusable()) {
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.targetView = new WxLoginListener(this);
        dialog.create().show();
        return;
      }

      // The WeChat client must be installed; without it a toast is shown and no loading indicator
      // starts.
      boolean isInstallFlag = this.wxApi.isWXAppInstalled();
      if (isInstallFlag != true) {
        ToastUtil.show("您还未安装微信客户端！");
        return;
      }
      showLoadingDelayed("微信登录中...");
      // Requests the snsapi_userinfo scope; no reply is handled in this class, so this branch only
      // starts loading and sends the request.
      SendAuth.Req req = new SendAuth.Req();
      req.scope = "snsapi_userinfo";
      req.state = "zysm_wx_login";
      this.wxApi.sendReq(req);
      return;
    }

    if (i == R.id.tv_agreement) {
      AdMsgRouter.openWebPage(this, "http://h5.service.example:8182/m/user/agreement-365xsg.html", "");
      return;
    }
    if (i == R.id.tv_PrivacyAgreement) {
      AdMsgRouter.openWebPage(this, "http://h5.service.example:8182/m/user/privacy-365xsg.html", "");
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle("用户登录");
    TintLinearLayout Ll = (TintLinearLayout) findViewById(R.id.ll_toolbar);
    LinearLayout cll = (LinearLayout) findViewById(R.id.content);
    TintRelativeLayout rl = (TintRelativeLayout) findViewById(R.id.ll_top_bg);
    this.timeText = ((TextView) findViewById(R.id.tv_time));
    this.userLayout = ((LinearLayout) findViewById(R.id.llUser));
    this.usernameEdit = ((TintEditText) findViewById(R.id.et_username));
    this.passwordEdit = ((TintEditText) findViewById(R.id.et_password));
    this.forgetPassView = ((TextView) findViewById(R.id.tv_forgetPass));
    this.registerView = ((TextView) findViewById(R.id.tv_register));
    this.submitLayout = ((TintLinearLayout) findViewById(R.id.submit));
    LinearLayout llcb = (LinearLayout) findViewById(R.id.llCb);
    this.loginButton = ((TintButton) findViewById(R.id.btnLogin));
    this.cbLoginText = ((TextView) findViewById(R.id.cb_logintxt));
    this.agreementText = ((TintTextView) findViewById(R.id.tv_agreement));
    this.privacyAgreementText = ((TintTextView) findViewById(R.id.tv_PrivacyAgreement));
    this.wxLoginLayout = ((RelativeLayout) findViewById(R.id.wxLogin));
    TextView wxTextView = (TextView) findViewById(R.id.tv_weixin);
    this.qqLoginLayout = ((RelativeLayout) findViewById(R.id.QQLogin));
    TextView qqTextView = (TextView) findViewById(R.id.tv_qq);

    this.qqLoginLayout.setOnClickListener(this);
    this.wxLoginLayout.setOnClickListener(this);

    this.agreementText.setOnClickListener(this);
    this.privacyAgreementText.setOnClickListener(this);
    this.submitLayout.setOnClickListener(this);
    this.forgetPassView.setOnClickListener(this);
    this.registerView.setOnClickListener(this);
    this.cbLoginText.setOnClickListener(this);
    this.loginButton.setOnClickListener(this);

    this.usernameEdit.setVisibility(View.VISIBLE);
    this.passwordEdit.setVisibility(View.VISIBLE);
    this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
    StringBuilder sb = new StringBuilder();
    Calendar calendar = Calendar.getInstance();
    // Date fields are read in GMT+8 whatever the device zone is, so near midnight the line can
    // show a different day from the device clock.
    calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
    String year = String.valueOf(calendar.get(1));
    // Calendar months are zero-based, hence the +1 (January is 0 and displays as 1).
    String month = String.valueOf(calendar.get(2) + 1);
    String day = String.valueOf(calendar.get(5));
    String week = String.valueOf(calendar.get(7));
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday gives 4 and the
    // character "三".
    if ("1".equals(week)) {
      week = "天";
    } else if ("2".equals(week)) {
      week = "一";
    } else if ("3".equals(week)) {
      week = "二";
    } else if ("4".equals(week)) {
      week = "三";
    } else if ("5".equals(week)) {
      week = "四";
    } else if ("6".equals(week)) {
      week = "五";
    } else if ("7".equals(week)) {
      week = "六";
    }
    // Joins year, month, day and weekday with Chinese date markers, then appends a fixed greeting.
    sb.append(year + "年" + month + "月" + day + "日" + "，星期" + week);
    sb.append("，天天好运气");
    this.timeText.setText(sb.toString());
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.agreement, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The share item opens the user-agreement page rather than sharing, and home closes the
    // screen; both still fall through to the superclass.
    if (id == R.id.share) {
      AdMsgRouter.openWebPage(this, "http://h5.service.example:8182/m/user/agreement-365xsg.html", "");
    } else if (id == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.loginfragment;
  }
}
