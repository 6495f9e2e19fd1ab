/*
 * Opens a bottom dialog for one wish category when an item is tapped. The click builds a
 * BaziSearchFragment from dialog_wish2, wires its list, pull-to-refresh and search controls,
 * starts loading the category URL, and shows the dialog. The dialog object is shared by the
 * adapter, refresh listener, search handlers and fetch callback created here, and its keyword
 * field holds the URL built from the item's link.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MultiTypeAdapter;
import app.api.ApiClient;
import app.ui2.BaziSearchFragment;
import app.ui2.ListRefreshHandler;
import app.ui2.MultiCallback;
import app.ui2.RefreshCallback2;
import app.ui2.SearchClickListener;

import com.torlevo.five.R;
import com.torlevo.five.model.Wish2Bean;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.ClearEditText;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

public final class WishDialogClickListener implements View.OnClickListener {
    public final WishViewHolder parent;

    public final Wish2Bean.DataBean item;

    public WishDialogClickListener(WishViewHolder viewHolder, Wish2Bean.DataBean dataBean) {
        this.parent = viewHolder;
        this.item = dataBean;
    }

    @Override
    public final void onClick(View v) {
        WishViewHolder wishViewHolder = this.parent;
        Wish2Bean.DataBean dataBean = this.item;

        // The dialog is created on the host activity of the fragment that owns this view holder's
        // adapter.
        BaziSearchFragment baziSearchFragment = new BaziSearchFragment(wishViewHolder.adapter.owner.hostActivity);
        baziSearchFragment.setContentLayout(R.layout.dialog_wish2);
        baziSearchFragment.setAnimStyle(R.style.IOSAnimStyle);
        baziSearchFragment.setGravity(Gravity.BOTTOM);
        // These lookups come after setContentLayout has set dialog_wish2, the layout that contains
        // these ids.
        baziSearchFragment.recyclerView = (WrapRecyclerView) baziSearchFragment.findViewById(R.id.rvWish);
        baziSearchFragment.refreshLayout = (SwipeRefreshLayout) baziSearchFragment.findViewById(R.id.swipe_container);
        baziSearchFragment.etSearch = (ClearEditText) baziSearchFragment.findViewById(R.id.etSearch);
        baziSearchFragment.btnSearch = (TintButton) baziSearchFragment.findViewById(R.id.btnSearch);
        TintLinearLayout titleLayout = (TintLinearLayout) baziSearchFragment.findViewById(R.id.llTitle);
        baziSearchFragment.tvHint = (TextView) baziSearchFragment.findViewById(R.id.tvTitle);
        Activity activity = baziSearchFragment.activity;
        // The height is six sevenths of the screen height in pixels, so 2100 px gives 1800.
        // Multiplying before dividing keeps integer math from truncating early.
        baziSearchFragment.setHeight(AppUtils.getDisplayMetrics(activity).heightPixels * 6 / 7);
        // The item's link is appended to a fixed wish path. The fetch below loads this URL.
        baziSearchFragment.keyword = "http://h5.app.example:8182/m/wish/" + dataBean.getLink();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        baziSearchFragment.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the dialog itself as its owner, and 17 is passed as its mode
        // argument.
        baziSearchFragment.adapter = new MultiTypeAdapter(baziSearchFragment, activity, 17);
        baziSearchFragment.recyclerView.setAdapter(baziSearchFragment.adapter);
        // A pull-to-refresh goes to RefreshCallback2 for this dialog. The four holo colours below
        // cycle in the spinner.
        baziSearchFragment.refreshLayout.setOnRefreshListener(new RefreshCallback2(baziSearchFragment));
        baziSearchFragment.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The first load starts before show(). MultiCallback, in mode 6, delivers the response to
        // this dialog.
        ApiClient.getInstance().fetchUrl(baziSearchFragment.keyword, new MultiCallback(6, baziSearchFragment));
        // The dialog's title is the item's name; appending "" shows "null" for a missing name.
        baziSearchFragment.tvHint.setText(dataBean.getName() + "");
        baziSearchFragment.btnSearch.setOnClickListener(new SearchClickListener(baziSearchFragment));
        // The edit text's callback is a method reference to onRefresh on a new ListRefreshHandler
        // bound to this dialog.
        baziSearchFragment.etSearch.callback = new ListRefreshHandler(baziSearchFragment)::onRefresh;
        // The action handler is bound to this listener, which holds the tapped item and its view
        // holder.
        baziSearchFragment.actionHandler = new MultiActionHandler(0, this);
        // build() runs only after every view and handler has been set, and show() then displays
        // the dialog.
        baziSearchFragment.build().show();
    }
}
