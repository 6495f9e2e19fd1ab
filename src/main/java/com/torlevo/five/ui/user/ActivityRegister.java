/*
 * Lets a new user register with a username, a letters-and-digits password and an email address.
 * The focusable state of btnLogin works as the agreement flag: submit shows a privacy dialog while
 * it is off, and validates the fields when it is on. Valid input goes to registerUser, which posts
 * a JSON Register request through HttpClient and hands the reply to a dispatcher with the response
 * type RespRegister. The agreement and privacy links open web pages, and the help icon explains
 * the email rule.
 */
package com.torlevo.five.ui.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.resp.RespRegister;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.ClearEditText;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;

import app.base.BaseActivity;

import app.api.ApiClient;

import app.toast.ToastUtil;

import app.http.HttpClient;

import network.RequestFactory;

import app.dispatch.ActionDispatcher;

import app.ui2.PrivacyDialog;
import app.ui2.ChoiceDialog;
import app.ui2.CallbackHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.calc.Dispatcher;
import app.calc.DispatchHolder;

import app.shape.ShapeCallback;

@SuppressLint({"NewApi"})
public class ActivityRegister
        extends BaseActivity
{
    public TintTextView tvPrivacyAgreement;
    public TintButton btnSubmit;
    public ImageView imgHelp;
    public RespRegister registerResp;
    public ClearEditText etUsername;
    public ClearEditText etPassword;
    public ClearEditText etEmail;
    public LinearLayout llAgreementCheck;
    public TintButton btnLogin;
    public TextView cbLoginText;
    public TintTextView tvAgreement;

    // Builds the JSON body {"serviceid":"Register","dataList":[{…}]} with the encoded IMEI, the
    // three inputs, a fixed star sign, the app package name and registerType "0", then posts it.
    public final void registerUser(String username, String password, String email)
    {
        showLoadingDelayed("");

        ApiClient api = ApiClient.getInstance();

        // This holder keeps the activity, username and password for handling the reply.
        DispatchHolder target = new DispatchHolder(this,  username,  password, 21);

        api.getClass();

        JSONObject content=new JSONObject();
        JSONObject params=new JSONObject();
        JSONArray arrays=new JSONArray();
        try {
            content.put("serviceid", "Register");
            // The IMEI from ConfigStore is passed through AppUtils.encode before it is sent.
            params.put("imei", AppUtils.encode(ConfigStore.getImei()));
            params.put("loginName", username);
            params.put("password", password);
            params.put("email", email);
            params.put("star", "天蝎座");
            int flag = ZFiveApplication.flag;
            params.put("sorceApp", "com.torlevo.five");
            params.put("registerType", "0");
            arrays.put(0, params);
            content.put("dataList", arrays);
        } catch (JSONException e) {
            // A JSONException is only logged, and the request is still sent with whatever fields
            // were added.
            e.printStackTrace();
        }
        String url="https://api.fortune-app.example/YQKJ/reportsCatacory/Register.action";
        // Wraps the target with RespRegister as the response type and false as the last argument;
        // the holder built from it is the HTTP callback.
        Dispatcher callerTask=new Dispatcher(13, target, RespRegister.class, false);
        HttpClient httpClient = HttpClient.getInstance();
        // The request is queued, and the loading indicator shown at the top stays up until the
        // callback handles it.
        httpClient.enqueue(RequestFactory.buildPostRequest(content, url), new DispatchHolder(callerTask));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("用户注册");
        TintLinearLayout ll_toolbar = (TintLinearLayout)this.findViewById(R.id.ll_toolbar);
        this.etUsername = ((ClearEditText)findViewById(R.id.et_username));
        this.etPassword = ((ClearEditText)findViewById(R.id.et_password));
        this.etEmail = ((ClearEditText)findViewById(R.id.et_email));
        this.llAgreementCheck = ((LinearLayout)findViewById(R.id.llCb));
        this.btnLogin = (TintButton)findViewById(R.id.btnLogin);
        this.cbLoginText = ((TextView)findViewById(R.id.cb_logintxt));
        this.tvAgreement = ((TintTextView)findViewById(R.id.tv_agreement));
        this.tvPrivacyAgreement = ((TintTextView)findViewById(R.id.tv_PrivacyAgreement));
        this.btnSubmit = ((TintButton)findViewById(R.id.submit));
        this.imgHelp = ((ImageView)findViewById(R.id.imgWenhao));

        // This activity is the click listener for all seven controls.
        this.btnSubmit.setOnClickListener(this);
        this.tvAgreement.setOnClickListener(this);
        this.tvPrivacyAgreement.setOnClickListener(this);
        this.llAgreementCheck.setOnClickListener(this);
        this.cbLoginText.setOnClickListener(this);
        this.btnLogin.setOnClickListener(this);
        this.imgHelp.setOnClickListener(this);
        // All three input fields are made visible, whatever state the layout gives them.
        this.etUsername.setVisibility(View.VISIBLE);
        this.etPassword.setVisibility(View.VISIBLE);
        this.etEmail.setVisibility(View.VISIBLE);


    }

    @Override
    public final int getLayoutId() {
        return R.layout.registerfragment;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.agreement, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem paramMenuItem)
    {
        int i = paramMenuItem.getItemId();
        // Item id 16908332 finishes the screen; the share item here opens the agreement page, not
        // a share.
        if (i != 16908332)
        {
            if (i == R.id.share) {
                AdMsgRouter.openWebPage(this, "http://h5.fortune-app.example:8182/m/user/agreement-365xsg.html", "");
            }
        }
        else {
            finish();
        }
        return super.onOptionsItemSelected(paramMenuItem);
    }
    public void onClick(View paramView)
    {
        int i = paramView.getId();

        switch (i)
        {
            case  R.id.btnLogin:
            case  R.id.cb_logintxt:
                // Clicking the box or its label while btnLogin is focusable turns the flag off and
                // sets the setbtn background.
                if (this.btnLogin.isFocusable())
                {
                    this.btnLogin.setFocusable(false);
                    this.btnLogin.setBackgroundResource( R.drawable.setbtn );
                }
                else{

                    // When the flag is off the privacy dialog is shown, and its CallbackHandler
                    // gets this activity.
                    PrivacyDialog uDialog2 = new PrivacyDialog(this);
                    uDialog2.targetView = new CallbackHandler(18, this);

                    uDialog2.create().show();
                }

                break;
            case  R.id.tv_PrivacyAgreement:
                AdMsgRouter.openWebPage(this, "http://h5.fortune-app.example:8182/m/user/privacy-365xsg.html", "");
                break;
            case  R.id.tv_agreement:
                AdMsgRouter.openWebPage(this, "http://h5.fortune-app.example:8182/m/user/agreement-365xsg.html", "");
                break;
            case  R.id.imgWenhao:

                // The help icon shows a dialog saying an email is needed and how a QQ number plus
                // "@qq.com" can be used instead.
                String wenhaotxt="请输入电子邮箱来注册账号或登录。如果你没有电子邮箱，可以输入QQ号，后缀加上@qq.com来使用QQ邮箱注册。\n\n例如：123456789@qq.com";
                ChoiceDialog choiceDialog2 = new ChoiceDialog(this,  wenhaotxt, "");

                ShapeCallback cb=new ShapeCallback(14);
                choiceDialog2.callback = cb;

                choiceDialog2.create().show();
                break;
            case  R.id.submit:

                // Without the flag, submit shows the privacy dialog with an ActionDispatcher in
                // place of validating.
                if (!this.btnLogin.isFocusable())
                {
                    PrivacyDialog uDialog2 = new PrivacyDialog(this);
                    uDialog2.targetView = new ActionDispatcher(20, this);

                    uDialog2.create().show();
                }
                else
                {
                    // Inputs are trimmed, so spaces alone count as empty.
                    String username = this.etUsername.getText().toString().trim();
                    String password = this.etPassword.getText().toString().trim();
                    String email = this.etEmail.getText().toString().trim();

                    if (username.equals(""))
                    {
                        String str4 = "请输入用户名";
                        ToastUtil.show(str4);

                    } else if (password.equals(""))
                    {
                        String str5 = "请输入密码";
                        ToastUtil.show(str5);
                    }
                    else if (!password.matches("^[A-Za-z0-9]+$"))
                    {
                        String str6 = "密码为数字或者字母";
                        ToastUtil.show(str6);
                    }
                    else if (email.equals(""))
                    {
                        String str7 = "请输入邮箱";
                        ToastUtil.show(str7);
                    }
                    else if (!email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"))
                    {
                        String str8 = "请输入正确的邮箱";
                        ToastUtil.show(str8);
                    }
                    else
                    {
                        registerUser(username, password, email);
                    }
                }



                break;

        }
    }
}
