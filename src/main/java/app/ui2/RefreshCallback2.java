/*
 * On pull-to-refresh, fetches the host's keyword as the URL and routes the reply to a
 * MultiCallback of kind 6 on the host.
 */
package app.ui2;

import app.api.ApiClient;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

//下拉刷新
public final class RefreshCallback2 implements SwipeRefreshLayout.OnRefreshListener {
    public final BaziSearchFragment host;

    public RefreshCallback2(BaziSearchFragment fragment) {
        host = fragment;
    }

    @Override
    public final void onRefresh() {
        String url = host.keyword;
        ApiClient.getInstance().fetchUrl(url, new MultiCallback(6, host));
    }
}
