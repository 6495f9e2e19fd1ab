/*
 * Shows a sign list in a RecyclerView with pull-to-refresh. loadSignList remembers the query,
 * calls postDelayedLoad, and enqueues a GET request on the shared HttpClient, built from an empty
 * JSON object and that query. The response is parsed as RespSignList and dispatched to a
 * SignListCallback that holds this fragment. A refresh repeats the last query, and tapping a row
 * opens ActivityUserDetail for that entry, but only when MemberUtils.canAccessZysm allows it.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSignList;
import com.torlevo.five.util.MemberUtils;

import app.api.ApiClient;
import app.base.BaseFragment;
import app.base.ItemClickListener;
import app.http.HttpClient;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import org.json.JSONObject;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import network.RequestFactory;

public class SignListFragment extends BaseFragment
        implements View.OnClickListener, OnRefreshListener, ItemClickListener {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public FragmentListAdapter adapter;

    public RespSignList signList;
    /**
     * The last query passed to loadSignList, which onRefresh reuses; it is null until the first
     * load.
     */
    public String signQuery;

    public void loadSignList(String query) {
        this.signQuery = query;
        postDelayedLoad("");
        ApiClient.getInstance();
        String currentQuery = this.signQuery;
        SignListCallback callback = new SignListCallback(this);
        JSONObject object = new JSONObject();
        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(object, currentQuery),
                new DispatchHolder(new Dispatcher(13, callback, RespSignList.class, false)));
    }

    @Override
    public void onRefresh() {
        // Passes null if no load has run yet.
        loadSignList(signQuery);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position) {
        if (MemberUtils.canAccessZysm()) {
            Intent intent = new Intent();
            // The tapped item is cast to RespSignList.SignList, and its id is sent as the "uid"
            // extra.
            intent.putExtra("uid", ((RespSignList.SignList) adapter.items.get(position)).getId());
            intent.setClass(getActivity(), ActivityUserDetail.class);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_signlist;
    }

    @Override
    public void initView() {
        refreshLayout = (SwipeRefreshLayout) getViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        // These four colors cycle in the refresh spinner.
        refreshLayout.setColorSchemeResources(R.color.theme_color_primary, R.color.theme2, R.color.theme4, R.color.theme3);
        recyclerView = (RecyclerView) getViewById(R.id.rcv_themes);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets this fragment and its activity, and this fragment also receives the
        // item clicks.
        adapter = new FragmentListAdapter(this, getActivity());
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }
}
