/*
 * Lazily loaded points-convert screen. Each time it becomes visible it reads the login state,
 * requests adverts and fetches the convert list for that user. Pull-to-refresh repeats the list
 * fetch. initView binds the views, and onActivityCreated then sets up the refresh listener,
 * vertical list and AdPagerAdapter. The list response is requested as RespPointConvert and routed
 * through CallbackDispatcher 24 on this fragment.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import app.bus.CallbackDispatcher;
import app.AppContext;
import app.http.HttpClient;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespPointConvert;
import com.torlevo.five.widget.CollapsibleTextView2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import network.RequestFactory;

public class IntegralMyFragment extends LazyLoadFragment
        implements OnRefreshListener, ItemClickListener {

    /**
     * Value from getLoginState, sent as the uid; onRefresh treats 0 as having no user.
     */
    public int userId;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView themesList;
    public AdPagerAdapter convertAdapter;
    public LinearLayout netErrorLayout;
    public LinearLayout ruleLayout;
    public CollapsibleTextView2 ruleText;
    public TextView loadingText;
    public RespPointConvert pointConvert;

    @Override
    public final void onLazyVisible(boolean isFirst) {
        // Login state is read again on each visibility, so a change made elsewhere takes effect
        // here.
        userId = AppContext.instance.getLoginState();
        ApiClient apiClient = ApiClient.getInstance();
        apiClient.getAdverts("alert6_emui", new AdListenerForTextView(this));
        loadConvertList(this.userId);
    }

    /**
     * Shows the delayed loading state, then sends a request whose dataList holds one object
     * carrying the uid, under serviceid ConvertList.
     */
    public final void loadConvertList(int userId) {
        String tag = "";
        postDelayedLoad(tag);
        ApiClient.getInstance();
        CallbackDispatcher callback = new CallbackDispatcher(24, this);
        JSONObject request = new JSONObject();
        JSONObject params = new JSONObject();
        JSONArray dataList = new JSONArray();
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // added before it.
        try {
            request.put("serviceid", "ConvertList");
            params.put("uid", userId);
            dataList.put(0, params);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dispatcher 13 is given RespPointConvert.class as the response type and the
        // CallbackDispatcher as its receiver.
        HttpClient.getInstance()
                .enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.service.example/app/reportsCatacory/ConvertList.action?"),
                new DispatchHolder(new Dispatcher(13, callback, RespPointConvert.class, false)));
    }


    @Override
    public final void onRefresh() {
        // Refreshes only when a user is known, reading the login state again first. With userId 0
        // the spinner is simply stopped.
        if (userId != 0) {
            loadConvertList(this.userId = AppContext.instance.getLoginState());
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position) {
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        themesList.setLayoutManager(linearLayoutManager);
        convertAdapter = new AdPagerAdapter(this, getActivity());
        convertAdapter.setItemClickListener(this);
        themesList.setAdapter(convertAdapter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.integralmy;
    }

    @Override
    public final void initView() {
        userId = AppContext.instance.getLoginState();
        netErrorLayout = (LinearLayout) getViewById(R.id.netError);
        LinearLayout swipeContainer = (LinearLayout) getViewById(R.id.swipe_container);
        ruleLayout = (LinearLayout) getViewById(R.id.ll_rule);
        ruleText = (CollapsibleTextView2) getViewById(R.id.tv_rule);
        loadingText = (TextView) getViewById(R.id.tv_loading);
        refreshLayout = (SwipeRefreshLayout) getViewById(R.id.swResresh);
        themesList = (RecyclerView) getViewById(R.id.rcv_themes);
    }
}
