/*
 * Lazily loaded ad search page. initView wires a vertical FirstItemAdapter list, the search button
 * and a DispatchHolder around the SmartRefreshLayout, then issues a first search. Searches also
 * run on each visible transition and on button taps. Every search goes through searchAd, which
 * starts the delayed loading display and asks ApiClient.getAdvertList for ads matching the
 * keyword, with AdCallback3 handling the result. Tapped items are routed through
 * AdMsgRouter.handleAdClick.
 */
package com.torlevo.five.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd.AdMsg;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import listener.FindHomeCallback;
import listener.WnlFindCallback;
import app.toast.ToastUtil;
import app.calc.DispatchHolder;

import java.util.ArrayList;

/**
 * 广告搜索页
 * 按关键字查询并列表展示广告
 */
@SuppressLint("NewApi")
public class SearchAdFragment extends LazyLoadFragment implements ItemClickListener {

    public DispatchHolder refreshHelper;
    public SmartRefreshLayout refreshLayout;
    public WrapRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public FirstItemAdapter adapter;
    public EditText searchEdit;
    public TintButton searchButton;

    public ArrayList adList;
    /**
     * Null until the search button is first tapped. It is set before the empty check, so an empty
     * submission still overwrites it, and later visible transitions then search with an empty
     * keyword.
     */
    public String keyword;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_adsearch;
    }

    @Override
    public final void initView() {
        LinearLayout top = (LinearLayout) getViewById(R.id.top);
        searchEdit = (EditText) getViewById(R.id.editText);
        searchButton = (TintButton) getViewById(R.id.searchBtn);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        recyclerView = (WrapRecyclerView) getViewById(R.id.rvAds);

        layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FirstItemAdapter(hostActivity);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        searchButton.setOnClickListener(this);

        refreshHelper = DispatchHolder.forRefreshLayout(refreshLayout);
        // The enabled flag is switched off right after wrapping, though refresh and load-more
        // listeners are still attached below.
        refreshHelper.setEnabledFlag(false);

        refreshHelper.setRefreshListener(new FindHomeCallback(16, this));
        refreshHelper.setLoadMoreListener(new WnlFindCallback(15, this));

        //首次加载列表广告
        searchAd(keyword);
    }

    @Override
    public final void onLazyVisible(boolean isVisible) {
        // Repeats the search with the last stored keyword each time the page becomes visible.
        if (isVisible) {
            String keyWord = keyword;
            searchAd(keyWord);
        }
    }

    /**
     * 请求列表广告
     */
    public final void searchAd(String keyword) {
        // The loading display is started with an empty message before each request.
        postDelayedLoad("");
        ApiClient instance = ApiClient.getInstance();
        AdCallback3 callback = new AdCallback3(this);
        instance.getAdvertList("", keyword, callback);
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position) {
        // The position indexes adapter.items directly, so it must fall within that list.
        AdMsg adMsg = (AdMsg) adapter.items.get(position);
        Activity hostActivity = this.hostActivity;
        AdMsgRouter.handleAdClick(hostActivity, adMsg);
    }

    @Override
    public final void onClick(View view) {
        // Only the searchBtn id is handled; other clicks routed here are ignored.
        if (view.getId() == R.id.searchBtn) {
            String keyWord = searchEdit.getText().toString();
            keyword = keyWord;
            // An empty query shows a prompt toast and sends no request.
            if (TextUtils.isEmpty(keyWord)) {
                ToastUtil.show("请输入要查询的内容");
                return;
            }
            searchAd(keyword);
        }
    }

}
