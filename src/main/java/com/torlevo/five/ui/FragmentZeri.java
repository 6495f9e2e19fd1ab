/*
 * Shows ad-message items in a four-column vertical staggered grid, each with a title, an optional
 * picture and a click listener. initView creates the adapter, so it has to run before
 * populateCategories, which dereferences it. Each time the fragment becomes visible it asks
 * ApiClient for adverts under the key "wnlzeri" with a ZeriCallback. populateCategories swaps in a
 * list of eight fixed titled entries and redraws the grid.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import handler.ItemClickListener;

import com.torlevo.five.util.ImageLoader;

import util.UrlUtils;

import app.base.BaseFragment;

import com.torlevo.five.R;


import com.torlevo.five.model.resp.RespAd;

import app.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import app.api.ApiClient;

public class FragmentZeri extends BaseFragment {

    @BindView(R.id.rcv_zeri)
    public RecyclerView rcvZeri;

    /**
     * After populateCategories this is the very list the adapter holds, so a change made through
     * either field is seen by both.
     */
    public ArrayList<RespAd.AdMsg> items;
    public RespAd model;

    public static FragmentZeri newInstance() {
        FragmentZeri fragment = new FragmentZeri();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zeri;
    }

    /**
     * Null until initView runs.
     */
    public ZeriAdapter adapter;

    @Override
    public void onUserVisibleChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Sent on every show, not just the first, so each return to the fragment makes another
            // request.
            ApiClient.getAdverts("wnlzeri", new ZeriCallback(this));
        }
    }

    @Override
    public void initView() {
        // The decoration is given the same span count of 4 so that its spacing lines up with the
        // grid's columns.
        rcvZeri.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.contentpadding);
        rcvZeri.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, false));

        adapter = new ZeriAdapter(getActivity());
        rcvZeri.setAdapter(adapter);
        rcvZeri.setFocusable(false);
    }

    public class ZeriAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Starts empty, so the grid shows nothing until populateCategories swaps in its own list.
         */
        public ArrayList<RespAd.AdMsg> items;

        public final LayoutInflater inflater;

        public ZeriAdapter(Context context) {
            super();
            items = new ArrayList<>();
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the item itself; passing parent
            // still gives the item its layout params.
            View view = inflater.inflate(R.layout.list_item_wnl_zeri, parent, false);

            ZeriViewHolder holder = new ZeriViewHolder(view);
            // The child views are looked up once per holder and reused on every later bind.
            holder.picView = (ImageView) view.findViewById(R.id.pic);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns a ZeriViewHolder.
            ZeriViewHolder viewHolder = (ZeriViewHolder) holder;

            RespAd.AdMsg item = items.get(position);

            viewHolder.titleView.setText(item.getTitle());
            String url = item.getPicUrl();
            // Visibility is set on both branches because holders are recycled; an item without a
            // usable picture url hides a picture left from an earlier bind.
            if (!TextUtils.isEmpty(url) && UrlUtils.isValidUrl(url)) {
                viewHolder.picView.setVisibility(View.VISIBLE);
                ImageLoader.load(url, viewHolder.picView);
            } else {
                viewHolder.picView.setVisibility(View.GONE);
            }

            // A new listener is made on each bind so it refers to the item now at this position,
            // not one bound to this holder earlier.
            viewHolder.contentLayout.setOnClickListener(new ItemClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            // The null check covers the public items field being set to null, which yields an
            // empty grid instead of a crash.
            if (items != null && items.size() > 0) {
                return items.size();
            } else {
                return 0;
            }
        }

        public class ZeriViewHolder extends RecyclerView.ViewHolder {
            public ImageView picView;
            public TextView titleView;
            public LinearLayout contentLayout;

            public ZeriViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Replaces the list with eight entries in fixed order, "全部" first and then seven more; it
     * needs initView to have run, since zeri.adapter is used at the end.
     */
    public static void populateCategories(FragmentZeri zeri) {
        zeri.items = new ArrayList<>();

        // AdMsg is an inner class, so each entry needs an enclosing RespAd instance, and each one
        // gets a fresh one here.
        RespAd.AdMsg adItem = new RespAd().new AdMsg();
        adItem.setTitle("全部");
        zeri.items.add(adItem);

        RespAd.AdMsg adItem0 = new RespAd().new AdMsg();
        adItem0.setTitle("嫁娶");
        zeri.items.add(adItem0);
        RespAd.AdMsg adItem1 = new RespAd().new AdMsg();
        adItem1.setTitle("会亲友");
        zeri.items.add(adItem1);
        RespAd.AdMsg adItem2 = new RespAd().new AdMsg();
        adItem2.setTitle("开市");
        zeri.items.add(adItem2);

        RespAd.AdMsg adItem3 = new RespAd().new AdMsg();
        adItem3.setTitle("交易");
        zeri.items.add(adItem3);

        RespAd.AdMsg adItem4 = new RespAd().new AdMsg();
        adItem4.setTitle("动土");
        zeri.items.add(adItem4);

        RespAd.AdMsg adItem5 = new RespAd().new AdMsg();
        adItem5.setTitle("求医");
        zeri.items.add(adItem5);

        RespAd.AdMsg adItem6 = new RespAd().new AdMsg();
        adItem6.setTitle("祭祀");
        zeri.items.add(adItem6);

        // Hands over the same list reference, then notifyDataSetChanged redraws every row, as the
        // old and new contents are not compared.
        zeri.adapter.items = zeri.items;
        zeri.adapter.notifyDataSetChanged();
    }
}
