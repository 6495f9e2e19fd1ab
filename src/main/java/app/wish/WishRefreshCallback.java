/*
 * Fills WishListFragment with a page of wishes and keeps its paging state. Finishing the refresher
 * and clearing the hint happen before the activity check, so they run even when the screen is
 * closing. On success keyword takes the server time, page 1 replaces the adapter items and other
 * pages are appended. pageNum moves forward only when the row count is not zero, and the next
 * request then asks for the page after.
 */
package app.wish;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.Wishwall;

import java.util.ArrayList;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;
import app.ui2.MultiClickListener;
import app.toast.ToastUtil;

public final class WishRefreshCallback implements ResultCallback {
    public final WishListFragment host;

    public WishRefreshCallback(WishListFragment host) {
        this.host = host;
    }

    @Override
    public final void onResult3(Object result) {
        WishListFragment wishListFragment = this.host;
        wishListFragment.refresher.finishRefresh();
        com.tencent.mm.opensdk.modelbiz.AppUtils.hideHint(wishListFragment);
        if (wishListFragment.hostActivity != null && !wishListFragment.hostActivity.isFinishing()) {
            Wishwall response = (Wishwall) result;
            if (response != null) {
                if (response.isResult()) {
                    wishListFragment.keyword = response.getNowTime();
                    ArrayList<Wishwall.WishBean> dataList = response.getDataList();
                    // With nothing returned, page 1 shows the no-data hint and any later page
                    // shows only a "no more data" toast. pageNum is not changed.
                    if (dataList == null || dataList.size() <= 0) {
                        if (wishListFragment.pageNum == 1) {
                            wishListFragment.setButtonListener(R.string.hint_layout_no_data, null);
                        } else {
                            ToastUtil.show("暂无更多数据~");
                        }
                    } else {
                        if (wishListFragment.pageNum == 1) {
                            wishListFragment.adapter.setItems(dataList);
                        } else {
                            wishListFragment.adapter.addItems(dataList);
                        }
                        int rowsNum = response.getRowsNum();
                        // Example: on page 1 with rowsNum 20 the items are replaced and pageNum
                        // becomes 2; with rowsNum 0 it stays 1.
                        if (rowsNum != 0) {
                            wishListFragment.pageNum++;
                        }
                    }
                } else {
                    com.tencent.mm.opensdk.modelbiz.AppUtils.showNetworkErrorToast();
                }
            } else {
                com.tencent.mm.opensdk.modelbiz.AppUtils.showNetworkErrorToast();
            }
        }
    }

    /**
     * A failed request shows the network error toast and hides loading. On page 1 it also shows a
     * network hint whose retry goes through MultiClickListener code 12 bound to this callback.
     */
    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        WishListFragment wishListFragment = this.host;
        com.tencent.mm.opensdk.modelbiz.AppUtils.showNetworkErrorToast();
        wishListFragment.refresher.hideLoading();
        if (wishListFragment.pageNum == 1) {
            com.tencent.mm.opensdk.modelbiz.AppUtils.showNetworkHint(wishListFragment, new MultiClickListener(12, this));
        }
    }
}
