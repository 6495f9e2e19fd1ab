/*
 * Passes each pull-to-refresh gesture straight to YzhsFragment.loadData. The RefreshLayout
 * argument is not touched here, so this class does not end the refresh indicator.
 */
package app.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torlevo.five.ui.YzhsFragment;

/**
 * Pull-to-refresh of the 阳宅化煞 list: reads the bundled list again.
 */
public final class YzhsLoadCallback implements OnRefreshListener {
    public final int kind;
    public final YzhsFragment fragment;

    public YzhsLoadCallback(int kind, YzhsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.loadData();
    }
}
