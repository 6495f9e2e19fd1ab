/*
 * Fills AlmanacFragment's ad strip from an ad reply. Every outcome except a successful, non-empty
 * list hides weekRecycler, and attachRequest hides it when the request fails. On success the
 * adapter's existing message list is refilled and the scroll bar is asked to recompute.
 */
package app.home;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

public final class AdListCallback3 implements ResultCallback {
    public final AlmanacFragment fragment;

    public AdListCallback3(AlmanacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        // A failure can arrive before the recycler is bound or after the activity finishes; in
        // both cases it returns without changing visibility.
        if (fragment.weekRecycler == null) {
            return;
        }
        if (fragment.hostActivity == null
                || fragment.hostActivity.isFinishing()) {
            return;
        }
        fragment.weekRecycler.setVisibility(View.GONE);
    }

    @Override
    public final void onResult3(Object result) {
        if (fragment.hostActivity == null
                || fragment.hostActivity.isFinishing()) {
            return;
        }
        RespAd adBean = (RespAd) result;
        if (adBean == null) {
            fragment.weekRecycler.setVisibility(View.GONE);
            return;
        }

        if (adBean.isResult()) {
            ArrayList<RespAd.AdMsg> dataList
                    = adBean.getDataList();
            if (dataList == null || dataList.isEmpty()) {
                fragment.weekRecycler.setVisibility(View.GONE);
                return;
            }
            fragment.weekRecycler.setVisibility(View.VISIBLE);
            AdMsgAdapter adapter = fragment.adMsgAdapter;
            // The adapter's own list is cleared and refilled rather than replaced, so the adapter
            // keeps rendering from the same list instance.
            ArrayList messages = adapter.messages;
            messages.clear();
            messages.addAll(dataList);
            adapter.notifyDataSetChanged();
            // This runs after notifyDataSetChanged so the scroll bar measures the recycler with
            // the new items in place.
            fragment.scrollBar.scheduleUpdate(fragment.weekRecycler);
        } else {
            fragment.weekRecycler.setVisibility(View.GONE);
        }
    }
}
