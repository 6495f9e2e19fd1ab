/*
 * Applies a good-name page response to ActivityGoodName. It stores the response on the activity,
 * then, depending on the activity's loadMode, clears or appends adapter items and ends the refresh
 * or load-more state of its refreshLayout. Nothing runs once the activity is finishing, and errors
 * delivered through attachRequest are ignored.
 */
package app.namegrid;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.RespGoodName;
import com.torlevo.five.ui.nameTx.ActivityGoodName;

import java.util.ArrayList;

public final class GoodNameCallback implements ResultCallback {

    public final ActivityGoodName activity;

    public GoodNameCallback(ActivityGoodName activity) {
        this.activity = activity;
    }

    @Override
    public void onResult3(Object result) {
        final ActivityGoodName acty = this.activity;
        if (null != acty && !acty.isFinishing()) {
            // result must be a RespGoodName or null, or the cast throws; it is stored before any
            // check, so a null or failed response also replaces the activity's previous one.
            acty.goodNameResponse = (RespGoodName) result;
            if (null != acty.goodNameResponse && acty.goodNameResponse.isResult()) {
                ArrayList<RespGoodName.GoodName> dataList = acty.goodNameResponse.getDataList();
                if (dataList != null && dataList.size() > 0) {
                    // Refresh drops the old items before the new page is added further down, so
                    // afterwards the list shows only this page.
                    if (acty.loadMode == GoodNameLoadState.REFRESH) {
                        acty.nameAdapter.clearItems();
                        acty.refreshLayout.finishRefresh();
                    }
                    if (acty.loadMode == GoodNameLoadState.LOAD_MORE) {
                        acty.refreshLayout.finishLoadMore(true);
                        // A load-more page shorter than 90 items gets finishLoadMoreWithNoMoreData(),
                        // the same call made when load-more returns nothing.
                        if (dataList.size() < 90) {
                            acty.refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    acty.nameAdapter.addItems(dataList);
                } else {
                    // An empty page ends a refresh as failed, while any other mode is told there
                    // is no more data.
                    if (acty.loadMode == GoodNameLoadState.REFRESH) {
                        acty.refreshLayout.finishRefresh(false);
                    } else {
                        acty.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            } else {
                // A null or unsuccessful response ends the active gesture as failed; any mode
                // other than REFRESH is finished as a load-more.
                if (acty.loadMode == GoodNameLoadState.REFRESH) {
                    acty.refreshLayout.finishRefresh(false);
                } else {
                    acty.refreshLayout.finishLoadMore(false);
                }
            }
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {

    }
}
