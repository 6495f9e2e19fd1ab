/*
 * Shows a four-column grid of ads requested for the "zysmresult2" channel. initView sets up the
 * grid, its 5 dp spacing and a ResultAdapter. onActivityCreated then sends the request with a
 * ZysmResultHttpListener holding this fragment. For each AdMsg, the adapter's view holder fills a
 * card with a title, a picture or a loading background, an optional price pair taken from the
 * remark, and a click listener built from the holder and the item.
 */
package com.torlevo.five.ui.ad;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import c7.ItemClickListener;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.csdn.roundview.RoundImageView;
import com.torlevo.five.R;
import com.torlevo.five.widget.NoshadowTextView;

import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

import base.BaseRecyclerAdapterHelper;
import base.BaseRecyclerAdapter;
import base.BaseTabFragment;

import h8.SpaceItemDecoration;

import java.util.ArrayList;


import com.torlevo.five.model.resp.RespAd;
import app.api.ApiClient;

public class AdZysmResultFragment extends BaseTabFragment {

    @BindView(R.id.tv_wnlad)
    public TintTextView tvWnlad;
    @BindView(R.id.rcv_wnlad)
    public RecyclerView rcvWnlad;
    @BindView(R.id.rl_adhome)
    public LinearLayout rlAdhome;

    public ArrayList<RespAd.AdMsg> ads;
    public ResultAdapter adapter;
    public RespAd adData;

    @Override
    public void initView() {
        // Four columns: each row holds up to four cards, and items fill the rows left to right.
        rcvWnlad.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The decoration's space is in pixels, so 5 dp is converted for the device's screen
        // density first.
        rcvWnlad.addItemDecoration(new SpaceItemDecoration(AppUtils.dpToPx(getContext(), 5)));
        adapter = new ResultAdapter(context);
        rcvWnlad.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle view) {
        super.onActivityCreated(view);
        // isLoaded is inherited from BaseTabFragment. The grid and adapter are set up here only
        // when that flag is true.
        if (isLoaded) {
            initView();
        }
        // The request is sent on every onActivityCreated, whatever isLoaded holds. The listener
        // gets this fragment, so the response reaches it through that listener.
        ApiClient.getAdverts(
                "zysmresult2",
                new ZysmResultHttpListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.adzysmresultfragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adapter over RespAd.AdMsg items. The data list it reads in bindData is held by
     * BaseRecyclerAdapter.
     */
    public class ResultAdapter extends BaseRecyclerAdapter<RespAd.AdMsg> {

        public ResultAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored, so every row uses the same holder and the same layout.
            return new ResultViewHolder();
        }

        public final class ResultViewHolder extends BaseRecyclerAdapterHelper.BaseViewHolder {

            public static final int defaultType = 0x0;
            public LinearLayout contentLayout;
            public RoundImageView picView;
            public NoshadowTextView titleView;
            public LinearLayout remarkLayout;          //有remark的布局
            public TextView price1View;               //第一价格
            public TextView price2View;               //第二价格

            /**
             * The super constructor inflates list_item_vip_ad. The child views are looked up once
             * here, so bindData only changes their contents.
             */
            public ResultViewHolder() {
                super(R.layout.list_item_vip_ad);

                contentLayout = (LinearLayout) findViewById(R.id.ll_content);
                picView = (RoundImageView) findViewById(R.id.pic);
                titleView = (NoshadowTextView) findViewById(R.id.title);
                remarkLayout = (LinearLayout) findViewById(R.id.llRemark);
                price1View = (TextView) findViewById(R.id.tvPrice1);
                price2View = (TextView) findViewById(R.id.tvPrice2);

            }

            @Override
            public void bindData(int position) {
                // position must lie within the base adapter's data list, or get throws.
                final RespAd.AdMsg adItem = data.get(position);
                titleView.setText(adItem.getTitle());
                // A TextView set to marquee ellipsizing scrolls only while it is selected, which
                // is why the title is marked selected.
                titleView.setSelected(true);

                final String pic = adItem.getPicUrl();
                // With no picture URL, the image is cleared and a loading background is shown
                // instead. A recycled holder then does not keep the previous item's picture.
                if (!TextUtils.isEmpty(pic)) {
                    ImageLoader.loadImageDefault(pic, picView);
                } else {
                    picView.setImageDrawable(null);
                    picView.setBackgroundResource(R.drawable.loading_img2);
                }
                //remark用&分隔两个价格
                String remark = adItem.getRemark();
                // The remark holds two prices as "old&new". The part after & goes to price1View.
                // The part before goes to price2View, struck through. For example, "99&49" shows
                // 49 and a struck 99. "99&" splits to one element, since split drops trailing
                // empty strings, so the layout is hidden.
                if(!TextUtils.isEmpty(remark)&&remark.contains("&")){
                    remarkLayout.setVisibility(View.VISIBLE);
                    String[] priceArr = remark.split("&");
                    if(priceArr!=null&&priceArr.length>1){
                        price1View.setText(priceArr[1]);
                        price2View.setText(priceArr[0]);
                        // OR-ing the strike flag into the current paint flags keeps any other
                        // flags already set on the view.
                        price2View.setPaintFlags(price2View.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    } else {
                        remarkLayout.setVisibility(View.GONE);
                    }
                }else{
                    remarkLayout.setVisibility(View.GONE);
                }

                // The listener receives both the holder and the item. What a click does is defined
                // in ItemClickListener.
                contentLayout.setOnClickListener(new ItemClickListener(this, adItem));
            }
        }

    }
}
