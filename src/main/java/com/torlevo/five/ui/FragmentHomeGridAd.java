/*
 * Shows a list of adverts in a recycler view. initView builds the adapter and wires this fragment
 * as its click listener. When the fragment becomes visible with a refresh, it requests the
 * "homead_emui" adverts through ApiClient with a HomeAdCallback that holds this fragment. A tap
 * takes the AdMsg at that position from the adapter's data and passes it to ToastUtils.openAd.
 */
package com.torlevo.five.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.csdn.roundview.RoundImageView;
import com.torlevo.five.R;
import com.torlevo.five.widget.layout.WrapRecyclerView;

import com.torlevo.five.util.ImageLoader;
import util.ToastUtils;

import base.BaseTabFragment;
import base.BaseRecyclerAdapter;
import base.BaseRecyclerAdapterHelper;


import com.torlevo.five.model.resp.RespAd;
import app.api.ApiClient;

/**
 * @className: FragmentHomeGridAd
 * @description:   热门广告
 */
@SuppressLint("NewApi")
public class FragmentHomeGridAd extends BaseTabFragment  implements BaseRecyclerAdapterHelper.OnItemClickListener{
    @BindView(R.id.rcv_view)
    public WrapRecyclerView rcvView;
    @BindView(R.id.fl_main) public LinearLayout flMain;
    public GridAdapter gridAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_gridad;
    }
    @Override
    public void initView() {
        gridAdapter = new GridAdapter(context);
        // init runs on the new adapter before the click listener is set and before the adapter is
        // attached to the list.
        gridAdapter.init();
        gridAdapter.onItemClickListener = this;
        rcvView.setAdapter(gridAdapter);
    }
    @Override
    public void onLazyVisible(boolean isRefresh) {
        // Only a refresh triggers the request; other visibility changes leave the current list as
        // it is.
        if(isRefresh) {
            ApiClient.getAdverts("homead_emui", new HomeAdCallback(this));
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The position indexes the same data list that bindData reads, so the tapped row and the
        // opened advert match.
        RespAd.AdMsg item=gridAdapter.data.get(position);
        ToastUtils.openAd(context, item);
    }

    /**
     * 列表
     */
    public class GridAdapter extends BaseRecyclerAdapter<RespAd.AdMsg>{
        public GridAdapter(Context context) {
            super(context);
        }
        @Override
        public int getItemCount() {
           // The row count is the data count.
           return getDataCount();
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GridViewHolder(parent);
        }
        public final class GridViewHolder extends BaseRecyclerAdapterHelper.BaseViewHolder {
            public RoundImageView picView;
            public TextView titleView;
            public GridViewHolder(ViewGroup parent) {
                super(R.layout.list_item_home_gridad);
                LinearLayout content=(LinearLayout) findViewById(R.id.ll_content);
                picView = (RoundImageView) findViewById(R.id.pic);
                titleView = (TextView) findViewById(R.id.title);
            }

            @Override
            public void bindData(int position) {
                RespAd.AdMsg item=data.get(position);
                titleView.setText(item.getTitle());
                String url= item.getPicUrl();
                // TextUtils.isEmpty also treats null as empty; in that case the old image is
                // cleared and a placeholder background is set, so a recycled row never keeps the
                // previous advert's picture.
                if(!TextUtils.isEmpty(url)){
                    ImageLoader.loadImageDefault(url,picView);
                }else{
                    picView.setImageDrawable(null);
                    picView.setBackgroundResource(R.drawable.loading_img2);
                }
            }
        }
    }
}
