/*
 * Click handler for DashangDialog that checks the selection and builds a JSON request. It enqueues
 * the request on the shared HttpClient, and the response is parsed as BaseRespBean and handed to a
 * TaskDispatcher bound to the dialog.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.model.resp.BaseRespBean;

import app.api.ApiClient;
import app.http.HttpClient;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import network.RequestFactory;
import app.toast.ToastUtil;
import app.user.UserSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the selected reward gift from the logged-in user to the user held in owner.userId.
 */
public final class RewardClickListener implements View.OnClickListener {
    public final DashangDialog owner;

    public RewardClickListener(DashangDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {

        // Without a selected gift, only a toast is shown and no request is sent.
        if (owner.selectedGoods != null) {
            int userID = UserSession.instance.getUserId();
            int toUserID = owner.userId;
            // Sending to oneself is refused before any request is built.
            if (userID == toUserID) {
                ToastUtil.show("不能打赏给自己");
                return;
            }
            String goodsCode = owner.selectedGoods.getG_code();
            ApiClient.getInstance();
            TaskDispatcher dispatcher = new TaskDispatcher(2, owner);
            JSONObject request = new JSONObject();
            JSONObject data = new JSONObject();
            JSONArray dataList = new JSONArray();
            // If a JSONException occurs, its stack trace is printed and the partly built request
            // is still sent.
            try {
                request.put("serviceid", "Xs");
                data.put("uid", userID);
                data.put("toUid", toUserID);
                data.put("dsCode", goodsCode);
                dataList.put(0, data);
                request.put("dataList", dataList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // RequestFactory turns the JSON into a GET request. Dispatcher case 13 parses the
            // reply as BaseRespBean and passes it to the TaskDispatcher.
            HttpClient.getInstance()
                    .enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.app.example/YQKJ/ThemeGroup/Xs.action?"),
                    new DispatchHolder(new Dispatcher(13, dispatcher, BaseRespBean.class, false)));
        } else {
            ToastUtil.show("请选择打赏礼物");
        }

    }
}
