/*
 * Refresh work for a SearchFragment, run as a Runnable. Mode 0 requests the page's adverts: the
 * zysm_findhome slot only when MemberUtils.canAccessZysm() allows it, then a delayed load, then
 * wnl_findhome and homefind3_emui. Any other mode first ends the pull-to-refresh, clears the
 * search box and searches for an empty string. It then requests the same adverts except
 * homefind3_emui.
 */
package com.torlevo.five.ui;

import app.api.ApiClient;

import com.torlevo.five.util.MemberUtils;

import app.callback.CallbackDispatcher;
import app.callback.CallbackRouter;

public final class HomeRefreshTask implements Runnable {

    /**
     * 0 selects the first-load path; any other value selects the refresh path.
     */
    public final int mode;
    public final SearchFragment page;

    public HomeRefreshTask(SearchFragment searchFragment, int i) {
        this.mode = i;
        this.page = searchFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SearchFragment searchFragment = this.page;
                // Only the zysm slot depends on this check; the other requests go out either way.
                boolean canAccess = MemberUtils.canAccessZysm();
                if (canAccess) {
                    ApiClient.getInstance().getAdverts("zysm_findhome", new CallbackDispatcher(20, searchFragment));
                }
                searchFragment.postDelayedLoad("");
                ApiClient.getInstance().getAdverts("wnl_findhome", new CallbackRouter(21, searchFragment));
                ApiClient.getInstance().getAdverts("homefind3_emui", new AdLoadCallback2(searchFragment));
                return;
            default:
                SearchFragment searchFragment3 = this.page;
                searchFragment3.refreshHelper.finishRefresh();
                searchFragment3.searchInput.setText("");
                searchFragment3.search("", true);
                boolean canAccess2 = MemberUtils.canAccessZysm();
                if (canAccess2) {
                    ApiClient.getInstance().getAdverts("zysm_findhome", new CallbackDispatcher(20, searchFragment3));
                }
                searchFragment3.postDelayedLoad("");
                ApiClient.getInstance().getAdverts("wnl_findhome", new CallbackRouter(21, searchFragment3));
                return;
        }
    }
}
