/*
 * run builds a ConvertList request for one user id and enqueues it. The reply comes back to this
 * same object: onResult3 receives a RespPointConvert, and attachRequest handles a failure. Both
 * stop the loading indicator and the swipe refresh, then write into the fragment's views and
 * adapter.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.model.resp.RespPointConvert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.http.HttpClient;
import network.RequestFactory;

/**
 * Loads the user's points exchange records (ConvertList) into the records tab: the list, or the
 * no-records text when there are none, or the service error text when the request fails.
 */
public final class LoadIntegralRecordsTask implements Runnable, ResultCallback {
    public final FragmentIntegralMy fragment;
    public final int userId;

    public LoadIntegralRecordsTask(FragmentIntegralMy fragment, int userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void run() {
        // Shows the loading state before the request goes out. Both callbacks dismiss it.
        fragment.postDelayedLoad("");
        JSONObject request = new JSONObject();
        JSONObject params = new JSONObject();
        JSONArray dataList = new JSONArray();
        // A JSONException is only printed, so the request is still sent with whatever fields were
        // added.
        try {
            request.put("serviceid", "ConvertList");
            params.put("uid", userId);
            dataList.put(0, params);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is handed back to this object and parsed as RespPointConvert.
        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.service.example/app/reportsCatacory/ConvertList.action?"),
                new DispatchHolder(new Dispatcher(13, this, RespPointConvert.class, false)));
    }

    @Override
    public void onResult3(Object result) {
        // A reply that reaches a screen that is gone or finishing is dropped, and the loading
        // indicator stays as it is.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.dismissLoading();
        fragment.swResresh.setRefreshing(false);
        fragment.response = (RespPointConvert) result;
        // A null reply, a false result, a null list or an empty list all show the no-records text.
        // In those cases the adapter keeps its previous data.
        if (fragment.response != null && fragment.response.isResult() && fragment.response.getDataList() != null
                && fragment.response.getDataList().size() > 0) {
            fragment.netErrorLayout.setVisibility(View.GONE);
            fragment.adapter.data = fragment.response.getDataList();
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.netErrorLayout.setVisibility(View.VISIBLE);
            fragment.tvLoading.setText("暂无兑换记录");
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        fragment.dismissLoading();
        fragment.swResresh.setRefreshing(false);
        fragment.netErrorLayout.setVisibility(View.VISIBLE);
        fragment.tvLoading.setText("服务出错,请稍后重试");
    }
}
