/*
 * Runs when the user confirms deleting their own wish in the dialog opened by
 * WishLongClickListener. It refreshes the fragment's loginUid from UserSession and shows an empty
 * loading message. It then builds a JSON request naming the DelXyq service, with one dataList
 * entry holding the wish id and the uid, and queues it through HttpClient. The reply is parsed as
 * BaseRespBean and passed through a Dispatcher to a DeleteWishCallback, which holds the uid and
 * the fragment.
 */
package app.wish;

import com.torlevo.five.model.resp.BaseRespBean;

import app.user.UserSession;
import app.alert.AlertBuilder;
import app.api.ApiClient;
import app.base.BaseFragment;
import app.base.BottomDialog;
import app.http.HttpClient;
import network.RequestFactory;
import app.ui2.ConfirmCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;

public final class DeleteWishConfirmListener implements ConfirmCallback {

    public DeleteWishConfirmListener(WishLongClickListener owner) {
        this.owner = owner;
    }

    public final WishLongClickListener owner;

    /**
     * Left empty, so this dialog event has no effect.
     */
    @Override
    public final void onPicked(BottomDialog build) {
    }

    @Override
    public final void onResult2(BottomDialog build) {
        owner.owner.adapter.fragment.loginUid = UserSession.instance.getUid();

        BaseFragment fragment = owner.owner.adapter.fragment;
        int id = owner.bean.getId();
        int uid = owner.owner.adapter.fragment.loginUid;
        fragment.postDelayedLoad("");

        ApiClient.getInstance();
        DeleteWishCallback listener = new DeleteWishCallback(uid, fragment);
        JSONObject request = new JSONObject();
        JSONObject item = new JSONObject();
        JSONArray dataList = new JSONArray();
        // A JSONException here is only printed, and the request is still sent with whatever fields
        // were put before it.
        try {
            request.put("serviceid", "DelXyq");
            item.put("id", id);
            item.put("uid", uid);
            dataList.put(0, item);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance()
                .enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.example/service/reportsCatacory/DelXyq.action?"),
                new DispatchHolder(new Dispatcher(13, listener, BaseRespBean.class, false)));
    }
}
