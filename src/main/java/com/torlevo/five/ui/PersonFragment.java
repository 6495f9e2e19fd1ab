/*
 * Fragment holding a pull-to-refresh list backed by RankListAdapter that can send a user-info
 * request. initView sets up the list, enables pulling from both ends and passes refresh events to
 * a CallbackDispatcher built with this fragment. requestUserInfo shows a delayed loading state,
 * builds a JSON body and enqueues the request on HttpClient. The reply is routed to a
 * PersonLoginCallback tied to this fragment, together with RespLogin.class.
 */
package com.torlevo.five.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.base.BaseFragment;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import callbacks.CallbackDispatcher;
import app.http.HttpClient;
import network.RequestFactory;

public class PersonFragment extends BaseFragment {
    public PullToRefreshListView pullRefreshList;
    public ListView listView;
    public RankListAdapter adapter;

    public RespLogin loginInfo;
    public String userId;
    public String userToken;

    @Override
    public final int getLayoutId() {
        return R.layout.personfragment;
    }

    @Override
    public final void initView() {
        pullRefreshList = (PullToRefreshListView) getViewById(R.id.pull_refresh_list);
        listView = pullRefreshList.getRefreshableView();
        adapter = new RankListAdapter(this, getActivity());
        listView.setAdapter(adapter);
        // Mode.BOTH enables pulling from both the top and the bottom of the list.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);

        pullRefreshList.setOnRefreshListener(new CallbackDispatcher(26, this));
    }

    public static void requestUserInfo(PersonFragment personFragment, String str, String str2) {
        personFragment.postDelayedLoad("");
        ApiClient apiClient = ApiClient.getInstance();
        PersonLoginCallback loginCallback = new PersonLoginCallback(personFragment);
        apiClient.getClass();
        // The body is {"serviceid": str2, "dataList": [{}]}, with one empty object as the only
        // list entry; str is passed with it to buildGetRequestFromJson.
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        try {
            jSONObject.put("serviceid", str2);
            jSONArray.put(0, jSONObject2);
            jSONObject.put("dataList", jSONArray);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(jSONObject, str),
                new DispatchHolder(new Dispatcher(13, loginCallback, RespLogin.class, false)));
    }

}
