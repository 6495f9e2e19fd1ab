/*
 * Grid of dream-lookup categories. initView fills a fixed list of twelve labels, sets a matching
 * twelve-entry icon array and shows them four per row. A tap opens ActivityNormalFragment with the
 * tapped label as its category. The first time the fragment becomes visible, it adds a web
 * fragment into the ad container.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import decoration.GridSpacingDecoration;

import com.torlevo.five.R;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;

import java.util.ArrayList;

public class JiemengFragment extends LazyLoadFragment
        implements ItemClickListener {

    public MultiTypeAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Label list shared with the adapter; initView clears and refills it, so repeat calls do not
     * duplicate entries.
     */
    public final ArrayList<String> categories = new ArrayList<>();

    @Override
    public final void onLazyVisible(boolean isFirst) {
        if (isFirst) {
            AdMsgRouter.addWebFragment(this, R.id.adFragment, "zysm_jiemeng");
        }
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position) {
        // The adapter's item at the tapped position is the label. Removing 篇 turns 人物篇 into 人物 for
        // the cate extra, while labels without it, such as 更多, pass unchanged.
        String category = (String) adapter.items.get(position);
        Intent intent = new Intent();
        intent.putExtra("flag", "解梦查询");
        intent.putExtra("cate", category.replace("篇", ""));
        intent.setClass(getActivity(), ActivityNormalFragment.class);
        startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_homejiemeng;
    }

    @Override
    public final void initView() {
        this.recyclerView = (RecyclerView) getViewById(R.id.rcvJiemeng);
        FrameLayout adFragmentLayout = (FrameLayout) getViewById(R.id.adFragment);
        ArrayList<String> categories = this.categories;
        categories.clear();
        categories.add("人物篇");
        categories.add("动物篇");
        categories.add("植物篇");
        categories.add("物品篇");
        // Each addFour call appends four labels, bringing the list to twelve in display order.
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(categories, "活动篇", "生活篇", "自然篇", "鬼神篇");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(categories, "建筑篇", "其它篇", "孕妇解梦", "更多");
        this.recyclerView = (RecyclerView) getViewById(R.id.rcvJiemeng);
        RecyclerView mRecyclerView = this.recyclerView;
        // Four columns, so the twelve labels form three rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        this.recyclerView.addItemDecoration(
                new GridSpacingDecoration(AppUtils.dpToPx(getContext(), 5), 0));
        adapter = new MultiTypeAdapter(getActivity());
        MultiTypeAdapter multiTypeAdapter = adapter;
        // Icons by position, one per label in the same order; this array must stay in step with
        // categories.
        multiTypeAdapter.source = new Integer[]{
                R.drawable.zgjm_icon10, R.drawable.zgjm_icon6, R.drawable.zgjm_icon5,
                R.drawable.zgjm_icon7, R.drawable.zgjm_icon1, R.drawable.zgjm_icon4,
                R.drawable.zgjm_icon8, R.drawable.zgjm_icon2, R.drawable.zgjm_icon4,
                R.drawable.zgjm_icon9, R.drawable.zgjm_icon3, R.drawable.zgjm_icon9
        };
        multiTypeAdapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Items are set after the listener and adapter are attached.
        adapter.setItems(categories);
    }
}
