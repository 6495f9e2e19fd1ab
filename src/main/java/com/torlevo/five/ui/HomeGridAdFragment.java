/*
 * Lazily loaded fragment that shows grid ads. initView attaches a SecondItemAdapter to the
 * WrapRecyclerView, with this fragment as the item listener. Each time the page becomes visible,
 * it requests the "homead_emui" ads through AdListenerForRecycler. A tapped item is routed by
 * AdMsgRouter.handleAdClick.
 */
package com.torlevo.five.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd.AdMsg;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.widget.layout.WrapRecyclerView;

/**
 * 首页宫格广告页
 */
@SuppressLint("NewApi")
public class HomeGridAdFragment extends LazyLoadFragment implements ItemClickListener {

    public SecondItemAdapter adapter;
    public WrapRecyclerView recyclerView;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_home_gridad;
    }

    @Override
    public final void initView() {
        LinearLayout fl_main = (LinearLayout) getViewById(R.id.fl_main);
        recyclerView = (WrapRecyclerView) getViewById(R.id.rcv_view);
        adapter = new SecondItemAdapter(hostActivity);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onLazyVisible(boolean isVisible) {
        // The request repeats on every visible transition, not just the first, so the list is
        // fetched again on each return to the page.
        if (isVisible) {
            ApiClient instance = ApiClient.getInstance();
            AdListenerForRecycler listener = new AdListenerForRecycler(this);
            instance.getAdverts("homead_emui", listener);
        }
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position) {
        // The position indexes adapter.items directly, so it must be a data position within that
        // list.
        AdMsg adMsg = (AdMsg) adapter.items.get(position);
        Activity hostActivity = this.hostActivity;
        AdMsgRouter.handleAdClick(hostActivity, adMsg);
    }

}
