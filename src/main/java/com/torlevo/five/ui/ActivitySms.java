/*
 * Binds a phone number to the user id held by AppContext in two steps. The get-code button checks
 * the typed number and asks the MsgCode service to send an SMS code. The submit button then sends
 * that number, the code and the uid to the BindPhone service. Each request is a JSON object with a
 * serviceid and a one-element dataList, built into a GET request and queued on the shared
 * HttpClient with a callback. A number passed in the "name" extra is shown as the current one and
 * may not be chosen again. A countdown still running in CountdownState is moved onto this screen's
 * code button.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.api.ApiClient;
import app.AppContext;
import app.base.BaseActivity;
import app.callback3.MultiCallback;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.util.CountdownState;
import com.torlevo.five.util.TickTask;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import app.http.HttpClient;
import app.toast.ToastUtil;
import app.base2.TextFormatter;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import network.RequestFactory;

/**
 * 描述：绑定手机号码
 */
public class ActivitySms extends BaseActivity implements View.OnClickListener {

    public EditText phoneInput;
    public EditText codeInput;
    /**
     * Set from the phone box on every get-code tap, even when a later check rejects it; submit
     * sends this value, not the box's current text.
     */
    public String phone = "";
    public String code = "";
    public String oldPhone = "";
    public TintButton codeButton;
    public TintButton submitButton;
    public TextView phoneLabel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sms;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TintLinearLayout navigation = (TintLinearLayout) findViewById(R.id.ll_toolbar);

        this.phoneLabel = ((TextView) findViewById(R.id.tv_phone));
        this.phoneInput = ((EditText) findViewById(R.id.et_phone));
        this.codeButton = ((TintButton) findViewById(R.id.btn_getCode));
        this.codeInput = ((EditText) findViewById(R.id.et_code));
        this.submitButton = ((TintButton) findViewById(R.id.btn_submit));

        setTitle("绑定手机号码");

        // getStringExtra gives null when the extra is absent, replacing the "" default; the
        // isEmpty test below and the equals call at the get-code check both accept a null
        // oldPhone.
        this.oldPhone = getIntent().getStringExtra("name");

        setTitleBarBackground(R.drawable.touming);

        if (!TextUtils.isEmpty(this.oldPhone)) {
            TextFormatter.setSplitText(new StringBuilder("当前手机号："),
                    this.oldPhone, this.phoneLabel);
            this.phoneLabel.setVisibility(View.VISIBLE);
        } else {
            this.phoneLabel.setVisibility(View.GONE);
        }

        // 倒计时进行中时继续在获取验证码按钮上显示
        if (CountdownState.updateCountdown(true)) {
            // The running countdown now ticks on this screen's button, and a Timer is created only
            // when none exists, so reopening the screen does not add a second task.
            CountdownState.button = this.codeButton;
            if (CountdownState.timer == null) {
                CountdownState.timer = new Timer();
                // The first tick runs at once and then every 1000 ms.
                CountdownState.timer.schedule(new TickTask(1), 0L, 1000L);
            }
        }

        this.codeButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);

        this.phoneInput.addTextChangedListener(new SwitchingTextWatcher(1,
                this));
    }

    /**
     * codeType goes into the request as "type"; the get-code button passes 0, giving
     * {"serviceid":"MsgCode","dataList":[{"phone":..., "type":0}]}.
     */
    public final void requestSmsCode(int codeType, String phone) {
        showLoadingDelayed("");

        ApiClient.getInstance();
        MultiCallback callback = new MultiCallback(this, phone);
        JSONObject params = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            params.put("serviceid", "MsgCode");
            data.put("phone", phone);
            data.put("type", codeType);
            dataList.put(0, data);
            params.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // BaseRespBean is the response type given to the Dispatcher, and the MultiCallback built
        // above holds this activity and the phone.
        HttpClient.getInstance().enqueue(
                RequestFactory.buildGetRequestFromJson(params, "http://api.app.example/YQKJ/reportsCatacory/MsgCode.action?"),
                new DispatchHolder(new Dispatcher(13, callback, BaseRespBean.class, false)));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // The checks run in order (empty, then length, then same as oldPhone), and the first
        // failure shows a toast and stops; for example, a 10-character entry fails the length
        // test.
        case R.id.btn_getCode:
            this.phone = this.phoneInput.getText().toString();
            if (TextUtils.isEmpty(this.phone)) {
                ToastUtil.show("请输入手机号码");
                return;
            }
            // Only the character count is tested, so 11 characters of any kind pass.
            if (11 != this.phone.length()) {
                ToastUtil.show("手机号输入有误");
                return;
            }
            if (this.phone.equals(this.oldPhone)) {
                ToastUtil.show("新号码不能和旧号码一样");
                return;
            }
            requestSmsCode(0, this.phone);
            return;
        // Submit does not repeat the length or old-number checks; it depends on phone having been
        // filled by an earlier get-code tap, and the code is checked only for being non-empty.
        case R.id.btn_submit:
            this.code = this.codeInput.getText().toString();
            if (TextUtils.isEmpty(this.phone)) {
                ToastUtil.show("请输入手机号码");
                return;
            }
            if (TextUtils.isEmpty(this.code)) {
                ToastUtil.show("请输入短信验证码");
                return;
            }
            String phone = this.phone;
            String code = this.code;
            // The uid is sent inside the dataList entry next to phone and msgCode.
            int uid = AppContext.instance.getUid();

            showLoadingDelayed("");

            ApiClient.getInstance();
            SmsCallback callback = new SmsCallback(this);
            JSONObject params = new JSONObject();
            JSONObject data = new JSONObject();
            JSONArray dataList = new JSONArray();
            try {
                params.put("serviceid", "BindPhone");
                data.put("phone", phone);
                data.put("msgCode", code);
                data.put("uid", uid);
                dataList.put(0, data);
                params.put("dataList", dataList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpClient.getInstance().enqueue(
                    RequestFactory.buildGetRequestFromJson(params, "http://api.app.example/YQKJ/reportsCatacory/BindPhone.action?"),
                    new DispatchHolder(new Dispatcher(13, callback, BaseRespBean.class, false)));
            return;
        }
    }
}
