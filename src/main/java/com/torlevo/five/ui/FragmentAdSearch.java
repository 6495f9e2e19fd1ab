/*
 * Shows a searchable list of ads in a pull-to-refresh RecyclerView. initView wires the adapter,
 * the search button and the refresh listeners, then runs searchAds with the current keyword.
 * Becoming visible, pulling to refresh or tapping search with non-empty text runs it again. Each
 * search calls ApiClient.getAdvertList, and on success keeps only the first ad for each non-empty
 * URL before giving the list to the adapter. The callback overwrites adsList and adapter.dataList
 * on every successful request.
 */
package com.torlevo.five.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bilibili.magicasakura.widgets.TintButton;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.csdn.roundview.CircleImageView;
import com.torlevo.five.R;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.torlevo.five.util.ImageLoader;
import helper.SmartRefreshHelper;
import helper.ToastUtils;

import app.base.BaseFragment;
import base.BaseRecyclerAdapter;
import base.BaseRecyclerAdapterHelper;


import callback.ResponseCallback;

import java.util.ArrayList;

import com.torlevo.five.model.resp.RespAd;

import app.toast.ToastUtil;
import app.api.ApiClient;

/**
 * 广告搜索
 */
@SuppressLint("NewApi")
public class FragmentAdSearch extends BaseFragment implements BaseRecyclerAdapterHelper.OnItemClickListener {

    @BindView(R.id.editText)
    public EditText editText;
    @BindView(R.id.searchBtn)
    public TintButton searchBtn;
    @BindView(R.id.rvAds)
    public WrapRecyclerView rvAds;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    public SmartRefreshHelper refreshHelper;
    public LinearLayoutManager layoutManager;
    public AdListAdapter adapter;
    public ArrayList<RespAd.AdMsg> adsList;
    /**
     * Null until the search button is tapped, so the first loads pass a null keyword to the
     * request.
     */
    public String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_adsearch;
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
    }

    /**
     * Whenever the fragment becomes visible, the ads are reloaded with the last keyword, in
     * addition to the load in initView.
     */
    @Override
    public void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            searchAds(keyword);
        }
    }

    @Override
    public void initView() {
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAds.setLayoutManager(layoutManager);
        adapter = new AdListAdapter(activity);
        adapter.init();
        // The fragment itself receives item clicks through onItemClick and search-button clicks
        // through onClick.
        adapter.onItemClickListener = this;
        rvAds.setAdapter(adapter);
        searchBtn.setOnClickListener(this);

        refreshHelper = new SmartRefreshHelper(refreshLayout);
        refreshHelper.enableLoadMore(false);
        refreshHelper.setOnRefreshListener(new SmartRefreshHelper.OnRefreshListener() {
            @Override
            public void onRefresh() { // 刷新
                searchAds(keyword);
            }
        });
        refreshHelper.setOnLoadMoreListener(new SmartRefreshHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() { // 加载着更多
                searchAds(keyword);
            }
        });
        // Runs after refreshHelper is created, because the response callbacks report to it.
        searchAds(keyword);
    }

    @Override
    public void c0() {
        super.c0();
    }

    public final void searchAds(String keyword) {
        // The indicator is hidden on both success and failure, so every request started here ends
        // by hiding it.
        showLoading("");
        ApiClient.getAdvertList("", keyword, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                hideLoading();
                // The response can arrive after the host activity is gone. Returning here leaves
                // the list and refresh state untouched, though the loading indicator was already
                // hidden.
                if (activity == null || activity.isFinishing()) return;
                refreshHelper.onLoadSuccess();
                RespAd adData = (RespAd) object;

                // adsList keeps the raw response, while the adapter gets a filtered copy.
                adsList = adData.getDataList();
                // A null or empty result clears the adapter's rows.
                if (adsList != null && adsList.size() > 0) {
                    ArrayList<RespAd.AdMsg> adLinks = new ArrayList<>();
                    // 去除相同url的广告
                    for (RespAd.AdMsg adItem : adsList) {
                        // Ads with a null or empty URL are dropped, and each remaining ad is
                        // compared with those already kept. For results A(url x), B(url x), C(url
                        // y), the adapter gets A and C: the earliest ad for a URL wins and the
                        // order is preserved.
                        if (!TextUtils.isEmpty(adItem.getUrl())) {
                            boolean ok = true;
                            for (RespAd.AdMsg link : adLinks) {
                                if (link.getUrl().equals(adItem.getUrl())) {
                                    ok = false;
                                    break;
                                }
                            }
                            if (ok) {
                                adLinks.add(adItem);
                            }
                        }
                    }
                    // The adapter's list is replaced rather than appended to, so each search fully
                    // replaces what is shown.
                    adapter.dataList = adLinks;
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.dataList = new ArrayList<RespAd.AdMsg>();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Object object) {
                hideLoading();
                // On failure the rows already shown stay in the adapter; only the refresh state is
                // reported as failed.
                refreshHelper.onLoadFailed();
            }
        }, RespAd.class);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // position indexes the filtered list held by the adapter, not adsList, so the two must not
        // be mixed.
        RespAd.AdMsg feedListBean = adapter.dataList.get(position);
        ToastUtils.show(activity, feedListBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchBtn:
                // The keyword is stored before it is checked, so an empty entry still replaces the
                // value used by later refreshes and visibility reloads.
                keyword = editText.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.show("请输入要查询的内容");
                    return;
                }
                searchAds(keyword);
                break;
        }
    }

    /**
     * Adapter over dataList of RespAd.AdMsg. The row count comes from the base getDataCount, and
     * each row is an AdViewHolder.
     */
    public class AdListAdapter extends BaseRecyclerAdapter {
        public AdListAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AdViewHolder(parent);
        }

        @Override
        public int getItemCount() {
            return getDataCount();
        }

        public final class AdViewHolder extends BaseRecyclerAdapterHelper.BaseViewHolder {
            public CircleImageView picView;
            public TextView titleView;
            public TextView remarkView;
            public TintTextView tagView;

            /**
             * Passes list_item_ads to the base constructor and caches four child views found in it
             * for onBind.
             */
            public AdViewHolder(ViewGroup parent) {
                super(R.layout.list_item_ads);
                picView = (CircleImageView) findView(R.id.iv_pic);
                titleView = (TextView) findView(R.id.tvTitle);
                remarkView = (TextView) findView(R.id.tv_remark);
                tagView = (TintTextView) findView(R.id.stv_top);
            }

            @Override
            public void onBind(int Index) {
                RespAd.AdMsg adItem = AdListAdapter.this.dataList.get(Index);
                ImageLoader.loadImage(adItem.getPicUrl(), picView);
                titleView.setText(adItem.getTitle());
                // The remark is hidden when empty, so it takes no space in the row.
                if (!TextUtils.isEmpty(adItem.getRemark())) {
                    remarkView.setVisibility(View.VISIBLE);
                    remarkView.setText(adItem.getRemark());
                } else {
                    remarkView.setVisibility(View.GONE);
                }
                // Hot takes precedence over new, so an item with ishot 1 and isnew 1 shows 最热. The
                // tag is cleared otherwise because holders are reused for other rows.
                if (adItem.getIshot() == 1) {
                    tagView.setText("最热");
                } else if (adItem.getIsnew() == 1) {
                    tagView.setText("最新");
                } else {
                    tagView.setText("");
                }
            }
        }
    }
}
