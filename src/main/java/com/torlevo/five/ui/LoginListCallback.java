/*
 * Handles a login response for a ShareFragment and, when it carries a user entry, starts a
 * follow-up request for that user's lower-level list. The response is stored on the fragment. The
 * first entry's code becomes the myCode parameter of a MyLowerList request. The reply to that
 * request goes to an InviteFriendsCallback built on the same fragment.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.view.View;

import com.torlevo.five.model.resp.RespLogin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.http.HttpClient;
import app.toast.ToastUtil;
import network.RequestFactory;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;

public final class LoginListCallback implements ResultCallback {
    public final ShareFragment host;

    public LoginListCallback(ShareFragment host) {
        this.host = host;
    }

    @Override
    public final void onResult3(Object obj) {
        ShareFragment shareFragment = this.host;
        // Loading is dismissed before the activity check, so it is hidden even when the result is
        // then discarded.
        shareFragment.dismissLoading();
        Activity activity = shareFragment.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        shareFragment.loginData = (RespLogin) obj;
        if (shareFragment.loginData != null) {
            // Only a successful response with a non-empty list continues, and only if its first
            // entry is non-null; otherwise the method returns without any message.
            if (shareFragment.loginData.isResult() && shareFragment.loginData.getDataList() != null && shareFragment.loginData.getDataList().size() > 0) {
                RespLogin.LoginBean loginBean = shareFragment.loginData.getDataList().get(0);
                if (loginBean != null) {
                    String myCode = loginBean.getMyCode();
                    shareFragment.postDelayedLoad("");
                    // The share list is hidden before the follow-up request is sent.
                    shareFragment.shareRecycler.setVisibility(View.GONE);
                    ApiClient apiClient = ApiClient.getInstance();
                    InviteFriendsCallback callback = new InviteFriendsCallback(shareFragment);
                    apiClient.getClass();
                    // The body takes the form
                    // {"serviceid":"MyLowerList","dataList":[{"myCode":...}]}; a JSONException is
                    // only logged, and the request is still sent with whatever was put so far.
                    JSONObject body = new JSONObject();
                    JSONObject params = new JSONObject();
                    JSONArray paramList = new JSONArray();
                    try {
                        body.put("serviceid", "MyLowerList");
                        params.put("myCode", myCode);
                        paramList.put(0, params);
                        body.put("dataList", paramList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The reply is parsed as RespLogin and dispatched to the InviteFriendsCallback
                    // created above.
                    HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(body, "http://api.service.example/app/reportsCatacory/MyLowerList.action?"), new DispatchHolder(new Dispatcher(13, callback, RespLogin.class, false)));
                    return;
                }
                return;
            }
            return;
        }
        // Reached only when the response is null; unsuccessful or empty responses return above
        // without this message.
        ToastUtil.show("数据解析错误");
    }

    @Override
    public final void attachRequest(ErrorInfo apiError) {
        this.host.dismissLoading();
    }
}
