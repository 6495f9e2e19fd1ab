package com.torlevo.five.ui;

import com.torlevo.five.util.Dismissable;
import com.torlevo.five.widget.ClearEditText;

/**
 * After dismissal, schedules a HomeRefreshTask on the target. When the search box is cleared, it
 * re-runs the search with an empty query.
 */
public final class SharePopupCallback implements Dismissable, ClearEditText.OnClearListener {
    public final SearchFragment target;

    public SharePopupCallback(SearchFragment target) {
        this.target = target;
    }

    @Override
    public void onDone() {
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this.target, new HomeRefreshTask(this.target, 1), 1000L);
    }

    @Override
    public void onClear() {
        this.target.search("", true);
    }
}
