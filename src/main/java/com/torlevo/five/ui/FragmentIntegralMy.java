/*
 * Shows the user's exchange records in a pull-to-refresh list, each row with a remark, an exchange
 * time and a slanted state label. When the page becomes visible, it requests the adverts keyed
 * alert6_emui through an IntegralRuleCallback. initView reads the user id and the error layout,
 * and onActivityCreated wires the refresh listener and a MyIntegralAdapter. Each swipe schedules a
 * LoadIntegralRecordsTask 300 ms later when a user id is set.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import app.base.LazyLoadFragment;
import base.BaseRecyclerAdapter;
import base.BaseRecyclerAdapterHelper;

import butterknife.BindView;

import com.haozhang.lib.SlantedTextView;
import com.torlevo.five.R;
import com.torlevo.five.widget.CollapsibleTextView2;

import listener.IntegralRuleCallback;

import com.torlevo.five.model.resp.RespPointConvert;

import e8.AppUserState;

import util.HtmlUtil;
import app.api.ApiClient;

public class FragmentIntegralMy extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapterHelper.OnItemClickListener {

    public MyIntegralAdapter adapter;
    @BindView(R.id.rcv_themes)
    public RecyclerView rcvThemes;
    @BindView(R.id.swResresh)
    public SwipeRefreshLayout swResresh;
    @BindView(R.id.ll_rule)
    public LinearLayout llRule;
    /**
     * Not bound by ButterKnife; initView looks it up by id.
     */
    public LinearLayout netErrorLayout;
    @BindView(R.id.tv_loading)
    public TextView tvLoading;
    public int userId;
    @BindView(R.id.tv_rule)
    public CollapsibleTextView2 tvRule;

    public RespPointConvert response;


    @Override
    public int getLayoutId() {
        return R.layout.integralmy;
    }

    @Override
    public void initView() {
        // userId is read when the views are set up. A value of 0 makes onRefresh stop the indicator without loading.
        userId = AppUserState.Account.loginState.getUserId();
        netErrorLayout = (LinearLayout) findView(R.id.netError);
    }

    @Override
    public void onLazyVisible(boolean isVisible) {
        if (isVisible) {
            ApiClient.getAdverts("alert6_emui", new IntegralRuleCallback(FragmentIntegralMy.this));
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swResresh.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvThemes.setLayoutManager(manager);
        // The adapter is created and given this fragment as its item-click listener before any
        // records load; onItemClick does nothing.
        adapter = new MyIntegralAdapter(getActivity());
        adapter.init();
        adapter.onItemClickListener = this;
        rcvThemes.setAdapter(adapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        if(userId != 0) {
            // Loading runs in a delayed task that holds this fragment and the id, so onRefresh
            // returns at once.
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new LoadIntegralRecordsTask(FragmentIntegralMy.this, userId), 300L);
        } else {
            swResresh.setRefreshing(false);
        }

    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
    }

    public class MyIntegralAdapter extends BaseRecyclerAdapter<RespPointConvert.PointConvert> {

        public MyIntegralAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyIntegralViewHolder(parent);
        }

        /**
         * The row views are looked up in the constructor, after super inflates
         * list_item_myintegral.
         */
        public final class MyIntegralViewHolder extends BaseRecyclerAdapterHelper.BaseViewHolder {

            public TextView remarkView;

            public TextView operateTimeView;

            public SlantedTextView stateView;


            public MyIntegralViewHolder(ViewGroup parent) {
                super(R.layout.list_item_myintegral);
                remarkView = (TextView) findViewById(R.id.remark);
                operateTimeView = (TextView) findViewById(R.id.operateTime);
                stateView = (SlantedTextView) findViewById(R.id.state);
            }

            @Override
            public void bindData(int position) {
                // data is the adapter's inherited list, and position indexes into it.
                RespPointConvert.PointConvert integralRecord = MyIntegralAdapter.this.data.get(position);

                // A null remark or null time clears that text view.
                if(integralRecord.getRemark() !=null){
                    remarkView.setText(HtmlUtil.fromHtml(integralRecord.getRemark()));
                } else {
                    remarkView.setText("");
                }
                if(integralRecord.getOperateTime() != null) {
                    operateTimeView.setText("兑换时间：" + integralRecord.getOperateTime());
                } else {
                    operateTimeView.setText("");
                }
                // State 2 shows the success label on the lv1 color; any other value, such as 0 or
                // 1, shows the processing label on the primary theme color. Both branches set text
                // and color because holders are reused for other rows.
                if(integralRecord.getState() == 2){
                    stateView.setText("兑换成功");
                    stateView.postInvalidate();
                    stateView.setSlantedBackgroundColor(FragmentIntegralMy.this.getColorById(R.color.lv1));
                } else {
                    stateView.setText("处理中");
                    stateView.postInvalidate();
                    stateView.setSlantedBackgroundColor(FragmentIntegralMy.this.getColorById(R.color.theme_color_primary));
                }

            }
        }
    }

}
