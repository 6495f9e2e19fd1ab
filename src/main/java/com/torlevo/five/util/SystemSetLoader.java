/*
 * Requests the SystemSet configuration with a GET whose serviceid parameter names it. The response
 * is routed through a Dispatcher that parses it as RespSystemSet and hands it to a Delegate built
 * from the caller's activity, list and fallback text.
 */
package com.torlevo.five.util;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.calc.Delegate;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.http.HttpClient;
import network.RequestFactory;

import com.torlevo.five.model.resp.RespSystemSet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统配置加载管理器
 */
public abstract class SystemSetLoader {

    public static ArrayList cachedItems;

    public static void fetchSystemSet(Activity activity, RecyclerView recyclerView, TextView fallbackText) {
        String actionType = "SystemSet";

        ApiClient.getInstance();
        Delegate delegate = new Delegate(
                activity,
                recyclerView,
                fallbackText,
                5,
                false
        );
        // If put throws, the stack trace is printed and the request is still sent without the
        // serviceid parameter.
        JSONObject params = new JSONObject();
        try {
            params.put("serviceid", actionType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call is asynchronous: it returns at once, and the Dispatcher handles the result
        // later.
        HttpClient.getInstance().enqueue(
                RequestFactory.buildGetRequestFromJson(params, "http://api.service.example/app/ThemeGroup/SystemSet.action?"),
                new DispatchHolder(new Dispatcher(13, delegate, RespSystemSet.class, false)));
    }


}
