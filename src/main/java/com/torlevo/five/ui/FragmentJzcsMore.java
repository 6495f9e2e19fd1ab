/*
 * Shows a list of further items inside llContent each time the page becomes visible. It reuses the
 * static MoreListHelper.moreList when that list holds entries. Otherwise it calls
 * MoreListHelper.load to fill the same list view, with a RetryClickListener attached to the
 * no-data text.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import butterknife.BindView;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.torlevo.five.R;

import model.MoreListResponse;

import util.MoreListHelper;
import util.RetryClickListener;

import java.util.ArrayList;

public class FragmentJzcsMore extends BaseFragment{
    @BindView(R.id.ll_content)
    public TintLinearLayout llContent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jzcs_more;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onVisibleChanged(boolean isVisible) {

        // The views are looked up in llContent on every visible change. A null or empty cache
        // (size 0) takes the load path; a cache of, say, 5 items is shown directly without a
        // request.
        if (isVisible) {
            FragmentActivity activity = this.activity;
            View view = llContent;

            RecyclerView rcvSearch = (RecyclerView) view.findViewById(R.id.rcv_view);
            TextView tvNoData = (TextView) view.findViewById(R.id.tv_nodata);
            tvNoData.setOnClickListener(new RetryClickListener(activity, rcvSearch, tvNoData));
            ArrayList<MoreListResponse.MoreItem> dreamDetailList = MoreListHelper.moreList;
            if (null == dreamDetailList || dreamDetailList.size() <= 0) {
                MoreListHelper.load(activity, rcvSearch, tvNoData);
            } else {
                ArrayList<MoreListResponse.MoreItem> rspMoreList = MoreListHelper.moreList;
				// A new layout manager and adapter are built from the cached list on each visible
				// change.
				LinearLayoutManager manager = new LinearLayoutManager(1, false);
				manager.J1(1);
                rcvSearch.setLayoutManager(manager);
                rcvSearch.setAdapter(new MoreListHelper.MoreListAdapter(activity, rspMoreList));
            }
        }
    }
}
