/*
 * Shows twelve dream-category tiles in a four-column grid. Each tile takes its label from
 * categories and its icon from iconIds at the same index. Tapping "更多" opens a page through
 * ToastUtils.openPage. Any other tile starts ActivityNormalFragment with a "flag" extra of "解梦查询"
 * and the category name. On a refreshing visibility change an ad is shown in the adFragment
 * container.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torlevo.five.R;

import util.DisplayUtils;
import util.ToastUtils;

import app.base.BaseFragment;
import base.BaseRecyclerAdapter;
import base.BaseRecyclerAdapterHelper;

import decoration.SpacingItemDecoration;

import java.util.ArrayList;

/**
 * @className: FragmentHomeJiemeng
 * @description: 首页-解梦
 */
public class FragmentHomeJiemeng extends BaseFragment  implements BaseRecyclerAdapterHelper.OnItemClickListener {
    @BindView(R.id.rcvJiemeng) public RecyclerView rcvJiemeng;
    public JiemengAdapter adapter;
    /**
     * initView clears the list before filling it, so a repeated initView does not duplicate
     * entries; index i here pairs with iconIds[i].
     */
    public final ArrayList<String> categories = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_homejiemeng;
    }
    @Override
    public void initView() {
        categories.clear();
        categories.add("人物篇");
        categories.add("动物篇");
        categories.add("植物篇");
        categories.add("物品篇");
        categories.add("活动篇");
        categories.add("生活篇");
        categories.add("自然篇");
        categories.add("鬼神篇");
        categories.add("建筑篇");
        categories.add("其它篇");
        categories.add("孕妇解梦");
        categories.add("更多");
        rcvJiemeng = (RecyclerView) findViewById(R.id.rcvJiemeng);
        // Four columns lay out the twelve categories as three full rows.
        rcvJiemeng.setLayoutManager(new GridLayoutManager(z(), 4));
        // The 5 dp gap is converted to pixels for the current screen density.
        rcvJiemeng.addItemDecoration(new SpacingItemDecoration(DisplayUtils.dpToPx(z(),5)));
        adapter = new JiemengAdapter(u());
        adapter.init();
        adapter.itemClickListener = this;
        rcvJiemeng.setAdapter(adapter);

        // The adapter shares this list object, not a copy, and notifyDataSetChanged redraws the
        // grid with it.
        adapter.data = categories;
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        String cur=adapter.data.get(position);
        // "更多" is the only label that leads to a separate page instead of the category query.
        if(cur.equals("更多")) {
            ToastUtils.openPage(context,"周公解梦");
        }else {
            Intent intent = new Intent();
            intent.putExtra("flag", "解梦查询");
            // Strips "篇" from the label, e.g. "人物篇" becomes "人物"; "孕妇解梦" has no "篇" and is sent
            // unchanged.
            intent.putExtra("cate", cur.replace("篇", ""));
            intent.setClass(u(), ActivityNormalFragment.class);
            startActivity(intent);
        }
    }
    @Override
    public void onUserVisible(boolean isRefresh) {
        // The ad is requested only on a refresh, not on every visibility change.
        if(isRefresh) {
            ToastUtils.showAd(this, R.id.adFragment, "zysm_jiemeng");
        }
    }
    public class JiemengAdapter extends BaseRecyclerAdapter<String>{
        public JiemengAdapter(Context context) {
            super(context);
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new JiemengViewHolder(parent);
        }

        public final class JiemengViewHolder extends BaseRecyclerAdapterHelper.BaseViewHolder {
            public ImageView iconView;
            public TextView titleView;
            public JiemengViewHolder(ViewGroup parent) {
                super(R.layout.list_jiemeng_item_home);
                LinearLayout item=(LinearLayout) findViewById(R.id.llItem);
                iconView = (ImageView) findViewById(R.id.img);
                titleView = (TextView) findViewById(R.id.title);
            }

            @Override
            public void onBindView(int position) {
                String cate=data.get(position);
                titleView.setText(cate);
                // The icon is chosen by position, so data may hold at most twelve items; a
                // thirteenth would index past the end of iconIds.
                iconView.setBackgroundResource(iconIds[position]);

            }
        }
        /**
         * Order matches categories; two drawables appear twice: icon4 for "生活篇" and "建筑篇", icon9
         * for "其它篇" and "更多".
         */
        public Integer[] iconIds=new Integer[]{
                R.drawable.zgjm_icon10,
                R.drawable.zgjm_icon6,
                R.drawable.zgjm_icon5,
                R.drawable.zgjm_icon7,
                R.drawable.zgjm_icon1,
                R.drawable.zgjm_icon4,
                R.drawable.zgjm_icon8,
                R.drawable.zgjm_icon2,
                R.drawable.zgjm_icon4,
                R.drawable.zgjm_icon9,
                R.drawable.zgjm_icon3,
                R.drawable.zgjm_icon9,
        };


    }
}
