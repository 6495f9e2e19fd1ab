/*
 * Fills a menu list from system settings when the fragment becomes visible. The static cache in
 * SystemSetLoader is used when it holds items; otherwise SystemSetLoader.fetchSystemSet is given
 * the list and the no-data text to fill. The no-data text gets a new ActionClickListener on every
 * visible transition.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.util.ActionClickListener;
import com.torlevo.five.util.MenuAdapter2;
import com.torlevo.five.util.SystemSetLoader;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

import app.base.LazyLoadFragment;

import java.util.ArrayList;

public class JzcsMoreFragment extends LazyLoadFragment {
    public TintLinearLayout contentLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_jzcs_more;
    }

    @Override
    public final void initView() {
        contentLayout = (TintLinearLayout) getViewById(R.id.ll_content);
        RecyclerView recyclerView = (RecyclerView) getViewById(R.id.rcv_view);
        TextView tvNodata = (TextView) getViewById(R.id.tv_nodata);
    }

    @Override
    public final void onLazyVisible(boolean z) {
        if (z) {
            androidx.fragment.app.FragmentActivity activity = hostActivity;
            // The views are looked up again under contentLayout on each visit rather than kept
            // from initView.
            View rootView = contentLayout;
            RecyclerView recyclerView = rootView.findViewById(R.id.rcv_view);
            TextView tvNodata = rootView.findViewById(R.id.tv_nodata);
            tvNodata.setOnClickListener(new ActionClickListener(activity, recyclerView, tvNodata, 1));
            // A null cache and an empty cache both trigger a fetch, so a fetch that leaves the
            // cache empty is repeated on the next visit.
            if (SystemSetLoader.cachedItems == null || SystemSetLoader.cachedItems.size() <= 0) {
                SystemSetLoader.fetchSystemSet(activity, recyclerView, tvNodata);
            } else {
                ArrayList itemList = SystemSetLoader.cachedItems;
                // Each visit with cached items installs a new vertical LinearLayoutManager and a
                // new MenuAdapter2 over the same shared list.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(new MenuAdapter2(activity, itemList));
            }
        }
    }
}
