/*
 * Shows a two-column staggered grid of cards with pull-to-refresh. Each time the fragment becomes
 * visible it asks the API client for the card list, and the reply goes to a MultiCallback that
 * holds this fragment.
 */
package com.torlevo.five.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import app.callback3.MultiCallback;
import com.torlevo.five.R;
import com.torlevo.five.widget.ClearEditText;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;

import java.util.ArrayList;

public class CardListFragment extends LazyLoadFragment implements ItemClickListener {

    public WrapRecyclerView cardList;
    public SwipeRefreshLayout swipeRefresh;
    public LayoutAdapter cardAdapter;
    public final ArrayList cards = new ArrayList();

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_sendcard;
    }

    @Override
    public final void initView() {
        this.cardList = (WrapRecyclerView) getViewById(R.id.rvCards);
        ClearEditText searchInput = (ClearEditText) getViewById(R.id.etSearch);
        TintButton searchButton = (TintButton) getViewById(R.id.btnSearch);
        this.swipeRefresh = (SwipeRefreshLayout) getViewById(R.id.swipeRefreshLayout);
        // The grid has two vertical columns, and the staggered layout lets cards of different
        // heights pack without lining up in rows.
        this.cardList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter gets this fragment and its activity, and the fragment is also its click
        // listener, so taps arrive in onItemClick.
        this.cardAdapter = new LayoutAdapter(this, getActivity());
        this.cardAdapter.setItemClickListener(this);
        this.cardList.setAdapter(this.cardAdapter);
        // ActionDispatcher with kind 0 receives swipe-to-refresh gestures.
        this.swipeRefresh.setOnRefreshListener(new ActionDispatcher(this, 0));
    }

    @Override
    public final void onLazyVisible(boolean isVisibleToUser) {
        // Only the change to visible sends a request, so every showing of the page sends a new one
        // and hiding sends none.
        if (isVisibleToUser) {
            ApiClient apiClient = ApiClient.getInstance();
            MultiCallback multiCallback = new MultiCallback(27, this);
            apiClient.getMagicList(63, 0, multiCallback);
        }
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position) {
    }
}
