package com.torlevo.five.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torlevo.five.model.WeixinToken;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.event.TripleText;
import app.http.HttpClient;
import app.ui2.DispatchCallback;
import network.RequestFactory;

/**
 * The screen WeChat opens with its answer to a request the app sent. A granted sign-in swaps its
 * code for an access token; DispatchCallback then fetches the user info with it and the login
 * screen finishes the sign-in. Any other answer closes the screen, and a sign-in that was refused
 * or cancelled tells the waiting login screen so.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * The command type of the last answer WeChat delivered (ConstantsAPI.COMMAND_SENDAUTH for a
     * sign-in, COMMAND_SENDMESSAGE_TO_WX for a share).
     */
    public static int requestType;

    public IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.wxApi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // An intent WeChat did not send carries no answer: nothing waits here then.
        if (!this.wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!this.wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        requestType = resp.getType();
        if (requestType == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
                requestToken(((SendAuth.Resp) resp).code);
                return;
            }
            String message = resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信登录" : "登录失败，请选择其他登录方式";
            EventBus.getDefault().post(new TripleText("", "", "", "", message));
        }
        finish();
    }

    /**
     * Swaps the sign-in code for an access token and openid; DispatchCallback (any kind but 2)
     * receives the token, or the failure, and closes this screen.
     */
    public final void requestToken(String code) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET
                + "&code=" + code + "&grant_type=authorization_code";
        DispatchCallback callback = new DispatchCallback(0, this);
        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(null, url),
                new DispatchHolder(new Dispatcher(13, callback, WeixinToken.class, false)));
    }
}
