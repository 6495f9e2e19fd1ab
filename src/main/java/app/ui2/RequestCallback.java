/*
 * Answer to the compass-face list request of the sheet. Both outcomes stop the pull-to-refresh
 * spinner and show the grid again. A reply also stores the raw response on the sheet and replaces
 * the grid's items. An error leaves the items as they were.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.model.resp.RespLifuList;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

/**
 * Answer to the compass-face list request of the compass sheet: fills its grid and shows it again.
 */
public final class RequestCallback implements ResultCallback {
    public final int kind;
    public final LifuListFragment dialog;

    public RequestCallback(int kind, LifuListFragment dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onResult3(Object result) {
        LifuListFragment dialog = this.dialog;
        if (dialog.refreshLayout != null) {
            dialog.refreshLayout.setRefreshing(false);
        }
        RespLifuList resp = (RespLifuList) result;
        // Stored even when null or failed, so the sheet always holds the latest reply.
        dialog.lifuList = resp;
        // A null response, a false result or a null list give an empty list, so the grid is
        // cleared rather than left showing old faces.
        ArrayList list = resp != null && resp.isResult() && resp.getDataList() != null ? resp.getDataList() : new ArrayList();
        dialog.listener.setItems(list);
        dialog.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        if (dialog.refreshLayout != null) {
            dialog.refreshLayout.setRefreshing(false);
        }
        // Only the visibility changes here; the items from the last good reply stay.
        dialog.recyclerView.setVisibility(View.VISIBLE);
    }
}
