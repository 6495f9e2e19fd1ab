/*
 * A lazily loaded fragment that shows wishes in a three-column vertical grid. initView builds the
 * grid and its WishAdapter. Each time the fragment is reported visible, it calls postDelayedLoad
 * and requests a JSON resource parsed as Wish2Bean, with the result going to a CallbackRouter
 * tagged 28.
 */
package com.torlevo.five.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torlevo.five.R;
import com.torlevo.five.model.Wish2Bean;
import com.torlevo.five.widget.layout.WrapRecyclerView;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.callback.CallbackRouter;

/** Wish grid fragment: three-column list of wish cards. */
public class WishFragment extends LazyLoadFragment {

    public Wish2Bean wishBean;
    public WishAdapter adapter;
    public WrapRecyclerView recyclerView;

    @Override
    public final int getLayoutId() { return R.layout.fragment_wish2; }

    @Override
    public final void initView() {
        recyclerView = (WrapRecyclerView) getViewById(R.id.rvWish);
        // A span count of 3 puts three cards on each row.
        GridLayoutManager g = new GridLayoutManager(getActivity(), 3);
        g.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(g);
        FragmentActivity act = getActivity();
        adapter = new WishAdapter(this, act);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onLazyVisible(boolean z) {
        // A hidden state does nothing. Each visible report repeats the request, so the grid data
        // is fetched again on every return to the fragment.
        if (z) {
            postDelayedLoad("");
            ApiClient client = ApiClient.getInstance();
            CallbackRouter cb = new CallbackRouter(28, this);
            ApiClient.getJson("http://h5.fortune.example:8182/m/wish/wish.json", cb, Wish2Bean.class);
        }
    }
}
